/*
 * What HealthRecordsReader reads with: the request and its tokens, the access decision, the page
 * fetch, and the interfaces of the parts its caller hands in.
 */
package unnamed

import java.time.Instant
import kotlin.reflect.KClass
import kotlinx.coroutines.sync.Semaphore

/**
 * A read of dataType over [startTime, endTime): pageToken resumes a paged read, cursor a heart-rate
 * cursor read; ownOnly reads only the app's own records, asRecords turns heart rate to sized pages.
 */
class ReadRequest(
    val dataType: String,
    val unit: String?,
    val startTime: Instant,
    val endTime: Instant,
    val fields: List<String>,
    val limit: Int,
    val pageToken: RecordsPageToken?,
    val cursor: PageToken?,
    val maxCount: Int?,
    val ownOnly: Boolean = false,
    val asRecords: Boolean = false,
) {
    val recordClass: KClass<out Record> get() = RecordTypes.classOf(dataType)

    fun isFirstPage() = pageToken == null && cursor == null
}

/** A next-page token read back: `v1:` (or `o1:` for own records), the record count, `:`, the service's token. */
class RecordsPageToken(val ownOnly: Boolean, val recordCount: Int, val token: String) {
    companion object {
        fun parse(text: String): RecordsPageToken {
            val f = text.split(":", limit = 3)
            require(f.size == 3 && (f[0] == "v1" || f[0] == "o1")) { "Bad page token $text" }
            return RecordsPageToken(f[0] == "o1", f[1].toInt(), f[2])
        }
    }
}

/** A token that resumes a read at the time resumeAt (epoch millis). */
class ResumeToken(val hasCount: Boolean, val resumeAt: Long, val skip: Int) {
    fun encode() = "at:$resumeAt:$skip:${if (hasCount) 1 else 0}"

    companion object {
        fun parse(text: String?): ResumeToken? {
            val f = text?.split(":")?.takeIf { it.size == 4 && it[0] == "at" } ?: return null
            return ResumeToken(f[3] == "1", f[1].toLong(), f[2].toInt())
        }
    }
}

/** The records a read may see: none, the app's own, or all. */
enum class AccessScope {
    NONE, OWN, ALL;

    companion object {
        fun decide(granted: Set<String>, recordClass: KClass<out Record>): AccessScope {
            val names = RecordTypes.byName.filterValues { it == recordClass }.keys
            return when {
                names.any { "android.permission.health.READ_$it" in granted } -> ALL
                names.any { "android.permission.health.WRITE_$it" in granted } -> OWN
                else -> NONE
            }
        }

        fun originFilter(packageName: String, ownOnly: Boolean): Set<String> = if (ownOnly) setOf(packageName) else emptySet()
    }
}

object AccessDenied

/** Limits how many pages are read at once. */
class PagePermits(permits: Int) : Semaphore by Semaphore(permits)

/** The error code a failed service call carries at the start of its message, else fallback. */
fun errorCode(e: Throwable, fallback: String?): String? =
    e.message?.substringBefore(':')?.takeIf { it.isNotEmpty() && it.all { c -> c.isUpperCase() || c == '_' } } ?: fallback

/** How many records, from the first, fit their sample counts within limit; null when all do. */
fun splitIndexWithin(limit: Int, sampleCounts: List<Int>): Int? {
    var sum = 0L
    for ((i, n) in sampleCounts.withIndex()) {
        sum += n
        if (sum > limit) return maxOf(1, i)
    }
    return null
}

/** One page from the client; a ResumeToken in the query restarts the window at its time. limit marks the page as read under a page-size limit. */
suspend fun fetchRecordsPage(client: HealthClient, query: RecordsQuery, sdk: Int, limit: Boolean): RecordsPage {
    val resume = ResumeToken.parse(query.pageToken)
    val q = if (resume == null) query else RecordsQuery(query.recordClass, TimeWindow(Instant.ofEpochMilli(resume.resumeAt), query.window.end, query.window.offset),
        query.origins, query.ascending, query.pageSize, null)
    val page = client.readRecords(q)
    return RecordsPage(page.records, page.pageToken, limit)
}

/** Converts records into the maps delivered, adding them to out. */
interface RecordsStore {
    fun convert(records: List<*>, dataType: String, unit: String?, start: Instant, end: Instant, fields: List<String>, granted: Set<String>, out: MutableList<Any?>)
}

interface RouteProcessor {
    fun appendRoutes(routes: List<TimedRecord>, fields: List<String>, out: MutableList<Any?>)
}

interface RecordSource {
    /** Records of recordClass related to the records ids, within budget samples. */
    suspend fun readRelated(recordClass: KClass<out Record>, start: Instant, budget: Int, ids: Set<String>, origins: Set<String>): List<Any?>
    /** Samples linked to the sessions ids. */
    suspend fun readLinked(start: Instant, ids: Set<String>, origins: Set<String>): List<Any?>
}

fun interface ResultCallback {
    fun deliver(result: Any)
}
