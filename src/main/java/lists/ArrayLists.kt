/*
 * Copies an array's elements, in order, into a new mutable ArrayList.
 */
package lists

object ArrayLists {
    fun fromArray(array: Array<out Any?>): ArrayList<Any?> = arrayListOf(*array)
}
