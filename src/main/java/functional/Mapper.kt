/*
 * One operation that maps any nullable value to another nullable value.
 */
package functional

interface Mapper {
    fun apply(input: Any?): Any?
}
