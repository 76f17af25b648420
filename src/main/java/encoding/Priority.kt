package encoding

// The priority of a transport context, stored as its ordinal.
enum class Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
