package container

// What a component factory is handed: the instances it may build from, looked up by type.
class DependencyContainer(private vararg val instances: Any) {

    fun <T> get(type: Class<T>): T =
        type.cast(instances.firstOrNull { type.isInstance(it) } ?: throw IllegalArgumentException("No instance of $type"))
}
