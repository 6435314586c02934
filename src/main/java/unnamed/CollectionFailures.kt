package unnamed

object CollectionFailures {
    /** The failure for a collection holding an element it should not: the iterator's next one. */
    fun unexpectedElement(iterator: Iterator<*>): IllegalArgumentException =
        IllegalArgumentException("Unexpected element: " + iterator.next())
}
