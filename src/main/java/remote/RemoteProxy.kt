package remote

import android.os.Bundle
import android.os.IBinder
import android.os.Parcel

// A RemoteInterface over a binder of another process: send becomes a one-way transaction.
class RemoteProxy : RemoteInterface {

    var remote: IBinder? = null

    override fun asBinder(): IBinder? = remote

    override fun send(resultCode: Int, resultData: Bundle?) {
        val data = Parcel.obtain()
        try {
            data.writeInterfaceToken(RemoteInterface.DESCRIPTOR)
            data.writeInt(resultCode)
            data.writeBundle(resultData)
            remote!!.transact(Constants.code, data, null, IBinder.FLAG_ONEWAY)
        } finally {
            data.recycle()
        }
    }
}
