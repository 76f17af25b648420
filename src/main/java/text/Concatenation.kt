package text

object Concatenation {
    // Joins the parts as string concatenation would, a null part as "null".
    fun concat(vararg parts: Any?): String = parts.joinToString("")
}
