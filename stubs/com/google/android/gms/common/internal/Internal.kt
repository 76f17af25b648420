// Stand-in for Play services' internal safe-parcelable types: their fields and parcel form.
package com.google.android.gms.common.internal

import android.accounts.Account
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.ParcelableCreator
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.Feature
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter

class BinderWrapper(@JvmField val a: IBinder?) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readStrongBinder())

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeStrongBinder(a)
    companion object { @JvmField val CREATOR = ParcelableCreator(24) }
}

class ClientIdentity(@JvmField val a: Int, @JvmField val b: String?) : SafeParcelObject() {
    override fun writeFields(dest: Parcel, flags: Int) {
        dest.int(1, a)
        SafeParcelWriter.writeString(dest, 2, b, false)
    }
    companion object { @JvmField val CREATOR = ParcelableCreator(16) }
}

class MethodInvocation(
    @JvmField val a: Int, @JvmField val b: Int, @JvmField val c: Int, @JvmField val d: Long, @JvmField val e: Long,
    @JvmField val f: String?, @JvmField val g: String?, @JvmField val h: Int, @JvmField val i: Int
) : SafeParcelObject() {
    override fun writeFields(dest: Parcel, flags: Int) {
        dest.int(1, a)
        dest.int(2, b)
        dest.int(3, c)
        dest.long(4, d)
        dest.long(5, e)
        SafeParcelWriter.writeString(dest, 6, f, false)
        SafeParcelWriter.writeString(dest, 7, g, false)
        dest.int(8, h)
        dest.int(9, i)
    }
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField val CREATOR = ParcelableCreator(18) as Parcelable.Creator<MethodInvocation>
    }
}

class TelemetryData(@JvmField val a: Int, @JvmField val b: List<MethodInvocation>?) : SafeParcelObject() {
    override fun writeFields(dest: Parcel, flags: Int) {
        dest.int(1, a)
        dest.field(2, b) { writeTypedList(b) }
    }
    companion object { @JvmField val CREATOR = ParcelableCreator(17) }
}

class zat(@JvmField val a: Int, @JvmField val b: Account?, @JvmField val c: Int, @JvmField val d: GoogleSignInAccount?) : SafeParcelObject() {
    override fun writeFields(dest: Parcel, flags: Int) {
        dest.int(1, a)
        SafeParcelWriter.writeParcelable(dest, 2, b, flags, false)
        dest.int(3, c)
        SafeParcelWriter.writeParcelable(dest, 4, d, flags, false)
    }
    companion object { @JvmField val CREATOR = ParcelableCreator(19) }
}

class zav(@JvmField val a: Int, @JvmField val b: IBinder?, @JvmField val c: ConnectionResult?, @JvmField val d: Boolean, @JvmField val e: Boolean) :
    SafeParcelObject() {
    override fun writeFields(dest: Parcel, flags: Int) {
        dest.int(1, a)
        SafeParcelWriter.writeIBinder(dest, 2, b)
        SafeParcelWriter.writeParcelable(dest, 3, c, flags, false)
        dest.bool(4, d)
        dest.bool(5, e)
    }
    companion object { @JvmField val CREATOR = ParcelableCreator(20) }
}

class zax(@JvmField val a: Int, @JvmField val b: Int, @JvmField val c: Int, @JvmField val d: Array<out Scope>?) : SafeParcelObject() {
    override fun writeFields(dest: Parcel, flags: Int) {
        dest.int(1, a)
        dest.int(2, b)
        dest.int(3, c)
        dest.field(4, d) { writeTypedArray(d, flags) }
    }
    companion object { @JvmField val CREATOR = ParcelableCreator(21) }
}

class RootTelemetryConfiguration(@JvmField val a: Int, @JvmField val b: Boolean, @JvmField val c: Boolean, @JvmField val d: Int, @JvmField val e: Int) :
    SafeParcelObject() {
    override fun writeFields(dest: Parcel, flags: Int) {
        dest.int(1, a)
        dest.bool(2, b)
        dest.bool(3, c)
        dest.int(4, d)
        dest.int(5, e)
    }
    companion object { @JvmField val CREATOR = ParcelableCreator(22) }
}

class zzal(@JvmField val a: Int) : SafeParcelObject() {
    override fun writeFields(dest: Parcel, flags: Int) = dest.int(1, a)
    companion object { @JvmField val CREATOR = ParcelableCreator(23) }
}

class zzk : SafeParcelObject() {
    var a: Bundle? = null
    var b: Array<Feature>? = null
    var c = 0
    var d: ConnectionTelemetryConfiguration? = null

    override fun writeFields(dest: Parcel, flags: Int) {
        SafeParcelWriter.writeBundle(dest, 1, a, false)
        SafeParcelWriter.writeTypedArray(dest, 2, b, flags)
        dest.int(3, c)
        SafeParcelWriter.writeParcelable(dest, 4, d, flags, false)
    }
    companion object { @JvmField val CREATOR = ParcelableCreator(25) }
}

class ConnectionTelemetryConfiguration(
    @JvmField val a: RootTelemetryConfiguration?, @JvmField val b: Boolean, @JvmField val c: Boolean,
    @JvmField val d: IntArray?, @JvmField val e: Int, @JvmField val f: IntArray?
) : SafeParcelObject() {
    override fun writeFields(dest: Parcel, flags: Int) {
        SafeParcelWriter.writeParcelable(dest, 1, a, flags, false)
        dest.bool(2, b)
        dest.bool(3, c)
        dest.field(4, d) { writeIntArray(d) }
        dest.int(5, e)
        dest.field(6, f) { writeIntArray(f) }
    }
    companion object { @JvmField val CREATOR = ParcelableCreator(26) }
}

/**
 * Play services replaces a null scope array, extras bundle or feature array with an empty one when
 * it constructs a GetServiceRequest. This stub keeps any null as given, and d0 and e0 stay unused.
 */
class GetServiceRequest(
    @JvmField val a: Int, @JvmField val b: Int, @JvmField val c: Int, @JvmField val d: String?, @JvmField val e: IBinder?,
    @JvmField val f: Array<Scope>?, @JvmField val V: Bundle?, @JvmField val W: Account?, @JvmField val X: Array<Feature>?,
    @JvmField val Y: Array<Feature>?, @JvmField val Z: Boolean, @JvmField val a0: Int, @JvmField val b0: Boolean, @JvmField val c0: String?
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = ParcelableCreator.writeToParcel(this, dest, flags)

    companion object {
        @JvmField val d0 = arrayOf<Scope>()
        @JvmField val e0 = arrayOf<Feature>()
        @JvmField val CREATOR = ParcelableCreator(27)
    }
}
