// Stand-in for Play services' ConnectionResult and Feature: plain values with their own creators.
package com.google.android.gms.common

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.internal.creatorOf

/**
 * Writes a plain int and string, not the safe-parcel form or resolution intent of Play services'
 * ConnectionResult.
 */
class ConnectionResult(@JvmField val statusCode: Int, @JvmField val message: String?) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(statusCode)
        dest.writeString(message)
    }
    companion object { @JvmField val CREATOR = creatorOf { ConnectionResult(it.readInt(), it.readString()) } }
}

class Feature(@JvmField val name: String?, @JvmField val version: Long) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeLong(version)
    }
    companion object { @JvmField val CREATOR = creatorOf { Feature(it.readString(), it.readLong()) } }
}
