// Stand-in for the support library's ResultReceiver: its parcel form is the binder of its receiver.
package android.support.v4.os

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.ParcelableCreator
import remote.RemoteInterface

class ResultReceiver : Parcelable {
    var a: RemoteInterface? = null

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeStrongBinder(a?.asBinder())

    companion object { @JvmField val CREATOR = ParcelableCreator(-1) }
}
