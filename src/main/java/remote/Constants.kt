package remote

import android.os.IBinder

object Constants {
    // The transaction code of RemoteInterface.send.
    const val code = IBinder.FIRST_CALL_TRANSACTION
}
