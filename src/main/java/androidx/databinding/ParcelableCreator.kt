/*
 * Rebuilds objects from parcels for 29 numbered types plus one fallback, chosen by typeIndex. It
 * also writes GetServiceRequest in the tagged layout that slot 27 reads back. newArray and
 * createFromParcel switch on the same index, so for one creator instance the array type and the
 * built object agree. Most Google types are read by a tagged field loop bounded by the value
 * validateObjectHeader returns, with unlisted tags handed to SafeParcelReader.V. The other slots
 * read a fixed, untagged sequence or pass the Parcel to a constructor. Any index other than 0 to
 * 28 falls to the ResultReceiver branch in both methods.
 */
package androidx.databinding

import android.accounts.Account
import android.app.PendingIntent
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.os.ResultReceiver

import com.facebook.AccessToken
import com.facebook.AuthenticationToken
import com.facebook.AuthenticationTokenClaims
import com.facebook.AuthenticationTokenHeader
import com.facebook.FacebookRequestError
import com.facebook.GraphRequest
import com.facebook.Profile
import com.google.android.gms.auth.api.proxy.ProxyRequest
import com.google.android.gms.auth.api.proxy.ProxyResponse
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.Feature
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.images.WebImage
import com.google.android.gms.common.internal.BinderWrapper
import com.google.android.gms.common.internal.ClientIdentity
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration
import com.google.android.gms.common.internal.GetServiceRequest
import com.google.android.gms.common.internal.MethodInvocation
import com.google.android.gms.common.internal.RootTelemetryConfiguration
import com.google.android.gms.common.internal.TelemetryData
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter
import com.google.android.gms.common.internal.zat
import com.google.android.gms.common.internal.zav
import com.google.android.gms.common.internal.zax
import com.google.android.gms.common.internal.zzal
import com.google.android.gms.common.internal.zzk
import com.linecorp.linesdk.openchat.OpenChatRoomInfo

import remote.RemoteInterface
import remote.RemoteProxy

import java.util.ArrayList

/**
 * Parcelable creator whose produced type depends on typeIndex; the same index must name the same
 * type in newArray and createFromParcel.
 */
class ParcelableCreator(
    // Selects which parcelable type this creator reads and allocates.
    @JvmField val typeIndex: Int
) : Parcelable.Creator<Any> {

    /**
     * Returns an array of nulls of the requested size, typed by the same index that
     * createFromParcel uses. The cast to Array<Any?> succeeds because JVM arrays are covariant.
     * The runtime component type stays the specific class, so storing an object of another type
     * into the result throws ArrayStoreException. A size of 0 gives an empty typed array.
     */
    override fun newArray(size: Int): Array<Any?> {
        return when (typeIndex) {
            0 -> arrayOfNulls<ObservableChar>(size)
            1 -> arrayOfNulls<ObservableDouble>(size)
            2 -> arrayOfNulls<ObservableFloat>(size)
            3 -> arrayOfNulls<ObservableInt>(size)
            4 -> arrayOfNulls<ObservableLong>(size)
            5 -> arrayOfNulls<ObservableShort>(size)
            // Slots 6 to 12 must line up with the same slots in createFromParcel. Moving a type
            // here without moving its reader there would pair the wrong array type with the built
            // object.
            6 -> arrayOfNulls<AccessToken>(size)
            7 -> arrayOfNulls<AuthenticationToken>(size)
            8 -> arrayOfNulls<AuthenticationTokenClaims>(size)
            9 -> arrayOfNulls<AuthenticationTokenHeader>(size)
            10 -> arrayOfNulls<FacebookRequestError>(size)
            11 -> arrayOfNulls<GraphRequest.ParcelableResourceWithMimeType<*>>(size)
            12 -> arrayOfNulls<Profile>(size)
            13 -> arrayOfNulls<ProxyRequest>(size)
            14 -> arrayOfNulls<ProxyResponse>(size)
            15 -> arrayOfNulls<WebImage>(size)
            16 -> arrayOfNulls<ClientIdentity>(size)
            17 -> arrayOfNulls<TelemetryData>(size)
            18 -> arrayOfNulls<MethodInvocation>(size)
            19 -> arrayOfNulls<zat>(size)
            20 -> arrayOfNulls<zav>(size)
            21 -> arrayOfNulls<zax>(size)
            22 -> arrayOfNulls<RootTelemetryConfiguration>(size)
            23 -> arrayOfNulls<zzal>(size)
            24 -> arrayOfNulls<BinderWrapper>(size)
            25 -> arrayOfNulls<zzk>(size)
            26 -> arrayOfNulls<ConnectionTelemetryConfiguration>(size)
            27 -> arrayOfNulls<GetServiceRequest>(size)
            28 -> arrayOfNulls<OpenChatRoomInfo>(size)
            else -> arrayOfNulls<ResultReceiver>(size)
        } as Array<Any?>
    }

    /**
     * Each branch must read exactly what the matching writer wrote, in the same order. Any
     * typeIndex outside 0 to 28 builds a ResultReceiver from a binder.
     */
    override fun createFromParcel(parcel: Parcel): Any {
        // The branches come in four styles. Slots 0 to 5, 10 and 28 make direct Parcel reads in a
        // fixed order. Slots 6 to 9, 11, 12 and 24 hand the Parcel to a constructor. Slots 13 to
        // 23 and 25 to 27 use tagged field loops. The fallback reads a single strong binder.
        return when (typeIndex) {
            // The char travels as an int, so the writing side must use writeInt. toChar keeps only
            // the low 16 bits of that int.
            0 -> ObservableChar().apply { this.a = parcel.readInt().toChar() }
            1 -> ObservableDouble().apply { this.a = parcel.readDouble() }
            2 -> ObservableFloat().apply { this.a = parcel.readFloat() }
            3 -> ObservableInt().apply { this.a = parcel.readInt() }
            4 -> ObservableLong().apply { this.a = parcel.readLong() }
            // This uses the same int framing as the char slot. toShort keeps the low 16 bits, so a
            // written 70000 comes back as 4464 (70000 minus 65536).
            5 -> ObservableShort().apply { this.a = parcel.readInt().toShort() }
            // These constructors consume the Parcel themselves. Their read order is set inside
            // those classes, not here.
            6 -> AccessToken(parcel)
            7 -> AuthenticationToken(parcel)
            8 -> AuthenticationTokenClaims(parcel)
            9 -> AuthenticationTokenHeader(parcel)
            // Kotlin evaluates arguments left to right, so three ints are read and then four
            // strings, in exactly that order. The last three constructor arguments are fixed as
            // null, null and false and are never taken from the parcel.
            10 -> FacebookRequestError(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                null,
                null,
                false
            )
            // The type argument is fixed to Parcelable because the element type written on the
            // other side is not known at this point.
            11 -> GraphRequest.ParcelableResourceWithMimeType<Parcelable>(parcel)
            12 -> Profile(parcel)
            13 -> {
                // Every local starts at 0 or null. A field missing from the parcel therefore
                // reaches the constructor with that default instead of failing.
                var intField1000 = 0
                var stringField1: String? = null
                var intField2 = 0
                var longField3 = 0L
                var bytes: ByteArray? = null
                var bundle: Bundle? = null
                // The returned value is used as the loop bound. Reading stops at that position
                // even if the object was written with fields this branch does not know.
                val end = SafeParcelReader.validateObjectHeader(parcel)

                // Fields may arrive in any order. Each pass reads one header int and dispatches on
                // its tag. If a tag appears twice, the later value wins, because each branch just
                // reassigns its local.
                while (parcel.dataPosition() < end) {
                    val readInt = parcel.readInt()
                    when (readInt.toChar()) {
                        '\u0001' -> stringField1 = SafeParcelReader.createString(readInt, parcel)
                        '\u0002' -> intField2 = SafeParcelReader.M(readInt, parcel)
                        '\u0003' -> longField3 = SafeParcelReader.readLong(readInt, parcel)
                        '\u0004' -> bytes = SafeParcelReader.createByteArray(readInt, parcel)
                        '\u0005' -> bundle = SafeParcelReader.createBundle(readInt, parcel)
                        '\u03e8' -> intField1000 = SafeParcelReader.M(readInt, parcel)
                        else -> SafeParcelReader.V(readInt, parcel)
                    }
                }

                // Called with the same end value that bounded the loop, once the loop has reached
                // or passed it.
                SafeParcelReader.s(end, parcel)
                ProxyRequest(intField1000, stringField1, intField2, longField3, bytes, bundle)
            }
            // Same loop shape as slot 13 with its own tag table. Tag 2 is a nested PendingIntent
            // read through the platform CREATOR and stays null when absent.
            14 -> {
                var intField1000 = 0
                var intField1 = 0
                var pendingIntent: PendingIntent? = null
                var intField3 = 0
                var bundle: Bundle? = null
                var bytes: ByteArray? = null
                val end = SafeParcelReader.validateObjectHeader(parcel)

                while (parcel.dataPosition() < end) {
                    val readInt = parcel.readInt()
                    when (readInt.toChar()) {
                        '\u0001' -> intField1 = SafeParcelReader.M(readInt, parcel)
                        '\u0002' -> pendingIntent = SafeParcelReader.createParcelable(
                            parcel,
                            readInt,
                            PendingIntent.CREATOR
                        )
                        '\u0003' -> intField3 = SafeParcelReader.M(readInt, parcel)
                        '\u0004' -> bundle = SafeParcelReader.createBundle(readInt, parcel)
                        '\u0005' -> bytes = SafeParcelReader.createByteArray(readInt, parcel)
                        '\u03e8' -> intField1000 = SafeParcelReader.M(readInt, parcel)
                        else -> SafeParcelReader.V(readInt, parcel)
                    }
                }

                SafeParcelReader.s(end, parcel)
                ProxyResponse(intField1000, intField1, pendingIntent, intField3, bundle, bytes)
            }
            // Tag 2 is a Uri read through Uri.CREATOR. The ints at tags 1, 3 and 4 stay 0 if not
            // written.
            15 -> {
                var intField1 = 0
                var uri: Uri? = null
                var intField3 = 0
                var intField4 = 0
                val end = SafeParcelReader.validateObjectHeader(parcel)

                while (parcel.dataPosition() < end) {
                    val readInt = parcel.readInt()
                    when (readInt.toChar()) {
                        '\u0001' -> intField1 = SafeParcelReader.M(readInt, parcel)
                        '\u0002' -> uri = SafeParcelReader.createParcelable(parcel, readInt, Uri.CREATOR)
                        '\u0003' -> intField3 = SafeParcelReader.M(readInt, parcel)
                        '\u0004' -> intField4 = SafeParcelReader.M(readInt, parcel)
                        else -> SafeParcelReader.V(readInt, parcel)
                    }
                }

                SafeParcelReader.s(end, parcel)
                WebImage(intField1, uri, intField3, intField4)
            }
            // Holds an int and a string. A missing tag 2 leaves the string null.
            16 -> {
                var intField1 = 0
                var stringField2: String? = null
                val end = SafeParcelReader.validateObjectHeader(parcel)

                while (parcel.dataPosition() < end) {
                    val readInt = parcel.readInt()
                    when (readInt.toChar()) {
                        '\u0001' -> intField1 = SafeParcelReader.M(readInt, parcel)
                        '\u0002' -> stringField2 = SafeParcelReader.createString(readInt, parcel)
                        else -> SafeParcelReader.V(readInt, parcel)
                    }
                }

                SafeParcelReader.s(end, parcel)
                ClientIdentity(intField1, stringField2)
            }
            // Tag 2 holds a typed list whose elements are built by MethodInvocation.CREATOR. When
            // the tag is absent, invocations reaches the constructor as null, not as an empty
            // list.
            17 -> {
                var intField1 = 0
                var invocations: ArrayList<MethodInvocation>? = null
                val end = SafeParcelReader.validateObjectHeader(parcel)

                while (parcel.dataPosition() < end) {
                    val readInt = parcel.readInt()
                    when (readInt.toChar()) {
                        '\u0001' -> intField1 = SafeParcelReader.M(readInt, parcel)
                        '\u0002' -> invocations = SafeParcelReader.createTypedList(
                            parcel,
                            readInt,
                            MethodInvocation.CREATOR
                        )
                        else -> SafeParcelReader.V(readInt, parcel)
                    }
                }

                SafeParcelReader.s(end, parcel)
                TelemetryData(
                    intField1,
                    invocations
                )
            }
            // Nine fields, tags 1 to 9. intField9 starts at -1 rather than 0, so an object written
            // without tag 9 gets -1 in that slot.
            18 -> {
                var intField1 = 0
                var intField2 = 0
                var intField3 = 0
                var longField4: Long = 0
                var longField5: Long = 0
                var stringField6: String? = null
                var stringField7: String? = null
                var intField8 = 0
                var intField9 = -1
                val end = SafeParcelReader.validateObjectHeader(parcel)

                while (parcel.dataPosition() < end) {
                    val readInt = parcel.readInt()
                    when (readInt.toChar()) {
                        '\u0001' -> intField1 = SafeParcelReader.M(readInt, parcel)
                        '\u0002' -> intField2 = SafeParcelReader.M(readInt, parcel)
                        '\u0003' -> intField3 = SafeParcelReader.M(readInt, parcel)
                        '\u0004' -> longField4 = SafeParcelReader.readLong(readInt, parcel)
                        '\u0005' -> longField5 = SafeParcelReader.readLong(readInt, parcel)
                        '\u0006' -> stringField6 = SafeParcelReader.createString(readInt, parcel)
                        '\u0007' -> stringField7 = SafeParcelReader.createString(readInt, parcel)
                        '\b' -> intField8 = SafeParcelReader.M(readInt, parcel)
                        '\t' -> intField9 = SafeParcelReader.M(readInt, parcel)
                        else -> SafeParcelReader.V(readInt, parcel)
                    }
                }

                SafeParcelReader.s(end, parcel)
                MethodInvocation(
                    intField1,
                    intField2,
                    intField3,
                    longField4,
                    longField5,
                    stringField6,
                    stringField7,
                    intField8,
                    intField9
                )
            }
            // Tags 2 and 4 are nested parcelables read with the Account and GoogleSignInAccount
            // creators. Either stays null when its tag is missing.
            19 -> {
                var intField1 = 0
                var intField3 = 0
                var account: Account? = null
                var signInAccount: GoogleSignInAccount? = null
                val end = SafeParcelReader.validateObjectHeader(parcel)

                while (parcel.dataPosition() < end) {
                    val readInt = parcel.readInt()
                    when (readInt.toChar()) {
                        '\u0001' -> intField1 = SafeParcelReader.M(readInt, parcel)
                        '\u0002' -> account = SafeParcelReader.createParcelable(parcel, readInt, Account.CREATOR)
                        '\u0003' -> intField3 = SafeParcelReader.M(readInt, parcel)
                        '\u0004' -> signInAccount = SafeParcelReader.createParcelable(
                            parcel,
                            readInt,
                            GoogleSignInAccount.CREATOR
                        )
                        else -> SafeParcelReader.V(readInt, parcel)
                    }
                }

                SafeParcelReader.s(end, parcel)
                zat(intField1, account, intField3, signInAccount)
            }
            // Tag 2 is read as a raw IBinder, not as a parcelable. The booleans at tags 4 and 5
            // default to false when absent.
            20 -> {
                var intField1 = 0
                var binder: IBinder? = null
                var connectionResult: ConnectionResult? = null
                var booleanField4 = false
                var booleanField5 = false
                val end = SafeParcelReader.validateObjectHeader(parcel)

                while (parcel.dataPosition() < end) {
                    val readInt = parcel.readInt()
                    when (readInt.toChar()) {
                        '\u0001' -> intField1 = SafeParcelReader.M(readInt, parcel)
                        '\u0002' -> binder = SafeParcelReader.readIBinder(readInt, parcel)
                        '\u0003' -> connectionResult = SafeParcelReader.createParcelable(
                            parcel,
                            readInt,
                            ConnectionResult.CREATOR
                        )
                        '\u0004' -> booleanField4 = SafeParcelReader.H(readInt, parcel)
                        '\u0005' -> booleanField5 = SafeParcelReader.H(readInt, parcel)
                        else -> SafeParcelReader.V(readInt, parcel)
                    }
                }

                SafeParcelReader.s(end, parcel)
                zav(intField1, binder, connectionResult, booleanField4, booleanField5)
            }
            // Tag 4 is a typed array built with Scope.CREATOR. It stays null when the tag is
            // missing.
            21 -> {
                var intField1 = 0
                var intField2 = 0
                var intField3 = 0
                var scopes: Array<out Scope>? = null
                val end = SafeParcelReader.validateObjectHeader(parcel)

                while (parcel.dataPosition() < end) {
                    val readInt = parcel.readInt()
                    when (readInt.toChar()) {
                        '\u0001' -> intField1 = SafeParcelReader.M(readInt, parcel)
                        '\u0002' -> intField2 = SafeParcelReader.M(readInt, parcel)
                        '\u0003' -> intField3 = SafeParcelReader.M(readInt, parcel)
                        '\u0004' -> scopes = SafeParcelReader.createTypedArray(parcel, readInt, Scope.CREATOR)
                        else -> SafeParcelReader.V(readInt, parcel)
                    }
                }

                SafeParcelReader.s(end, parcel)
                zax(intField1, intField2, intField3, scopes)
            }
            // The booleans at tags 2 and 3 default to false, and the ints at tags 1, 4 and 5
            // default to 0. They reach the constructor in tag order.
            22 -> {
                var intField1 = 0
                var booleanField2 = false
                var booleanField3 = false
                var intField4 = 0
                var intField5 = 0
                val end = SafeParcelReader.validateObjectHeader(parcel)

                while (parcel.dataPosition() < end) {
                    val readInt = parcel.readInt()
                    when (readInt.toChar()) {
                        '\u0001' -> intField1 = SafeParcelReader.M(readInt, parcel)
                        '\u0002' -> booleanField2 = SafeParcelReader.H(readInt, parcel)
                        '\u0003' -> booleanField3 = SafeParcelReader.H(readInt, parcel)
                        '\u0004' -> intField4 = SafeParcelReader.M(readInt, parcel)
                        '\u0005' -> intField5 = SafeParcelReader.M(readInt, parcel)
                        else -> SafeParcelReader.V(readInt, parcel)
                    }
                }

                SafeParcelReader.s(end, parcel)
                RootTelemetryConfiguration(intField1, booleanField2, booleanField3, intField4, intField5)
            }
            // A single-field object: only tag 1 is kept, and every other tag goes to the else
            // branch.
            23 -> {
                var intField1 = 0
                val end = SafeParcelReader.validateObjectHeader(parcel)

                while (parcel.dataPosition() < end) {
                    val readInt = parcel.readInt()
                    when (readInt.toChar()) {
                        '\u0001' -> intField1 = SafeParcelReader.M(readInt, parcel)
                        else -> SafeParcelReader.V(readInt, parcel)
                    }
                }

                SafeParcelReader.s(end, parcel)
                zzal(intField1)
            }
            // BinderWrapper reads itself from the parcel, like the constructor-based slots above.
            24 -> BinderWrapper(parcel)
            // Unlike most branches, the result is built with a no-argument constructor and then
            // filled through its fields. Tags 1 to 4 end up in a, b, c and d in that order.
            25 -> {
                var bundle: Bundle? = null
                var features: Array<Feature>? = null
                var intField3 = 0
                var configuration: ConnectionTelemetryConfiguration? = null
                val end = SafeParcelReader.validateObjectHeader(parcel)

                while (parcel.dataPosition() < end) {
                    val readInt = parcel.readInt()
                    when (readInt.toChar()) {
                        '\u0001' -> bundle = SafeParcelReader.createBundle(readInt, parcel)
                        '\u0002' -> features = SafeParcelReader.createTypedArray(parcel, readInt, Feature.CREATOR)
                        '\u0003' -> intField3 = SafeParcelReader.M(readInt, parcel)
                        '\u0004' -> configuration = SafeParcelReader.createParcelable(
                            parcel,
                            readInt,
                            ConnectionTelemetryConfiguration.CREATOR
                        ) as ConnectionTelemetryConfiguration?
                        else -> SafeParcelReader.V(readInt, parcel)
                    }
                }

                SafeParcelReader.s(end, parcel)
                // The fields are assigned only after the loop and the end call, so a partly read
                // object is never handed back.
                zzk().apply {
                    this.a = bundle
                    this.b = features
                    this.c = intField3
                    this.d = configuration
                }
            }
            // The locals are declared out of tag order, but the constructor gets them in tag
            // order: the nested RootTelemetryConfiguration from tag 1, then tags 2 to 6. Both int
            // arrays stay null when absent.
            26 -> {
                var intArrayField4: IntArray? = null
                var booleanField2 = false
                var booleanField3 = false
                var rootConfiguration: RootTelemetryConfiguration? = null
                var intField5 = 0
                var intArrayField6: IntArray? = null
                val end = SafeParcelReader.validateObjectHeader(parcel)

                while (parcel.dataPosition() < end) {
                    val readInt = parcel.readInt()
                    when (readInt.toChar()) {
                        '\u0001' -> rootConfiguration = SafeParcelReader.createParcelable(
                            parcel,
                            readInt,
                            RootTelemetryConfiguration.CREATOR
                        ) as RootTelemetryConfiguration?
                        '\u0002' -> booleanField2 = SafeParcelReader.H(readInt, parcel)
                        '\u0003' -> booleanField3 = SafeParcelReader.H(readInt, parcel)
                        '\u0004' -> intArrayField4 = SafeParcelReader.createIntArray(readInt, parcel)
                        '\u0005' -> intField5 = SafeParcelReader.M(readInt, parcel)
                        '\u0006' -> intArrayField6 = SafeParcelReader.createIntArray(readInt, parcel)
                        else -> SafeParcelReader.V(readInt, parcel)
                    }
                }

                SafeParcelReader.s(end, parcel)
                ConnectionTelemetryConfiguration(
                    rootConfiguration,
                    booleanField2,
                    booleanField3,
                    intArrayField4,
                    intField5,
                    intArrayField6
                )
            }
            // Not every default here is empty. scopes starts from GetServiceRequest.d0, both
            // feature arrays start from GetServiceRequest.e0, and bundle starts as a new empty
            // Bundle. A request written without those tags still gets these starting values.
            27 -> {
                var intField1 = 0
                var intField2 = 0
                var intField3 = 0
                var stringField4: String? = null
                var binder: IBinder? = null
                var scopes: Array<Scope>? = GetServiceRequest.d0
                var bundle: Bundle? = Bundle()
                var account: Account? = null
                var featuresField10: Array<Feature>? = GetServiceRequest.e0
                // This copy is taken before the loop. Tag 11 therefore falls back to the array tag
                // 10 starts with, even when tag 10 is read later.
                var featuresField11 = featuresField10
                var booleanField12 = false
                var intField13 = 0
                var booleanField14 = false
                var stringField15: String? = null
                val end = SafeParcelReader.validateObjectHeader(parcel)

                while (parcel.dataPosition() < end) {
                    val readInt = parcel.readInt()

                    // Tag 9 has no branch here and would go to the else case. writeToParcel below
                    // never writes id 9.
                    when (readInt.toChar()) {
                        '\u0001' -> intField1 = SafeParcelReader.M(readInt, parcel)
                        '\u0002' -> intField2 = SafeParcelReader.M(readInt, parcel)
                        '\u0003' -> intField3 = SafeParcelReader.M(readInt, parcel)
                        '\u0004' -> stringField4 = SafeParcelReader.createString(readInt, parcel)
                        '\u0005' -> binder = SafeParcelReader.readIBinder(readInt, parcel)
                        '\u0006' -> scopes = SafeParcelReader.createTypedArray(parcel, readInt, Scope.CREATOR)
                        '\u0007' -> bundle = SafeParcelReader.createBundle(readInt, parcel)
                        '\b' -> account = SafeParcelReader.createParcelable(parcel, readInt, Account.CREATOR)
                        '\n' -> featuresField10 = SafeParcelReader.createTypedArray(parcel, readInt, Feature.CREATOR)
                        '\u000b' -> featuresField11 = SafeParcelReader.createTypedArray(parcel, readInt, Feature.CREATOR)
                        '\u000c' -> booleanField12 = SafeParcelReader.H(readInt, parcel)
                        '\r' -> intField13 = SafeParcelReader.M(readInt, parcel)
                        '\u000e' -> booleanField14 = SafeParcelReader.H(readInt, parcel)
                        '\u000f' -> stringField15 = SafeParcelReader.createString(readInt, parcel)
                        else -> SafeParcelReader.V(readInt, parcel)
                    }
                }

                SafeParcelReader.s(end, parcel)
                // Arguments follow the tag numbers 1 to 8 and then 10 to 15, the same order in
                // which writeToParcel emits them.
                GetServiceRequest(
                    intField1, intField2, intField3, stringField4, binder, scopes, bundle, account,
                    featuresField10, featuresField11, booleanField12, intField13, booleanField14, stringField15
                )
            }
            // Uses plain Parcel strings with no safe-parcel header or tags. The writer must put
            // exactly two strings, in this order.
            28 -> {
                var firstString: String? = null
                var secondString: String? = null
                var index = 0

                // The loop makes three passes. Indexes 0 and 1 read the strings, and index 2
                // returns straight out of createFromParcel.
                while (true) {
                    // The !! in the return throws NullPointerException if either string was read
                    // as null.
                    when (index) {
                        0 -> firstString = parcel.readString()
                        1 -> secondString = parcel.readString()
                        else -> return OpenChatRoomInfo(firstString!!, secondString!!)
                    }
                    ++index
                }
            }
            else -> {
                // Fallback for every index outside 0 to 28. It reads one strong binder and stores
                // the resulting interface on a fresh ResultReceiver.
                var remoteInterface: RemoteInterface? = null
                val receiver = ResultReceiver()
                // A null binder skips the lookup entirely, so the receiver comes back with null in
                // a.
                val binder = parcel.readStrongBinder()
                if (binder != null) {
                    // Use the local implementation when the binder lives in this process, else wrap it in a proxy.
                    val localInterface = binder.queryLocalInterface(RemoteInterface.DESCRIPTOR)
                    // The is check also catches a local object of some other interface type. That
                    // case takes the proxy path, just like a binder from another process.
                    if (localInterface != null && localInterface is RemoteInterface) {
                        remoteInterface = localInterface
                    } else {
                        // The proxy keeps the raw binder in remote, so calls go through the binder
                        // rather than through a local object.
                        remoteInterface = RemoteProxy().apply {
                            this.remote = binder
                        }
                    }
                }

                receiver.apply {
                    this.a = remoteInterface
                }
            }
        }
    }

    /**
     * Holds the writer for the slot 27 layout. Its single function writes GetServiceRequest and
     * nothing else.
     */
    companion object {
        // Writes the request in safe-parcel form: a header, then each field tagged with its id.
        @JvmStatic
        fun writeToParcel(
            getServiceRequest: GetServiceRequest,
            parcel: Parcel,
            flags: Int
        ) {
            // header is kept and passed to finishField at the end. Everything written between the
            // two calls belongs to this object.
            val header = SafeParcelWriter.beginField(SafeParcelReader.OBJECT_HEADER, parcel)
            // Fields are written in rising id order. The reader in slot 27 accepts any order, but
            // every id written here needs a matching tag branch there, or its value goes to the
            // else case.
            val fieldA = getServiceRequest.a
            // Each fixed-size field is one writeHeader call followed by one writeInt. Dropping either
            // half shifts every later field.
            SafeParcelWriter.writeHeader(parcel, 1, 4)
            // The 4 in the header matches the four bytes that Parcel.writeInt adds. Changing
            // either one breaks the framing for every later field.
            parcel.writeInt(fieldA)

            val fieldB = getServiceRequest.b
            SafeParcelWriter.writeHeader(parcel, 2, 4)
            parcel.writeInt(fieldB)

            val fieldC = getServiceRequest.c
            SafeParcelWriter.writeHeader(parcel, 3, 4)
            parcel.writeInt(fieldC)

            // Strings, binders, arrays, bundles and nested parcelables go through SafeParcelWriter
            // helpers instead of a manual header. flags is passed on to the nested parcelable and
            // to the typed arrays.
            SafeParcelWriter.writeString(parcel, 4, getServiceRequest.d, false)
            SafeParcelWriter.writeIBinder(parcel, 5, getServiceRequest.e)
            SafeParcelWriter.writeTypedArray(parcel, 6, getServiceRequest.f, flags)
            // V goes under id 7, which slot 27 reads into its bundle local.
            SafeParcelWriter.writeBundle(parcel, 7, getServiceRequest.V, false)
            SafeParcelWriter.writeParcelable(parcel, 8, getServiceRequest.W, flags, false)
            // Ids 10 and 11 come directly after 8, and slot 27 reads them into featuresField10 and
            // featuresField11 in that order.
            SafeParcelWriter.writeTypedArray(parcel, 10, getServiceRequest.X, flags)
            SafeParcelWriter.writeTypedArray(parcel, 11, getServiceRequest.Y, flags)

            // A boolean becomes the int 1 or 0, so it uses the same four-byte int framing as the
            // int fields above.
            val fieldZ = if (getServiceRequest.Z) 1 else 0
            SafeParcelWriter.writeHeader(parcel, 12, 4)
            parcel.writeInt(fieldZ)

            // a0 goes under id 13, which slot 27 reads into intField13.
            val fieldA0 = getServiceRequest.a0
            SafeParcelWriter.writeHeader(parcel, 13, 4)
            parcel.writeInt(fieldA0)

            val fieldB0 = if (getServiceRequest.b0) 1 else 0
            SafeParcelWriter.writeHeader(parcel, 14, 4)
            parcel.writeInt(fieldB0)

            // c0 is the last field, under id 15. It is read back into stringField15.
            SafeParcelWriter.writeString(parcel, 15, getServiceRequest.c0, false)
            // finishField must come last. Fields written after it would fall outside this object.
            SafeParcelWriter.finishField(header, parcel)
        }
    }
}
