// Stand-in for Firebase's executors registrar: three executors, each made on its first use.
package com.google.firebase.concurrent

import com.google.firebase.components.ComponentRegistrar
import webview.channel.SwitchDispatcher
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class ExecutorsRegistrar : ComponentRegistrar {

    override val components: List<Any> = listOf(SwitchDispatcher(10), SwitchDispatcher(11), SwitchDispatcher(12), SwitchDispatcher(13))

    class LazyExecutor(make: () -> ExecutorService) {
        private val executor by lazy(make)
        fun get(): ExecutorService = executor
    }

    /**
     * These use the default thread factory, whereas Firebase names its executor threads and sets
     * their priorities.
     */
    companion object {
        @JvmField val a = LazyExecutor { Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors()) }
        @JvmField val b = LazyExecutor { Executors.newSingleThreadExecutor() }
        @JvmField val c = LazyExecutor { Executors.newCachedThreadPool() }
    }
}
