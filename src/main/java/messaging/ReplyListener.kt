package messaging

// Receives the channel's response to an event that was sent.
interface ReplyListener {
    fun handleWebViewEvent(response: Any?)
}
