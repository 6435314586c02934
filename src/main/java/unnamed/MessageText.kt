package unnamed

object MessageText {
    /** Starts a message reading prefix, value, suffix, for the caller to append to. */
    fun builder(prefix: String, suffix: String, value: Int): StringBuilder =
        StringBuilder(prefix).append(value).append(suffix)
}
