package unnamed

/** One row read back from the store: a backend, its priority and optional extra bytes. */
class ContextRecords(val backendName: String, val priority: PriorityValues, val extras: ByteArray?) {

    class Builder {
        var backendName: String? = null
        var priority: PriorityValues = PriorityValues.DEFAULT
        var extras: ByteArray? = null

        fun build(): ContextRecords = ContextRecords(backendName ?: NullChecks.fail("Null backendName"), priority, extras)
    }

    companion object {
        fun newBuilder(): Builder = Builder()
    }
}
