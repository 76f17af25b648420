/*
 * Hands out the one shared executor, which posts work to the main thread.
 */
package executors

import concurrency.SharedExecutor
import java.util.concurrent.Executor

object ExecutorProvider {
    fun executor(): Executor = SharedExecutor.INSTANCE
}
