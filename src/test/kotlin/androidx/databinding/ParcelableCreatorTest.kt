/*
 * Checks that parcelable classes survive Android's own round trip. writeParcelable stores the
 * class name before the object's fields, and readParcelable finds that class's CREATOR and
 * rebuilds the object, so every field must be read back in the order and form it was written. Most
 * tests go through roundTrip, which runs inside inParcel so the Parcel is recycled whether or not
 * an assertion fails. Fields of one object that share a type are given different values, so two
 * fields read in swapped order fail an assertion. The last tests write the safe-parcel layout by
 * hand to check that unknown fields are skipped and that a missing or too small header is
 * rejected.
 */
package androidx.databinding

import android.accounts.Account
import android.net.Uri
import android.os.BadParcelableException
import android.os.Binder
import android.os.Bundle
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
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import remote.Constants
import remote.RemoteInterface
import remote.RemoteProxy

@RunWith(RobolectricTestRunner::class)
class ParcelableCreatorTest {

    // Writes the value as Android does and reads it back through its CREATOR.
    private inline fun <reified T : Parcelable> roundTrip(value: Parcelable): T = inParcel { parcel ->
        parcel.writeParcelable(value, 0)
        // Writing leaves the position at the end of the data; without this rewind, readParcelable
        // would find nothing to read.
        parcel.setDataPosition(0)
        // T is reified, so its class is known here, and the typed readParcelable rejects a parcel
        // that names a class that is not a T. Because value is typed only as Parcelable, each call
        // chooses T itself, as the star-projected resource below does.
        parcel.readParcelable(T::class.java.classLoader, T::class.java)!!
    }

    /**
     * Recycling in finally returns the parcel to Android's pool even when an assertion inside use
     * throws.
     */
    private fun <R> inParcel(use: (Parcel) -> R): R {
        val parcel = Parcel.obtain()
        try {
            return use(parcel)
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun observablesKeepTheirValues() {
        assertEquals('Z', roundTrip<ObservableChar>(ObservableChar().apply { a = 'Z' }).a)
        assertEquals(2.5, roundTrip<ObservableDouble>(ObservableDouble().apply { a = 2.5 }).a, 0.0)
        assertEquals(-1.25f, roundTrip<ObservableFloat>(ObservableFloat().apply { a = -1.25f }).a, 0f)
        assertEquals(123456, roundTrip<ObservableInt>(ObservableInt().apply { a = 123456 }).a)
        // 1L shl 40 is 1099511627776, which is past the Int range, so it survives only through a
        // long write; the -7 short checks that a short widened to an int keeps its sign.
        assertEquals(1L shl 40, roundTrip<ObservableLong>(ObservableLong().apply { a = 1L shl 40 }).a)
        assertEquals((-7).toShort(), roundTrip<ObservableShort>(ObservableShort().apply { a = -7 }).a)
    }

    @Test
    fun facebookObjectsKeepTheirFields() {
        assertEquals("user", roundTrip<AccessToken>(AccessToken("token", "user")).second)
        assertEquals("nonce", roundTrip<AuthenticationToken>(AuthenticationToken("jwt", "nonce")).second)
        assertEquals("sub", roundTrip<AuthenticationTokenClaims>(AuthenticationTokenClaims("sub", "iss")).first)
        assertEquals("JWT", roundTrip<AuthenticationTokenHeader>(AuthenticationTokenHeader("RS256", "JWT")).second)
        assertEquals("id", roundTrip<Profile>(Profile("id", "name")).first)

        // Only the three codes and the four texts come back. The "result", "cause" and true given
        // here read back as null, null and false, so the test pins that the parcel does not carry
        // them.
        val error = roundTrip<FacebookRequestError>(FacebookRequestError(400, 190, 463, "type", "message", "title", "text", "result", "cause", true))
        assertEquals(listOf(400, 190, 463), listOf(error.requestStatusCode, error.errorCode, error.subErrorCode))
        assertEquals(listOf("type", "message", "title", "text"), listOf(error.errorType, error.errorMessage, error.errorUserTitle, error.errorUserMessage))
        assertNull(error.requestResult)
        assertNull(error.exception)
        assertEquals(false, error.errorIsTransient)

        val resource = roundTrip<GraphRequest.ParcelableResourceWithMimeType<*>>(
            GraphRequest.ParcelableResourceWithMimeType("image/png", Uri.parse("content://photos/1"))
        )
        assertEquals("image/png", resource.mimeType)
        assertEquals(Uri.parse("content://photos/1"), resource.resource)
    }

    @Test
    fun playServicesObjectsKeepTheirFields() {
        val proxyRequest = roundTrip<ProxyRequest>(ProxyRequest(2, "https://a", 3, 4000L, byteArrayOf(5), Bundle().apply { putInt("k", 6) }))
        assertEquals(listOf(2, "https://a", 3, 4000L), listOf(proxyRequest.a, proxyRequest.b, proxyRequest.c, proxyRequest.d))
        assertArrayEquals(byteArrayOf(5), proxyRequest.e)
        assertEquals(6, proxyRequest.f!!.getInt("k"))

        val proxyResponse = roundTrip<ProxyResponse>(ProxyResponse(1, 200, null, 3, Bundle(), byteArrayOf(9, 8)))
        assertEquals(listOf(1, 200, 3), listOf(proxyResponse.a, proxyResponse.b, proxyResponse.d))
        assertNull(proxyResponse.c)
        assertArrayEquals(byteArrayOf(9, 8), proxyResponse.f)

        val image = roundTrip<WebImage>(WebImage(1, Uri.parse("https://img"), 640, 480))
        assertEquals(listOf(1, Uri.parse("https://img"), 640, 480), listOf(image.a, image.b, image.c, image.d))
        assertEquals("pkg", roundTrip<ClientIdentity>(ClientIdentity(7, "pkg")).b)

        // The list holds one MethodInvocation with nine distinct values, which checks the nested
        // creator and the order of every field; single() fails if the list comes back with any
        // other size.
        val telemetry = roundTrip<TelemetryData>(TelemetryData(1, listOf(MethodInvocation(1, 2, 3, 4L, 5L, "six", "seven", 8, 9))))
        val invocation = telemetry.b!!.single()
        assertEquals(listOf(1, 2, 3, 4L, 5L, "six", "seven", 8, 9),
            listOf(invocation.a, invocation.b, invocation.c, invocation.d, invocation.e, invocation.f, invocation.g, invocation.h, invocation.i))

        val signIn = roundTrip<zat>(zat(1, Account("me", "com.example"), 3, GoogleSignInAccount("id", "me@example.com")))
        assertEquals(listOf(1, "me", 3, "me@example.com"), listOf(signIn.a, signIn.b!!.name, signIn.c, signIn.d!!.email))

        val binder = Binder()
        // A Binder written and read in the same process comes back as the same local object, so
        // assertSame holds for it here and for BinderWrapper below.
        val resolved = roundTrip<zav>(zav(1, binder, ConnectionResult(4, "sign in"), true, false))
        assertSame(binder, resolved.b)
        assertEquals(listOf(4, "sign in", true, false), listOf(resolved.c!!.statusCode, resolved.c!!.message, resolved.d, resolved.e))
        assertEquals(listOf("a", "b"), roundTrip<zax>(zax(1, 2, 3, arrayOf(Scope("a"), Scope("b")))).d!!.map { it.uri })
        assertSame(binder, roundTrip<BinderWrapper>(BinderWrapper(binder)).a)
        assertEquals(42, roundTrip<zzal>(zzal(42)).a)

        val root = RootTelemetryConfiguration(1, true, false, 4, 5)
        val config = ConnectionTelemetryConfiguration(root, false, true, intArrayOf(1, 2), 5, intArrayOf(3))
        // The configuration sits two levels deep inside zzk, with int arrays and a Feature array,
        // so each level's creator and field order are exercised.
        val connection = roundTrip<zzk>(zzk().apply { a = Bundle(); b = arrayOf(Feature("f", 2L)); c = 3; d = config })
        assertEquals(listOf("f" to 2L), connection.b!!.map { it.name to it.version })
        assertEquals(3, connection.c)
        val readConfig = connection.d!!
        assertEquals(listOf(1, true, false, 4, 5), readConfig.a!!.let { listOf(it.a, it.b, it.c, it.d, it.e) })
        assertEquals(listOf(false, true, 5), listOf(readConfig.b, readConfig.c, readConfig.e))
        assertArrayEquals(intArrayOf(1, 2), readConfig.d)
        assertArrayEquals(intArrayOf(3), readConfig.f)
    }

    @Test
    fun getServiceRequestIsWrittenByHAndReadBack() {
        val binder = Binder()
        val request = GetServiceRequest(
            6, 7, 8, "com.example", binder, arrayOf(Scope("email")), Bundle().apply { putString("k", "v") },
            Account("me", "com.example"), arrayOf(Feature("ten", 10L)), arrayOf(Feature("eleven", 11L)), true, 13, false, "fifteen"
        )
        val read = roundTrip<GetServiceRequest>(request)
        assertEquals(listOf(6, 7, 8, "com.example", true, 13, false, "fifteen"), listOf(read.a, read.b, read.c, read.d, read.Z, read.a0, read.b0, read.c0))
        assertSame(binder, read.e)
        assertEquals("email", read.f!!.single().uri)
        assertEquals("v", read.V!!.getString("k"))
        assertEquals("me", read.W!!.name)
        assertEquals("ten", read.X!!.single().name)
        assertEquals("eleven", read.Y!!.single().name)

        // Built from nulls, the request does not read back as all nulls: three values come back as
        // objects the class itself holds, checked by identity, one comes back as an empty Bundle,
        // and only the Account stays null.
        val empty = roundTrip<GetServiceRequest>(GetServiceRequest(1, 0, 0, null, null, null, null, null, null, null, false, 0, false, null))
        assertSame(GetServiceRequest.d0, empty.f)
        assertSame(GetServiceRequest.e0, empty.X)
        assertSame(GetServiceRequest.e0, empty.Y)
        assertTrue(empty.V!!.isEmpty)
        assertNull(empty.W)
    }

    @Test
    fun openChatRoomInfoKeepsItsOrder() {
        // Both fields are strings, so reading them in the wrong order would swap the room id and
        // the URL; the distinct values catch that.
        val info = roundTrip<OpenChatRoomInfo>(OpenChatRoomInfo("room", "https://line.me/room"))
        assertEquals(listOf("room", "https://line.me/room"), listOf(info.roomId, info.landingPageUrl))
    }

    /**
     * attachInterface registers this Binder under DESCRIPTOR, so queryLocalInterface on it gives
     * back the object itself. The first receiver assertion expects the receiver read back to be
     * this very object, not a proxy.
     */
    private class LocalReceiver : Binder(), RemoteInterface {
        init {
            attachInterface(this, RemoteInterface.DESCRIPTOR)
        }

        override fun asBinder() = this
        override fun send(resultCode: Int, resultData: Bundle?) = Unit
    }

    @Test
    fun resultReceiverReadsBackItsReceiver() {
        val local = LocalReceiver()
        assertSame(local, roundTrip<ResultReceiver>(ResultReceiver().apply { a = local }).a)
        assertNull(roundTrip<ResultReceiver>(ResultReceiver()).a)

        val sent = ArrayList<Any?>()
        // This Binder has no attached interface, so the receiver read back must wrap it in a
        // RemoteProxy, and onTransact records what that proxy sends.
        val remoteBinder = object : Binder() {
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                // enforceInterface checks the token that RemoteProxy.send writes first; the reads
                // that follow take the int and the Bundle in the order send wrote them.
                data.enforceInterface(RemoteInterface.DESCRIPTOR)
                sent.addAll(listOf(code, data.readInt(), data.readBundle()!!.getString("k")))
                return true
            }
        }
        val proxy = roundTrip<ResultReceiver>(ResultReceiver().apply { a = RemoteProxy().apply { remote = remoteBinder } }).a as RemoteProxy
        assertSame(remoteBinder, proxy.remote)
        // Binder.transact on a local Binder calls onTransact at once on this thread, even with
        // FLAG_ONEWAY, so sent is already filled when the next assertion runs.
        proxy.send(-1, Bundle().apply { putString("k", "done") })
        assertEquals(listOf(Constants.code, -1, "done"), sent)
    }

    @Test
    fun newArrayGivesEachIndexItsOwnType() {
        // Each creator index makes arrays of its own class; index 18, for example, gives a
        // MethodInvocation array of the requested size, three here.
        assertEquals(ObservableChar::class.java, ParcelableCreator(0).newArray(2).javaClass.componentType)
        assertEquals(3, ParcelableCreator(18).newArray(3).size)
        assertEquals(MethodInvocation::class.java, ParcelableCreator(18).newArray(3).javaClass.componentType)
        assertEquals(OpenChatRoomInfo::class.java, ParcelableCreator(28).newArray(1).javaClass.componentType)
        assertEquals(ResultReceiver::class.java, ParcelableCreator(29).newArray(1).javaClass.componentType)
    }

    @Test
    fun readingSkipsUnknownFieldsAndKeepsDefaults() = inParcel<Unit> { parcel ->
        val start = SafeParcelWriter.beginField(SafeParcelReader.OBJECT_HEADER, parcel)
        SafeParcelWriter.writeHeader(parcel, 1, 4)
        parcel.writeInt(11)
        // MethodInvocation does not read field id 99, so the reader must skip its bytes; the final
        // check that the position equals the data size shows that reading reached the object's
        // end.
        SafeParcelWriter.writeString(parcel, 99, "unknown", false)
        SafeParcelWriter.finishField(start, parcel)
        parcel.setDataPosition(0)
        val invocation = MethodInvocation.CREATOR.createFromParcel(parcel)
        // Only field 1 was written, so the remaining fields read back as 0, null, -1 and 0L, the
        // values the creator leaves when the parcel lacks them.
        assertEquals(listOf(11, 0, null, -1), listOf(invocation.a, invocation.b, invocation.f, invocation.i))
        assertEquals(0L, invocation.d)
        assertEquals(parcel.dataSize(), parcel.dataPosition())

        val connection = roundTrip<zzk>(zzk())
        assertEquals(listOf(null, null, 0, null), listOf(connection.a, connection.b, connection.c, connection.d))
    }

    /**
     * inParcel<Unit> fixes the return type: the lambda ends with assertThrows, which returns the
     * exception, and JUnit runs only test methods that return void.
     */
    @Test
    fun readingRejectsMissingHeaderAndOverread() = inParcel<Unit> { parcel ->
        parcel.writeInt(1 or (4 shl 16))
        parcel.writeInt(5)
        parcel.setDataPosition(0)
        assertThrows(BadParcelableException::class.java) { ParcelableCreator(23).createFromParcel(parcel) }

        parcel.setDataPosition(0)
        // This time the object header declares 4 bytes, but a field header and an int follow, 8
        // bytes in all, so reading runs past the declared end and must throw.
        SafeParcelWriter.writeHeader(parcel, SafeParcelReader.OBJECT_HEADER, 4)
        SafeParcelWriter.writeHeader(parcel, 1, 4)
        parcel.writeInt(5)
        parcel.setDataPosition(0)
        assertThrows(BadParcelableException::class.java) { ParcelableCreator(23).createFromParcel(parcel) }
    }
}
