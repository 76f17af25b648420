// Stand-in for the LINE SDK's OpenChatRoomInfo: two strings, written in order.
package com.linecorp.linesdk.openchat

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.ParcelableCreator

class OpenChatRoomInfo(@JvmField val roomId: String, @JvmField val landingPageUrl: String) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(roomId)
        dest.writeString(landingPageUrl)
    }
    companion object { @JvmField val CREATOR = ParcelableCreator(28) }
}
