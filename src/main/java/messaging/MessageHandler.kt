package messaging

// Handles a message from the channel and answers it through reply.
interface MessageHandler {
    fun handleReply(message: Any?, reply: Reply)
}
