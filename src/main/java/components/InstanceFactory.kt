package components

import container.DependencyContainer

// Makes the instance a component provides from what the container holds.
interface InstanceFactory {
    fun getService(container: DependencyContainer): Any?
}
