// Stand-in for Play services' SafeParcelWriter: writes safe-parcel fields and object headers.
package com.google.android.gms.common.internal.safeparcel

import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable

/**
 * Writes safe-parcel fields, each behind a header of its id and size, as SafeParcelReader reads
 * them.
 */
object SafeParcelWriter {

    // Writes a header whose size follows as a placeholder int, and returns where the data starts.
    fun beginField(id: Int, parcel: Parcel): Int {
        parcel.writeInt(id or -0x10000)
        parcel.writeInt(0)
        return parcel.dataPosition()
    }

    // Fills the placeholder that beginField wrote with the size written since start.
    fun finishField(start: Int, parcel: Parcel) {
        val end = parcel.dataPosition()
        parcel.setDataPosition(start - 4)
        parcel.writeInt(end - start)
        parcel.setDataPosition(end)
    }

    // Writes the header of a fixed-size value; the caller writes the value itself.
    fun writeHeader(parcel: Parcel, id: Int, size: Int) {
        parcel.writeInt(id or (size shl 16))
    }

    // A null value writes an empty field where writeNull is set, and nothing otherwise.
    inline fun field(parcel: Parcel, id: Int, value: Any?, writeNull: Boolean, write: () -> Unit) {
        if (value == null) {
            if (writeNull) writeHeader(parcel, id, 0)
            return
        }
        val start = beginField(id, parcel)
        write()
        finishField(start, parcel)
    }

    fun writeString(parcel: Parcel, id: Int, value: String?, writeNull: Boolean) =
        field(parcel, id, value, writeNull) { parcel.writeString(value) }

    fun writeBundle(parcel: Parcel, id: Int, value: Bundle?, writeNull: Boolean) =
        field(parcel, id, value, writeNull) { parcel.writeBundle(value) }

    fun writeParcelable(parcel: Parcel, id: Int, value: Parcelable?, flags: Int, writeNull: Boolean) =
        field(parcel, id, value, writeNull) { value!!.writeToParcel(parcel, flags) }

    fun writeIBinder(parcel: Parcel, id: Int, binder: IBinder?) =
        field(parcel, id, binder, false) { parcel.writeStrongBinder(binder) }

    fun <T : Parcelable> writeTypedArray(parcel: Parcel, id: Int, array: Array<T>?, flags: Int) =
        field(parcel, id, array, false) { parcel.writeTypedArray(array, flags) }
}
