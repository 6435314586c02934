/*
 * What HealthRecordsReader reads with: the request and its tokens, the access decision, the page
 * fetch, and the interfaces of the parts its caller hands in.
 */
package unnamed

import android.os.TransactionTooLargeException
import java.time.Instant
import kotlin.reflect.KClass
import kotlinx.coroutines.sync.Semaphore

/**
 * A read of dataType over [startTime, endTime): pageToken resumes a paged read, cursor a heart-rate
 * cursor read; ownOnly reads only the app's own records (as an `o1:` token read back says), asRecords
 * turns heart rate to sized pages (as any page token read back says: only sized pages give one).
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
    val ownOnly: Boolean = pageToken?.ownOnly == true,
    val asRecords: Boolean = pageToken != null,
) {
    val recordClass: KClass<out Record> get() = RecordTypes.classOf(dataType)

    fun isFirstPage() = pageToken == null && cursor == null
}

/** A next-page token read back: `v1:` (or `o1:` for own records), the record count, `:`, the service's token. */
class RecordsPageToken(val ownOnly: Boolean, val recordCount: Int, val token: String) {
    companion object {
        fun parse(text: String): RecordsPageToken {
            val parts = text.split(":", limit = 3)
            require(parts.size == 3 && (parts[0] == "v1" || parts[0] == "o1")) { "Bad page token $text" }
            return RecordsPageToken(parts[0] == "o1", parts[1].toInt(), parts[2])
        }
    }
}

/** A token that resumes an ascending read at the time resumeAt (epoch millis), past the first skip records from there. */
class ResumeToken(val hasCount: Boolean, val resumeAt: Long, val skip: Int) {
    fun encode() = "at:$resumeAt:$skip:${if (hasCount) 1 else 0}"

    companion object {
        fun parse(text: String?): ResumeToken? {
            val parts = text?.split(":")?.takeIf { it.size == 4 && it[0] == "at" } ?: return null
            return ResumeToken(parts[3] == "1", parts[1].toLong(), parts[2].toInt())
        }
    }
}

/** The records a read may see: none, the app's own, or all. Workouts and their routes take the platform's EXERCISE permissions. */
enum class AccessScope {
    NONE, OWN, ALL;

    companion object {
        fun decide(granted: Set<String>, recordClass: KClass<out Record>): AccessScope {
            val names = RecordTypes.byName.filterValues { it == recordClass }.keys.map { if (it.startsWith("WORKOUT")) "EXERCISE" else it }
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

/** The error code of a failed service call: DATA_TOO_LARGE when a page was too large to pass back, else fallback. */
fun errorCode(e: Throwable, fallback: String?): String? =
    if (generateSequence(e) { it.cause }.any { it is TransactionTooLargeException }) "DATA_TOO_LARGE" else fallback

/** How many records, from the first, fit their sample counts within limit; null when all do. */
fun splitIndexWithin(limit: Int, sampleCounts: List<Int>): Int? {
    var sum = 0L
    for ((i, n) in sampleCounts.withIndex()) {
        sum += n
        if (sum > limit) return maxOf(1, i)
    }
    return null
}

/**
 * One page from the client. With limit it asks for twice pageSize records, so the caller can end the page on a time
 * boundary; the page is limited when more than pageSize came. A ResumeToken restarts the window at its time and passes
 * the skip records the restarted window has given already, then leaves out records begun before its time (read
 * already) and those ending before the window (its time may lie before it); the next token is then a ResumeToken too,
 * as the service's token belongs to the restarted window.
 */
suspend fun fetchRecordsPage(client: HealthClient, query: RecordsQuery, sdk: Int, limit: Boolean): RecordsPage {
    val resume = ResumeToken.parse(query.pageToken)
    val from = resume?.let { Instant.ofEpochMilli(it.resumeAt) } ?: query.window.start
    val skip = resume?.skip ?: 0
    val page = client.readRecords(RecordsQuery(query.recordClass, TimeWindow(from, query.window.end, query.window.offset), query.origins,
        query.ascending, skip + query.pageSize * (if (limit) 2 else 1), if (resume == null) query.pageToken else null))
    if (resume == null) return RecordsPage(page.records, page.pageToken, page.records.size > query.pageSize)
    val fresh = page.records.drop(skip).map { it as TimedRecord }
    val records = fresh.filter { !it.time.isBefore(from) && query.window.overlaps(it) }
    val next = page.pageToken?.let { ResumeToken(resume.hasCount, resume.resumeAt, skip + fresh.size).encode() }
    return RecordsPage(records, next, records.size > query.pageSize)
}

/** Converts records into the maps delivered, adding them to out. */
fun interface RecordsStore {
    fun convert(records: List<*>, dataType: String, unit: String?, start: Instant, end: Instant, fields: List<String>, granted: Set<String>, out: MutableList<Any?>)
}

fun interface RouteProcessor {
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
