package remote

import android.os.Bundle
import android.os.IInterface

// The receiving side of a result: one call with a code and an optional Bundle.
interface RemoteInterface : IInterface {

    fun send(resultCode: Int, resultData: Bundle?)

    companion object {
        const val DESCRIPTOR = "android.support.v4.os.IResultReceiver"
    }
}
