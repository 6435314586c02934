/*
 * Stand-ins for Flutter's plugin API, which can't be had here: MethodCall is a method call (method its
 * name, argument<T>(key) an argument) and MethodResult the result the call is answered through.
 */
package unnamed

class MethodCall(@JvmField val method: String, private val arguments: Map<String, Any?>) {
    @Suppress("UNCHECKED_CAST")
    fun <T> argument(key: String): T? = arguments[key] as T?
}

interface MethodResult {
    /** Answers with a success value. */
    fun success(value: Any?)
    fun error(code: String, message: String?, details: Any?)
}
