/*
 * Stand-ins for Flutter's plugin API, which can't be had here: yj1 is a method call (a its method
 * name, a<T>(key) an argument) and bk1 the result the call is answered through.
 */
package unnamed

class yj1(@JvmField val a: String, private val arguments: Map<String, Any?>) {
    @Suppress("UNCHECKED_CAST")
    fun <T> a(key: String): T? = arguments[key] as T?
}

interface bk1 {
    /** Answers with a success value. */
    fun c(value: Any?)
    fun error(code: String, message: String?, details: Any?)
}
