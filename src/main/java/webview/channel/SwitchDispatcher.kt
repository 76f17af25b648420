/*
 * Implements many callback interfaces in one class, and the constructor's `kind` chooses what
 * several of the callbacks do. `apply`, `getService`, `createOptions`, `createSession`,
 * `handleReply` and `handleWebViewEvent` each branch on `kind`, with an `else` arm that catches
 * every unlisted value. `provideSurface`, `collectComponents`, `isViewFocused` and `then` ignore
 * `kind` and act the same for every instance. Reply handlers wrap their outcome as a one-element
 * list on success or a three-element code/message/details list on failure. The only state is the
 * immutable `kind`, so one instance can serve repeated calls.
 */
package webview.channel

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.graphics.SurfaceTexture
import android.util.Base64
import android.util.Log
import android.view.Surface
import android.view.View
import android.webkit.WebViewClient
import camera.PreviewSurfaceProvider
import camera.PreviewSurfaceRequest
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import compat.CompatSessionBuilder
import compat.CompatSessionOptions
import components.InstanceFactory
import components.RegistrarProcessor
import concurrency.SharedExecutor
import container.DependencyContainer
import encoding.PriorityCodec
import executors.ExecutorProvider
import factories.SessionFactory
import failures.ChannelFailures
import functional.Mapper
import lists.ArrayLists
import lists.ListBuilders
import lookup.TextResolver
import messaging.MessageHandler
import messaging.Reply
import messaging.ReplyListener
import results.DefaultResults
import session.SessionBuilder
import session.SessionOptions
import text.Concatenation
import transport.TransportContexts
import views.ViewCondition

// One class serves many callback roles; [kind] selects the behaviour of each callback.
class SwitchDispatcher(val kind: Int) : MessageHandler, ReplyListener, InstanceFactory, SessionFactory,
    RegistrarProcessor, Mapper, PreviewSurfaceProvider, ViewCondition, Continuation<Any?, Any?> {

    /**
     * Discards its first argument, so callers can pass an extra leading value and still get the
     * same dispatcher as `SwitchDispatcher(kind)`.
     */
    constructor(ignored: Any?, kind: Int) : this(kind)

    /**
     * Backs the preview with an off-screen SurfaceTexture sized to the request, and releases both
     * objects only once the request reports it is done with the surface.
     */
    override fun provideSurface(request: PreviewSurfaceRequest) {
        val surfaceTexture = SurfaceTexture(0)
        // Frames arrive at the requested resolution; for example, a 1280x720 request gives
        // 1280x720 buffers.
        surfaceTexture.setDefaultBufferSize(request.resolution.width, request.resolution.height)
        // Detaches the texture from the GL context, so it is not bound to one until
        // `attachToGLContext` is called.
        surfaceTexture.detachFromGLContext()
        val surface = Surface(surfaceTexture)
        // The listener runs on ExecutorProvider's executor and releases the Surface before the
        // SurfaceTexture it wraps.
        request.attachSurface(surface, ExecutorProvider.executor()) { _ ->
            surface.release()
            surfaceTexture.release()
        }
    }

    /**
     * Kind 19 returns the input unchanged, kind 27 loads transport contexts from the database, and
     * every other kind returns DefaultResults.VALUE.
     */
    override fun apply(input: Any?): Any? = when (kind) {
        19 -> input
        27 -> {
            // Kind 27 requires a SQLiteDatabase; any other input fails with ClassCastException.
            val db = input as SQLiteDatabase
            // The join keeps only contexts that have at least one event, and DISTINCT lists each
            // such context once even if it has many events; the column order matches the indexes
            // read below.
            val cursor2 = db.rawQuery(
                "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                emptyArray<String>()
            )
            val contexts = ArrayList<Any?>()
            try {
                // When no context has events, the loop never runs and an empty list is returned.
                while (cursor2.moveToNext()) {
                    val ctxBuilder: SessionBuilder = TransportContexts.builder()
                    ctxBuilder.setBackendName(cursor2.getString(1))
                    // Converts the stored integer back into a priority through PriorityCodec.
                    ctxBuilder.priority = PriorityCodec.fromValue(cursor2.getInt(2))
                    val extras = cursor2.getString(3)
                    // A null extras column stays null; otherwise the stored Base64 text is decoded
                    // back to bytes.
                    ctxBuilder.extras = if (extras == null) null else Base64.decode(extras, Base64.DEFAULT)
                    contexts.add(ctxBuilder.build())
                }
            } finally {
                // The finally block closes the cursor even when a row throws, for example when
                // Base64.decode rejects malformed text.
                cursor2.close()
            }
            contexts
        }
        else -> DefaultResults.VALUE
    }

    /**
     * Kinds 10–13 return executors, kinds 16–18 delegate to TransportRegistrar, and any other kind
     * falls back to FirebaseInstallationsRegistrar.a.
     */
    override fun getService(container: DependencyContainer): Any? = when (kind) {
        10 -> ExecutorsRegistrar.a.get()
        11 -> ExecutorsRegistrar.c.get()
        12 -> ExecutorsRegistrar.b.get()
        13 -> {
            // The field is read and its value discarded; only SharedExecutor.INSTANCE is returned.
            ExecutorsRegistrar.a
            SharedExecutor.INSTANCE
        }
        16 -> TransportRegistrar.c(container)
        17 -> TransportRegistrar.b(container)
        18 -> TransportRegistrar.a(container)
        else -> FirebaseInstallationsRegistrar.a(container)
    }

    /**
     * Returns the registrar's components for every kind.
     */
    override fun collectComponents(obj: ComponentRegistrar): List<*> = obj.components

    /**
     * True when this view or one of its descendants holds focus.
     */
    override fun isViewFocused(other: View): Boolean = other.hasFocus()

    /**
     * Kind 22 builds plain SessionOptions; every other kind builds CompatSessionOptions. Both
     * receive 26.
     */
    override fun createOptions(context: Context): SessionOptions = when (kind) {
        22 -> SessionOptions(context, 26)
        else -> CompatSessionOptions(context, 26)
    }

    /**
     * Kind 24 builds a plain SessionBuilder; every other kind builds the compat variant. Callers
     * must be ready for the declared Exception.
     */
    @Throws(Exception::class)
    override fun createSession(context: Context, sessionOptions: SessionOptions): SessionBuilder = when (kind) {
        24 -> SessionBuilder(context, sessionOptions)
        else -> CompatSessionBuilder(context, sessionOptions)
    }

    /**
     * Calls `reply` once per message, with [result] on success or [code, message, details] when
     * the work throws.
     */
    override fun handleReply(message: Any?, reply: Reply) {
        when (kind) {
            5 -> {
                // Kind 5 expects [client, Boolean]. These casts sit outside the try, so a
                // malformed message throws to the caller instead of producing an error reply.
                val replyList = message as List<Any?>
                val client = replyList[0] as WebViewClient
                val value = replyList[1] as Boolean
                val result = try {
                    // Only a ConfigurableWebViewClient accepts the flag; any other client yields
                    // an error reply with code "IllegalStateException".
                    if (client !is ConfigurableWebViewClient) throw IllegalStateException("This WebViewClient doesn't support setting the returnValueForShouldOverrideUrlLoading.")
                    client.returnValueForShouldOverrideUrlLoading = value
                    // On success the reply is a one-element list holding null.
                    ListBuilders.singleItem(null)
                } catch (e: Throwable) {
                    // A ChannelError keeps its own code, message and details in the error reply.
                    if (e is ChannelError) {
                        ArrayLists.fromArray(arrayOf<Any?>(e.code, e.errorMessage, e.details))
                    } else {
                        // Any other throwable is reported with its simple class name as the code
                        // and toString as the message; details joins the cause with the stack
                        // trace.
                        ArrayLists.fromArray(
                            arrayOf(
                                e.javaClass.simpleName, e.toString(),
                                Concatenation.concat("Cause: ", e.cause, ", Stacktrace: ", Log.getStackTraceString(e))
                            )
                        )
                    }
                }
                reply.reply(result)
            }
            else -> {
                // Every kind other than 5 expects [assetName] and replies with the text
                // TextResolver returns for it.
                val replyList = message as List<Any?>
                val asset = replyList[0] as String
                val result = try {
                    ListBuilders.singleItem(TextResolver.resolve(asset))
                } catch (e: Throwable) {
                    if (e is ChannelError) {
                        ArrayLists.fromArray(arrayOf<Any?>(e.code, e.errorMessage, e.details))
                    } else {
                        ArrayLists.fromArray(
                            arrayOf(
                                e.javaClass.simpleName, e.toString(),
                                Concatenation.concat("Cause: ", e.cause, ", Stacktrace: ", Log.getStackTraceString(e))
                            )
                        )
                    }
                }
                reply.reply(result)
            }
        }
    }

    /**
     * Every kind runs the same checks; the kinds differ only in the channel named in the
     * connection error.
     */
    override fun handleWebViewEvent(response: Any?) {
        when (kind) {
            0 -> {
                // A list with more than one element is read as an error triple; an empty or
                // one-element list counts as success.
                if (response is List<*>) {
                    if (response.size > 1) {
                        val code = response[0] as String
                        val errorMessage = response[1] as String
                        // details may be null; code and message must be Strings or the cast
                        // throws.
                        val details = response[2] as String?
                        Result.failure<Unit>(ChannelError(code, errorMessage, details))
                        ConfigurableWebViewClient.marker
                    } else {
                        ConfigurableWebViewClient.marker
                    }
                } else {
                    // A non-list response, including null, means the channel could not be reached.
                    // The failure carries code "channel-error" and empty details.
                    ChannelFailures.create(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedHttpAuthRequest'.",
                        ""
                    )
                    ConfigurableWebViewClient.marker
                }
            }
            // Kind 1 follows the same rules and names the form-resubmission channel.
            1 -> {
                if (response is List<*>) {
                    if (response.size > 1) {
                        val code = response[0] as String
                        val errorMessage = response[1] as String
                        val details = response[2] as String?
                        Result.failure<Unit>(ChannelError(code, errorMessage, details))
                        ConfigurableWebViewClient.marker
                    } else {
                        ConfigurableWebViewClient.marker
                    }
                } else {
                    ChannelFailures.create(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewClient.onFormResubmission'.",
                        ""
                    )
                    ConfigurableWebViewClient.marker
                }
            }
            // Kind 2 follows the same rules and names the SSL-error channel.
            2 -> {
                if (response is List<*>) {
                    if (response.size > 1) {
                        val code = response[0] as String
                        val errorMessage = response[1] as String
                        val details = response[2] as String?
                        Result.failure<Unit>(ChannelError(code, errorMessage, details))
                        ConfigurableWebViewClient.marker
                    } else {
                        ConfigurableWebViewClient.marker
                    }
                } else {
                    ChannelFailures.create(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedSslError'.",
                        ""
                    )
                    ConfigurableWebViewClient.marker
                }
            }
            // Kind 3 follows the same rules and names the scale-change channel.
            3 -> {
                if (response is List<*>) {
                    if (response.size > 1) {
                        val code = response[0] as String
                        val errorMessage = response[1] as String
                        val details = response[2] as String?
                        Result.failure<Unit>(ChannelError(code, errorMessage, details))
                        ConfigurableWebViewClient.marker
                    } else {
                        ConfigurableWebViewClient.marker
                    }
                } else {
                    ChannelFailures.create(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewClient.onScaleChanged'.",
                        ""
                    )
                    ConfigurableWebViewClient.marker
                }
            }
            else -> {
                // Every remaining kind follows the same rules and names the visited-history
                // channel.
                if (response is List<*>) {
                    if (response.size > 1) {
                        val code = response[0] as String
                        val errorMessage = response[1] as String
                        val details = response[2] as String?
                        Result.failure<Unit>(ChannelError(code, errorMessage, details))
                        ConfigurableWebViewClient.marker
                    } else {
                        ConfigurableWebViewClient.marker
                    }
                } else {
                    ChannelFailures.create(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewClient.doUpdateVisitedHistory'.",
                        ""
                    )
                    ConfigurableWebViewClient.marker
                }
            }
        }
    }

    /**
     * Returns 403 for every task, whatever the task's state or result.
     */
    override fun then(task: Task<Any?>): Any? = 403
}
