// Stand-in for Play services' tasks: a task, and a continuation that runs after it.
package com.google.android.gms.tasks

open class Task<TResult>

interface Continuation<TResult, TContinuationResult> {
    @Throws(Exception::class)
    fun then(task: Task<TResult>): TContinuationResult
}
