// Stand-in for Firebase's installations registrar: an installation made from the application
// context that the container holds.
package com.google.firebase.installations

import android.content.Context
import com.google.firebase.components.ComponentRegistrar
import container.DependencyContainer
import webview.channel.SwitchDispatcher

class FirebaseInstallationsRegistrar : ComponentRegistrar {

    override val components: List<Any> = listOf(SwitchDispatcher(14))

    class Installation(val context: Context)

    companion object {
        @JvmStatic fun a(container: DependencyContainer) = Installation(container.get(Context::class.java))
    }
}
