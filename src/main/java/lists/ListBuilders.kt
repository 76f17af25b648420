/*
 * Wraps one value, null included, in a read-only one-element list.
 */
package lists

object ListBuilders {
    fun singleItem(x: Any?): List<Any?> = listOf(x)
}
