/*
 * Throws IllegalStateException with the message; the Nothing return type ends callers' flow.
 */
package unnamed

object StateChecks {
    fun fail(message: String): Nothing = throw IllegalStateException(message)
}
