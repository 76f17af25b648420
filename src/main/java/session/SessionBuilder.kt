package session

import android.content.Context
import encoding.Priority
import transport.TransportContext

// Builds a transport context; a session made from a context and its options starts from them.
open class SessionBuilder(val context: Context? = null, val sessionOptions: SessionOptions? = null) {

    private var backendName: String? = null
    var priority: Priority? = null
    var extras: ByteArray? = null

    fun setBackendName(name: String?): SessionBuilder {
        backendName = name
        return this
    }

    fun build(): TransportContext = TransportContext(backendName, priority, extras)
}
