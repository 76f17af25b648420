package messaging

import com.google.crypto.tink.internal.n_2

// Handles a message from the channel and answers it through reply.
interface MessageHandler {
    fun handleReply(message: Any?, reply: n_2)
}
