/*
 * fromInt returns the entry whose value matches and throws IllegalArgumentException for any code
 * other than 0, 1 or 2.
 */
package unnamed

enum class PriorityValues(val value: Int) {
    DEFAULT(0), LOW(1), HIGH(2);

    companion object {
        fun fromInt(value: Int): PriorityValues =
            entries.firstOrNull { it.value == value } ?: throw IllegalArgumentException("Unknown priority: $value")
    }
}
