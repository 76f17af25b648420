package webview.channel

// An error that crosses the channel with its code, message and details.
class ChannelError(val code: String, val errorMessage: String?, val details: Any?) : Throwable(errorMessage)
