package results

object DefaultResults {
    // The result of a mapping that has nothing to give.
    val VALUE: Any = Unit
}
