// Stand-in for Play services' GoogleSignInAccount: an id and an email with their own creator.
package com.google.android.gms.auth.api.signin

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.internal.creatorOf

class GoogleSignInAccount(@JvmField val id: String?, @JvmField val email: String?) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(email)
    }
    companion object { @JvmField val CREATOR = creatorOf { GoogleSignInAccount(it.readString(), it.readString()) } }
}
