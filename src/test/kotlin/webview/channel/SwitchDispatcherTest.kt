/*
 * Drives SwitchDispatcher, whose int kind picks the behaviour of each interface method, through
 * surfaces, transport database reads, registrars and their services, focus checks, sessions,
 * channel replies, web view events and a task continuation. Each check builds a fresh dispatcher
 * with the kind under test. Robolectric supplies the application context and the main looper,
 * which the surface test idles by hand. transportDatabase builds SQLite tables from the schema
 * resource, and Example reuses it.
 */
package webview.channel

import android.app.Application
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.util.Base64
import android.util.Size
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import android.widget.FrameLayout
import camera.PreviewSurfaceRequest
import com.google.android.gms.tasks.Task
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import compat.CompatSessionBuilder
import compat.CompatSessionOptions
import concurrency.SharedExecutor
import container.DependencyContainer
import encoding.Priority
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import results.DefaultResults
import session.SessionBuilder
import session.SessionOptions
import transport.TransportContext

@RunWith(RobolectricTestRunner::class)
class SwitchDispatcherTest {

    private val context: Application = RuntimeEnvironment.getApplication()

    /**
     * Collects the answer through the callback and relies on it arriving before handleReply
     * returns; if no reply comes, answer stays null and the cast throws.
     */
    private fun reply(kind: Int, message: List<Any?>): List<*> {
        var answer: Any? = null
        SwitchDispatcher(kind).handleReply(message) { answer = it }
        return answer as List<*>
    }

    @Test
    fun previewSurfaceIsAttachedAndReleasedOnTheExecutor() {
        val request = PreviewSurfaceRequest(Size(1280, 720))
        SwitchDispatcher(0).provideSurface(request)
        val surface = request.surface!!
        assertTrue(surface.isValid)
        // The release is queued on the main looper, so the surface stays valid until idle() runs
        // the queued work.
        request.release()
        assertTrue(surface.isValid)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(surface.isValid)
    }

    @Test
    fun applyReadsEachTransportContextWithEventsOnce() {
        val db = transportDatabase()
        val first = addContext(db, "cct", 2, Base64.encodeToString(byteArrayOf(1, 2), Base64.DEFAULT))
        addContext(db, "log", 1, null)
        // Contexts without events are left out, so two contexts and no events give an empty list.
        assertEquals(emptyList<Any>(), SwitchDispatcher(27).apply(db))

        addEvents(db, first, first, first)
        // first + 1 is the second context's id, because SQLite gave consecutive row ids to the
        // rows of this fresh table.
        addEvents(db, first + 1)
        // Three events on one context still give one TransportContext; sorting by backend name
        // keeps the check independent of row order.
        val contexts = (SwitchDispatcher(27).apply(db) as List<*>).map { it as TransportContext }.sortedBy { it.backendName }
        // Priorities are stored as Priority ordinals, so 2 reads as HIGHEST and 1 as VERY_LOW.
        assertEquals(listOf("cct" to Priority.HIGHEST, "log" to Priority.VERY_LOW), contexts.map { it.backendName to it.priority })
        assertArrayEquals(byteArrayOf(1, 2), contexts[0].extras)
        assertNull(contexts[1].extras)

        // 7 is past the three Priority entries, and the read must fail with
        // IllegalArgumentException rather than give a null priority.
        addEvents(db, addContext(db, "bad", 7, null))
        assertThrows(IllegalArgumentException::class.java) { SwitchDispatcher(27).apply(db) }

        val input = Any()
        assertSame(input, SwitchDispatcher(19).apply(input))
        assertSame(DefaultResults.VALUE, SwitchDispatcher(3).apply(input))
    }

    private fun addContext(db: SQLiteDatabase, backend: String, priority: Int, extras: String?): Long =
        db.insertOrThrow("transport_contexts", null, ContentValues().apply {
            put("backend_name", backend)
            put("priority", priority)
            put("extras", extras)
        })

    private fun addEvents(db: SQLiteDatabase, vararg contextIds: Long) = contextIds.forEach {
        db.insertOrThrow("events", null, ContentValues().apply { put("context_id", it) })
    }

    @Test
    fun registrarsGiveTheirFactoriesAndFactoriesTheirServices() {
        val kinds = { registrar: com.google.firebase.components.ComponentRegistrar ->
            SwitchDispatcher(0).collectComponents(registrar).map { (it as SwitchDispatcher).kind }
        }
        assertEquals(listOf(10, 11, 12, 13), kinds(ExecutorsRegistrar()))
        assertEquals(listOf(16, 17, 18), kinds(TransportRegistrar()))
        assertEquals(listOf(14), kinds(FirebaseInstallationsRegistrar()))

        // The container holds only the application, which DependencyContainer.get returns for any
        // type the application is an instance of, Context included.
        val container = DependencyContainer(context)
        assertSame(ExecutorsRegistrar.a.get(), SwitchDispatcher(10).getService(container))
        assertSame(ExecutorsRegistrar.c.get(), SwitchDispatcher(11).getService(container))
        assertSame(ExecutorsRegistrar.b.get(), SwitchDispatcher(12).getService(container))
        assertSame(SharedExecutor.INSTANCE, SwitchDispatcher(13).getService(container))
        // Kinds 16 to 18 give one factory each, with destinations in that order.
        val factories = (16..18).map { SwitchDispatcher(it).getService(container) as TransportRegistrar.TransportFactory }
        assertEquals(listOf("cct", "legacy", "default"), factories.map { it.destination })
        assertSame(context, factories[0].context)
        assertSame(context, (SwitchDispatcher(15).getService(container) as FirebaseInstallationsRegistrar.Installation).context)
    }

    @Test
    fun viewIsFocusedWhenItOrItsChildHoldsFocus() {
        val parent = FrameLayout(context)
        // Being focusable in touch mode also makes the view focusable, so requestFocus below can
        // succeed.
        val child = View(context).apply { isFocusableInTouchMode = true }
        parent.addView(child)
        // Nothing holds focus yet; once the child does, both the parent and the child count as
        // focused.
        assertFalse(SwitchDispatcher(0).isViewFocused(parent))
        assertTrue(child.requestFocus())
        assertTrue(SwitchDispatcher(0).isViewFocused(parent))
        assertTrue(SwitchDispatcher(0).isViewFocused(child))
    }

    @Test
    fun sessionsArePlainOrCompatByKind() {
        val plain = SwitchDispatcher(22).createOptions(context)
        assertEquals(SessionOptions::class.java, plain.javaClass)
        // Kind 22 gives the exact SessionOptions class, not a subclass, with version 26.
        assertEquals(26, plain.version)
        val compat = SwitchDispatcher(23).createOptions(context)
        assertTrue(compat is CompatSessionOptions)
        assertSame(context, compat.context)

        assertEquals(SessionBuilder::class.java, SwitchDispatcher(24).createSession(context, plain).javaClass)
        val session = SwitchDispatcher(25).createSession(context, compat)
        assertTrue(session is CompatSessionBuilder)
        assertSame(compat, session.sessionOptions)
    }

    @Test
    fun replySetsTheClientFlagOrReportsTheError() {
        val client = ConfigurableWebViewClient()
        assertEquals(listOf(null), reply(5, listOf(client, true)))
        assertTrue(client.shouldOverrideUrlLoading(null, null as WebResourceRequest?))

        // A plain WebViewClient cannot take the flag, so the reply is an error list: the
        // exception's simple name, its text, and its cause with the stack trace.
        val error = reply(5, listOf(WebViewClient(), true))
        assertEquals("IllegalStateException", error[0])
        assertTrue((error[1] as String).startsWith("java.lang.IllegalStateException: This WebViewClient doesn't support"))
        assertTrue((error[2] as String).startsWith("Cause: null, Stacktrace: java.lang.IllegalStateException"))

        // Kind 0 answers with the asset path; the expected slash assumes that File.separator is
        // "/".
        assertEquals(listOf("flutter_assets/index.html"), reply(0, listOf("index.html")))
    }

    @Test
    fun webViewEventsRunThroughForEveryChannel() {
        for (kind in 0..4) {
            SwitchDispatcher(kind).handleWebViewEvent(listOf(null))
            SwitchDispatcher(kind).handleWebViewEvent(listOf("code", "message", null))
            SwitchDispatcher(kind).handleWebViewEvent("not a list")
            // A list of Int entries fails with ClassCastException, while the other shapes above
            // pass without error.
            assertThrows(ClassCastException::class.java) { SwitchDispatcher(kind).handleWebViewEvent(listOf(1, 2, 3)) }
        }
    }

    @Test
    fun continuationAnswers403() {
        assertEquals(403, SwitchDispatcher(0).then(Task()))
    }

    companion object {
        // An in-memory database made from the schema that ships with the main code.
        fun transportDatabase(): SQLiteDatabase {
            val db = SQLiteDatabase.create(null)
            val schema = SwitchDispatcher::class.java.getResource("/transport/schema.sql")!!.readText()
            // execSQL runs one statement at a time, so the schema is split at semicolons and the
            // blank pieces are dropped.
            schema.split(";").filter { it.isNotBlank() }.forEach { db.execSQL(it) }
            return db
        }
    }
}
