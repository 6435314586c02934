/*
 * Both functions throw IllegalArgumentException and return Nothing, so Kotlin treats code after a
 * call as unreachable.
 */
package unnamed

object ArgumentChecks {
    fun fail(message: String): Nothing = throw IllegalArgumentException(message)

    /**
     * The value is appended with string concatenation, so a null value reads as "null" at the end
     * of the message.
     */
    fun failWith(message: String, value: Any?): Nothing = throw IllegalArgumentException(message + value)
}
