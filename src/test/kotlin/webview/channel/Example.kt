/*
 * Prints instead of asserting, to show what a few round trips, a kind 5 reply and a kind 27
 * database read produce. Its transport rows are built in the same in-memory database that
 * SwitchDispatcherTest uses.
 */
package webview.channel

import android.content.ContentValues
import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import android.webkit.WebResourceRequest
import androidx.databinding.ObservableInt
import com.google.android.gms.common.internal.ClientIdentity
import com.linecorp.linesdk.openchat.OpenChatRoomInfo
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import transport.TransportContext

// The library's start: writes parcelables and reads them back through their creators, then
// drives SwitchDispatcher. Run with: mvn -q test -Dtest=Example
@RunWith(RobolectricTestRunner::class)
class Example {

    /**
     * The class read back is the written value's own class, so each call returns its argument's
     * type without a cast.
     */
    private fun <T : Parcelable> roundTrip(value: T): T {
        val parcel = Parcel.obtain()
        parcel.writeParcelable(value, 0)
        parcel.setDataPosition(0)
        val read = parcel.readParcelable(value.javaClass.classLoader, value.javaClass)!!
        parcel.recycle()
        return read
    }

    @Test
    fun run() {
        val count = roundTrip(ObservableInt().apply { a = 2026 })
        println("ObservableInt read back: ${count.a}")
        val identity = roundTrip(ClientIdentity(1000, "com.example.app"))
        println("ClientIdentity read back: uid ${identity.a}, package ${identity.b}")
        val room = roundTrip(OpenChatRoomInfo("room-7", "https://line.me/ti/g2/room-7"))
        println("OpenChatRoomInfo read back: ${room.roomId}, ${room.landingPageUrl}")

        val client = ConfigurableWebViewClient()
        // The reply turns the client's flag on, and the next statement prints it through
        // shouldOverrideUrlLoading.
        SwitchDispatcher(5).handleReply(listOf(client, true)) { println("kind 5 replied $it") }
        println("shouldOverrideUrlLoading now gives ${client.shouldOverrideUrlLoading(null, null as WebResourceRequest?)}")

        val db = SwitchDispatcherTest.transportDatabase()
        for ((backend, priority, extras) in listOf(Triple("cct", 2, "first"), Triple("log", 0, null), Triple("idle", 1, null))) {
            val id = db.insert("transport_contexts", null, ContentValues().apply {
                put("backend_name", backend)
                put("priority", priority)
                // Extras are stored Base64-encoded, a missing one as null; the read decodes
                // "first" back into its bytes, which are printed as text.
                put("extras", extras?.let { Base64.encodeToString(it.toByteArray(), Base64.DEFAULT) })
            })
            // Every context but the last gets two events.
            if (backend != "idle") repeat(2) { db.insert("events", null, ContentValues().apply { put("context_id", id) }) }
        }
        // Only cct and log have events, so two contexts print: priority 2 as HIGHEST and 0 as
        // DEFAULT.
        for (context in SwitchDispatcher(27).apply(db) as List<*>) {
            context as TransportContext
            println("transport context: ${context.backendName}, ${context.priority}, extras ${context.extras?.let { String(it) }}")
        }
    }
}
