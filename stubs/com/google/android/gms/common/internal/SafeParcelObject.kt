// Stand-in for Play services' safe-parcelable base: an object written behind the object header,
// each field behind its own header, as androidx.databinding.ParcelableCreator reads it back.
package com.google.android.gms.common.internal

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter

abstract class SafeParcelObject : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val start = SafeParcelWriter.beginField(SafeParcelReader.OBJECT_HEADER, dest)
        writeFields(dest, flags)
        SafeParcelWriter.finishField(start, dest)
    }

    protected abstract fun writeFields(dest: Parcel, flags: Int)

    protected fun Parcel.int(id: Int, value: Int) {
        SafeParcelWriter.writeHeader(this, id, 4)
        writeInt(value)
    }

    protected fun Parcel.long(id: Int, value: Long) {
        SafeParcelWriter.writeHeader(this, id, 8)
        writeLong(value)
    }

    protected fun Parcel.bool(id: Int, value: Boolean) = int(id, if (value) 1 else 0)

    // Writes a variable-size field; a null value writes nothing.
    protected fun Parcel.field(id: Int, value: Any?, write: Parcel.() -> Unit) =
        SafeParcelWriter.field(this, id, value, false) { write() }
}

// The creator of a type that reads itself from a plain parcel.
inline fun <reified T> creatorOf(crossinline read: (Parcel) -> T) = object : Parcelable.Creator<T> {
    override fun createFromParcel(source: Parcel): T = read(source)
    override fun newArray(size: Int) = arrayOfNulls<T>(size)
}
