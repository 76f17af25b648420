package com.google.crypto.tink.shaded.protobuf

object o0_2 {
    // Makes a failure result that carries the exception.
    fun i(exception: Throwable): Result<Nothing> = Result.failure(exception)
}
