package encoding

object PriorityCodec {
    // Maps a stored int back to its priority; an unknown value throws.
    fun fromValue(value: Int): Priority =
        Priority.entries.getOrNull(value) ?: throw IllegalArgumentException("Unknown Priority for value $value")
}
