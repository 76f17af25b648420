// Stand-in for Play services' Scope: a scope's name with its own creator.
package com.google.android.gms.common.api

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.internal.creatorOf

class Scope(@JvmField val uri: String?) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(uri)
    companion object { @JvmField val CREATOR = creatorOf { Scope(it.readString()) } }
}
