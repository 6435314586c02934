/*
 * Stand-in for the on-device health data service, which these machines lack: an in-memory store of
 * records and granted permissions. connect is its one entry point, giving the service as one app sees it.
 */
package unnamed

import android.os.TransactionTooLargeException

object HealthDataService {
    val records = mutableListOf<TimedRecord>()
    val granted = mutableSetOf<String>()
    /** A page holding more samples than this is too large to pass back. */
    var maxPageSamples = 100_000
    private var lastId = 0

    private fun matching(type: Class<*>, w: TimeWindow, origins: Set<String>) = records.filter {
        type.isInstance(it) && w.overlaps(it) && (origins.isEmpty() || it.metadata.dataOrigin in origins)
    }

    fun connect(caller: String): HealthClient = object : HealthClient {
        override fun permissionController() = object : PermissionController {
            override suspend fun grantedPermissions() = synchronized(this@HealthDataService) { granted.toSet() }
        }

        override suspend fun insertRecords(records: List<Record>) = synchronized(this@HealthDataService) {
            records.map { r ->
                r.metadata.id = (++lastId).toString()
                r.metadata.dataOrigin = caller
                this@HealthDataService.records.add(r as TimedRecord)
                r.metadata.id
            }
        }

        override suspend fun readRecords(query: RecordsQuery) = synchronized(this@HealthDataService) {
            val all = matching(query.recordClass.java, query.window, query.origins).sortedBy { it.time }
                .let { if (query.ascending) it else it.reversed() }
            // Reading other apps' records takes the read permission.
            if (all.any { it.metadata.dataOrigin != caller } && AccessScope.decide(granted, query.recordClass) != AccessScope.ALL) throw SecurityException("Not allowed to read ${query.recordClass.simpleName}")
            val from = query.pageToken?.toInt() ?: 0
            val to = minOf(all.size, from + query.pageSize)
            val page = all.subList(from, to).toList()
            if (page.sumOf { (it as? TimedEntry)?.values?.size ?: 1 } > maxPageSamples) throw TransactionTooLargeException("page of ${page.size} records")
            RecordsPage(page, if (to < all.size) to.toString() else null)
        }

        override suspend fun aggregate(request: AggregateRequest) = synchronized(this@HealthDataService) {
            val steps = matching(StepsRecord::class.java, request.window, request.origins).map { it as StepsRecord }
            AggregationResult(if (StepsRecord.COUNT_TOTAL in request.metrics && steps.isNotEmpty()) mapOf(StepsRecord.COUNT_TOTAL to steps.sumOf { it.count }) else emptyMap())
        }
    }
}
