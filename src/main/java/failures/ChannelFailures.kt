/*
 * Wraps a code, a message and details into a ChannelError throwable.
 */
package failures

import webview.channel.ChannelError

object ChannelFailures {
    fun create(code: String, message: String?, details: Any?): ChannelError = ChannelError(code, message, details)
}
