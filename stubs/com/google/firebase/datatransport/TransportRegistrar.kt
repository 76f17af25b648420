// Stand-in for Firebase's data transport registrar: a transport factory per destination, made
// from the application context that the container holds.
package com.google.firebase.datatransport

import android.content.Context
import com.google.firebase.components.ComponentRegistrar
import container.DependencyContainer
import webview.channel.SwitchDispatcher

class TransportRegistrar : ComponentRegistrar {

    override val components: List<Any> = listOf(SwitchDispatcher(16), SwitchDispatcher(17), SwitchDispatcher(18))

    class TransportFactory(val context: Context, val destination: String)

    companion object {
        @JvmStatic fun a(container: DependencyContainer) = TransportFactory(container.get(Context::class.java), "default")
        @JvmStatic fun b(container: DependencyContainer) = TransportFactory(container.get(Context::class.java), "legacy")
        @JvmStatic fun c(container: DependencyContainer) = TransportFactory(container.get(Context::class.java), "cct")
    }
}
