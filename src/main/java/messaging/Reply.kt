package messaging

// The reply callback of a channel message.
fun interface Reply {
    fun reply(reply: Any?)
}
