package components

import com.google.firebase.components.ComponentRegistrar

// Gathers the components that a registrar declares.
interface RegistrarProcessor {
    fun collectComponents(obj: ComponentRegistrar): List<*>
}
