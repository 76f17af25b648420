// Stand-in for the Facebook login SDK's parcelable objects: plain values and their parcel form.
package com.facebook

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.ParcelableCreator

/**
 * Each subclass parcels just these two strings, whereas the SDK's AccessToken, AuthenticationToken
 * and Profile also parcel further fields such as expiry dates, permissions, signatures or names.
 */
abstract class StringPair(@JvmField val first: String?, @JvmField val second: String?) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(first)
        dest.writeString(second)
    }
}

class AccessToken(token: String?, userId: String?) : StringPair(token, userId) {
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())
    companion object { @JvmField val CREATOR = ParcelableCreator(6) }
}

class AuthenticationToken(token: String?, nonce: String?) : StringPair(token, nonce) {
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())
    companion object { @JvmField val CREATOR = ParcelableCreator(7) }
}

class AuthenticationTokenClaims(subject: String?, issuer: String?) : StringPair(subject, issuer) {
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())
    companion object { @JvmField val CREATOR = ParcelableCreator(8) }
}

class AuthenticationTokenHeader(algorithm: String?, type: String?) : StringPair(algorithm, type) {
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())
    companion object { @JvmField val CREATOR = ParcelableCreator(9) }
}

class Profile(id: String?, name: String?) : StringPair(id, name) {
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())
    companion object { @JvmField val CREATOR = ParcelableCreator(12) }
}

class FacebookRequestError(
    @JvmField val requestStatusCode: Int,
    @JvmField val errorCode: Int,
    @JvmField val subErrorCode: Int,
    @JvmField val errorType: String?,
    @JvmField val errorMessage: String?,
    @JvmField val errorUserTitle: String?,
    @JvmField val errorUserMessage: String?,
    @JvmField val requestResult: Any?,
    @JvmField val exception: Any?,
    @JvmField val errorIsTransient: Boolean
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(requestStatusCode)
        dest.writeInt(errorCode)
        dest.writeInt(subErrorCode)
        dest.writeString(errorType)
        dest.writeString(errorMessage)
        dest.writeString(errorUserTitle)
        dest.writeString(errorUserMessage)
    }
    companion object { @JvmField val CREATOR = ParcelableCreator(10) }
}

class GraphRequest {
    class ParcelableResourceWithMimeType<T : Parcelable>(@JvmField val mimeType: String?, @JvmField val resource: T?) : Parcelable {
        @Suppress("DEPRECATION")
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readParcelable<T>(ParcelableResourceWithMimeType::class.java.classLoader)
        )

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(mimeType)
            dest.writeParcelable(resource, flags)
        }
        companion object { @JvmField val CREATOR = ParcelableCreator(11) }
    }
}
