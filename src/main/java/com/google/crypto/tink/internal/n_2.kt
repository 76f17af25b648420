package com.google.crypto.tink.internal

// The reply callback of a channel message.
fun interface n_2 {
    fun o(reply: Any?)
}
