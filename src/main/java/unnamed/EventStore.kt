package unnamed

/** The store that holds recorded events; DEFAULT is the shared instance. */
class EventStore private constructor() {
    companion object {
        @JvmField
        val DEFAULT = EventStore()
    }
}
