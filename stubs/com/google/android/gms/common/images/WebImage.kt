// Stand-in for Play services' WebImage: its fields and safe-parcel form.
package com.google.android.gms.common.images

import android.net.Uri
import android.os.Parcel
import androidx.databinding.ParcelableCreator
import com.google.android.gms.common.internal.SafeParcelObject
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter

/**
 * Unlike Play services' public WebImage constructors, which reject a null url or a negative size,
 * this stub checks nothing.
 */
class WebImage(@JvmField val a: Int, @JvmField val b: Uri?, @JvmField val c: Int, @JvmField val d: Int) : SafeParcelObject() {
    override fun writeFields(dest: Parcel, flags: Int) {
        dest.int(1, a)
        SafeParcelWriter.writeParcelable(dest, 2, b, flags, false)
        dest.int(3, c)
        dest.int(4, d)
    }
    companion object { @JvmField val CREATOR = ParcelableCreator(15) }
}
