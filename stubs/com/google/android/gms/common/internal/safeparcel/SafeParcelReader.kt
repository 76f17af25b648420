// Stand-in for Play services' SafeParcelReader: reads the fields that SafeParcelWriter writes.
package com.google.android.gms.common.internal.safeparcel

import android.os.BadParcelableException
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

/**
 * Reads safe-parcel fields. A field header is one int: the field id in its low 16 bits and the
 * field's size in its high 16 bits, where 0xFFFF means the size follows as the next int.
 */
object SafeParcelReader {

    const val OBJECT_HEADER = 20293

    private fun size(header: Int, parcel: Parcel): Int =
        if (header ushr 16 == 0xFFFF) parcel.readInt() else header ushr 16

    // Reads one variable-size field; a size of 0 stands for null, and the position ends at the
    // field's end whatever the read took.
    private inline fun <T> field(header: Int, parcel: Parcel, read: () -> T): T? {
        val size = size(header, parcel)
        if (size == 0) return null
        val start = parcel.dataPosition()
        val value = read()
        parcel.setDataPosition(start + size)
        return value
    }

    // Reads the object header and returns the position where the object's fields end.
    fun validateObjectHeader(parcel: Parcel): Int {
        val header = parcel.readInt()
        val size = size(header, parcel)
        val start = parcel.dataPosition()
        if (header and 0xFFFF != OBJECT_HEADER) {
            throw BadParcelableException("Expected object header, got 0x" + Integer.toHexString(header))
        }
        val end = start + size
        if (end < start || end > parcel.dataSize()) {
            throw BadParcelableException("Size read is invalid start=$start end=$end")
        }
        return end
    }

    fun M(header: Int, parcel: Parcel): Int {
        size(header, parcel)
        return parcel.readInt()
    }

    fun readLong(header: Int, parcel: Parcel): Long {
        size(header, parcel)
        return parcel.readLong()
    }

    fun H(header: Int, parcel: Parcel): Boolean = M(header, parcel) != 0

    fun createString(header: Int, parcel: Parcel): String? =
        field(header, parcel) { parcel.readString() }

    fun createBundle(header: Int, parcel: Parcel): Bundle? =
        field(header, parcel) { parcel.readBundle() }

    fun createByteArray(header: Int, parcel: Parcel): ByteArray? =
        field(header, parcel) { parcel.createByteArray() }

    fun createIntArray(header: Int, parcel: Parcel): IntArray? =
        field(header, parcel) { parcel.createIntArray() }

    fun readIBinder(header: Int, parcel: Parcel): IBinder? =
        field(header, parcel) { parcel.readStrongBinder() }

    fun <T> createParcelable(parcel: Parcel, header: Int, creator: Parcelable.Creator<T>): T? =
        field(header, parcel) { creator.createFromParcel(parcel) }

    fun <T> createTypedArray(parcel: Parcel, header: Int, creator: Parcelable.Creator<T>): Array<T>? =
        field(header, parcel) { parcel.createTypedArray(creator) }

    fun <T> createTypedList(parcel: Parcel, header: Int, creator: Parcelable.Creator<T>): ArrayList<T>? =
        field(header, parcel) { parcel.createTypedArrayList(creator) }

    // Skips a field whole.
    fun V(header: Int, parcel: Parcel) {
        val size = size(header, parcel)
        parcel.setDataPosition(parcel.dataPosition() + size)
    }

    // Throws unless the reading stopped exactly at the object's end.
    fun s(end: Int, parcel: Parcel) {
        if (parcel.dataPosition() != end) {
            throw BadParcelableException("Overread allowed size end=$end")
        }
    }
}
