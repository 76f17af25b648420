// Stand-in for AndroidX data binding's parcelable observable fields: a value and its parcel form.
package androidx.databinding

import android.os.Parcel
import android.os.Parcelable

abstract class ParcelableObservable : Parcelable {
    override fun describeContents() = 0
}

class ObservableChar : ParcelableObservable() {
    /**
     * Setting a notifies no observers, unlike the AndroidX ObservableChar, whose set notifies them
     * when the value changes.
     */
    var a: Char = '\u0000'
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(a.code)
    companion object { @JvmField val CREATOR = ParcelableCreator(0) }
}

class ObservableDouble : ParcelableObservable() {
    var a = 0.0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeDouble(a)
    companion object { @JvmField val CREATOR = ParcelableCreator(1) }
}

class ObservableFloat : ParcelableObservable() {
    var a = 0f
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeFloat(a)
    companion object { @JvmField val CREATOR = ParcelableCreator(2) }
}

class ObservableInt : ParcelableObservable() {
    var a = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(a)
    companion object { @JvmField val CREATOR = ParcelableCreator(3) }
}

class ObservableLong : ParcelableObservable() {
    var a = 0L
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeLong(a)
    companion object { @JvmField val CREATOR = ParcelableCreator(4) }
}

class ObservableShort : ParcelableObservable() {
    var a: Short = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(a.toInt())
    companion object { @JvmField val CREATOR = ParcelableCreator(5) }
}
