/*
 * The project's interface to the health data service, its two implementations, and the requests
 * and pages that travel through it.
 */
package unnamed

import android.content.Context
import java.time.Instant
import java.time.ZoneOffset
import kotlin.reflect.KClass

interface HealthClient {
    fun permissionController(): PermissionController
    /** Inserts the records and returns the ids the service gave them. */
    suspend fun insertRecords(records: List<Record>): List<String>
    suspend fun readRecords(query: RecordsQuery): RecordsPage
    suspend fun aggregate(request: AggregateRequest): AggregationResult
}

interface PermissionController {
    suspend fun grantedPermissions(): Set<String>
}

/** The client on API 34 and up, where the service is part of the platform. */
class PlatformHealthClient(context: Context) : HealthClient by HealthDataService.connect(context.packageName)

/** The client below API 34, bound to the service of the provider app providerPackage (service API version). */
class ServiceHealthClient(version: Int, context: Context, providerPackage: String) :
    HealthClient by HealthDataService.connect(context.packageName)

/** The window [start, end); a record is in it when it overlaps it. */
class TimeWindow(val start: Instant, val end: Instant, val offset: ZoneOffset?) {
    /** A record of no length is in it when it lies in [start, end). */
    fun overlaps(r: TimedRecord) = r.time.isBefore(end) && (r.endTime.isAfter(start) || !r.time.isBefore(start))
}

/** A page read: origins empty means every app's records. */
class RecordsQuery(
    val recordClass: KClass<out Record>,
    val window: TimeWindow,
    val origins: Set<String> = emptySet(),
    val ascending: Boolean = true,
    val pageSize: Int = 1000,
    val pageToken: String? = null,
)

/** limited: more records came back than the page size asked for. */
class RecordsPage(val records: List<Record>, val pageToken: String?, val limited: Boolean = false)

/** An aggregate request: the metrics wanted over a window, from the origins listed (empty: all). */
class AggregateRequest(val metrics: Set<String>, val window: TimeWindow, val origins: Set<String>)

/** An aggregate result: get gives the value of each metric that had data. */
class AggregationResult(private val values: Map<String, Any?>) {
    fun get(metric: String): Any? = values[metric]
}
