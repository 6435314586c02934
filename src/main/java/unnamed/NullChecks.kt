/*
 * Throws NullPointerException with the given message; the Nothing type ends the caller's flow.
 */
package unnamed

object NullChecks {
    fun fail(message: String): Nothing = throw NullPointerException(message)
}
