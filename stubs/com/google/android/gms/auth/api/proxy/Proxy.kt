// Stand-in for Play services' auth proxy request and response: their fields and safe-parcel form.
package com.google.android.gms.auth.api.proxy

import android.app.PendingIntent
import android.os.Bundle
import android.os.Parcel
import androidx.databinding.ParcelableCreator
import com.google.android.gms.common.internal.SafeParcelObject
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter

/**
 * Play services makes requests through a Builder that checks the url; this stub has only the raw
 * constructor, which checks nothing.
 */
class ProxyRequest(@JvmField val a: Int, @JvmField val b: String?, @JvmField val c: Int, @JvmField val d: Long, @JvmField val e: ByteArray?, @JvmField val f: Bundle?) :
    SafeParcelObject() {
    override fun writeFields(dest: Parcel, flags: Int) {
        SafeParcelWriter.writeString(dest, 1, b, false)
        dest.int(2, c)
        dest.long(3, d)
        dest.field(4, e) { writeByteArray(e) }
        SafeParcelWriter.writeBundle(dest, 5, f, false)
        dest.int(1000, a)
    }
    companion object { @JvmField val CREATOR = ParcelableCreator(13) }
}

class ProxyResponse(@JvmField val a: Int, @JvmField val b: Int, @JvmField val c: PendingIntent?, @JvmField val d: Int, @JvmField val e: Bundle?, @JvmField val f: ByteArray?) :
    SafeParcelObject() {
    override fun writeFields(dest: Parcel, flags: Int) {
        dest.int(1, b)
        SafeParcelWriter.writeParcelable(dest, 2, c, flags, false)
        dest.int(3, d)
        SafeParcelWriter.writeBundle(dest, 4, e, false)
        dest.field(5, f) { writeByteArray(f) }
        dest.int(1000, a)
    }
    companion object { @JvmField val CREATOR = ParcelableCreator(14) }
}
