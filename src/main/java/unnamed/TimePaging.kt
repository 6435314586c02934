/*
 * What PagedTimeReader pages over: entries (series records, by start time, with their sample times
 * as values), the histogram source that reads them from a HealthClient, the page and bucket results,
 * and the text form of the token that resumes a read.
 */
package unnamed

import java.time.Instant

interface TimedEntry {
    val time: Instant
    val values: List<Instant>
}

fun interface SliceCounter {
    /** One count per step-long slice from start to end. */
    suspend fun countSlices(start: Long, end: Long, step: Long): List<Long>
}

/** boundaries: the end of each bucket; counts: the entries in each; step: the bucket length aimed at. */
class BucketSummary(val boundaries: List<Long>, val counts: List<Long>, val step: Long)

class HistogramResult(val cursor: Long, val buckets: BucketSummary)

class PageResult(val entries: List<TimedEntry>, val nextPage: PageToken?)

class EntryBatch(val entries: List<TimedEntry>, val nextPageToken: String?)

class FetchedPage(val batch: EntryBatch, val pageSize: Int)

object TimeLimits {
    const val maxHistogramSpan = 86_400_000L
}

object RangeCounter {
    /** The values of the entries in [from, to). */
    fun countInRange(entries: List<TimedEntry>, from: Long, to: Long): Long =
        entries.sumOf { e -> e.values.count { it.toEpochMilli() in from until to }.toLong() }
}

object HistogramLoader {
    suspend fun computeBuckets(start: Long, end: Long, windowLength: Long, threshold: Int, histogram: suspend (Long, Long, Long) -> List<Long>) =
        MultiplexedStrategy.computeBucketsWithDefaults(MultiplexedStrategy.kindOne, start, end, windowLength, threshold, SliceCounter { from, to, step -> histogram(from, to, step) }, 0, 0x60)
}

/** The series records of a filter, read through its HealthClient; times in epoch millis. */
class HistogramSource(val filter: RecordFilter) {
    suspend fun page(from: Long, to: Long, pageSize: Int, pageToken: String?): RecordsPage = filter.client.readRecords(
        RecordsQuery(HeartRateSeries::class, TimeWindow(Instant.ofEpochMilli(from), Instant.ofEpochMilli(to), null), filter.origins, true, pageSize, pageToken))

    /** Every entry overlapping [from, to). */
    suspend fun entries(from: Long, to: Long): List<TimedEntry> {
        val out = ArrayList<TimedEntry>()
        var token: String? = null
        do {
            val p = page(from, to, 5000, token)
            p.records.filterIsInstance<TimedEntry>().let { out.addAll(it) }
            token = p.pageToken
        } while (token != null)
        return out
    }

    suspend fun histogram(start: Long, end: Long, step: Long): List<Long> {
        val counts = LongArray(((end - start + step - 1) / step).toInt())
        for (e in entries(start, end)) for (v in e.values) {
            val ms = v.toEpochMilli()
            if (ms in start until end) counts[((ms - start) / step).toInt()]++
        }
        return counts.toList()
    }

    suspend fun count(from: Long, to: Long): Long = RangeCounter.countInRange(entries(from, to), from, to)

    /** The first value or entry start at or after from and before to. */
    suspend fun nextTimestamp(from: Long, to: Long): Long? =
        entries(from, to).flatMap { it.values + it.time }.map { it.toEpochMilli() }.filter { it in from until to }.minOrNull()
}

object PageFetcher {
    /** From apiVersion 34 a page holds at most maxCount entries (and grows from there); below it, pageSize as asked. */
    fun size(pageSize: Int, maxCount: Int, apiVersion: Int) = if (apiVersion >= 34) minOf(pageSize, maxCount).coerceAtLeast(1) else pageSize

    /** One page of the entries overlapping [cursor, end); the caller keeps those starting in it. */
    suspend fun fetchPage(source: HistogramSource, cursor: Long, end: Long, pageSize: Int, pageToken: String?, maxCount: Int, apiVersion: Int): FetchedPage {
        val size = size(pageSize, maxCount, apiVersion)
        val p = source.page(cursor, end, size, pageToken)
        return FetchedPage(EntryBatch(p.records.filterIsInstance<TimedEntry>(), p.pageToken), size)
    }
}

/** Reads the carry-over: entries begun before from with values in [from, to); with count, it stops once that many values are found. */
class RawPageReader(val source: HistogramSource, val apiVersion: Int) {
    suspend fun read(from: Long, maxCount: Int, count: Long?, to: Long): List<TimedEntry> {
        val out = ArrayList<TimedEntry>()
        var found = 0L
        var token: String? = null
        while (count == null || found < count) {
            val p = source.page(from, from + 1, PageFetcher.size(5000, maxCount, apiVersion), token)
            for (e in p.records.filterIsInstance<TimedEntry>()) {
                val n = RangeCounter.countInRange(listOf(e), from, to)
                if (e.time.toEpochMilli() < from && n > 0) out.add(e).also { found += n }
            }
            token = p.pageToken ?: break
        }
        return out
    }
}

/**
 * Where a read resumes: the window from cursor (to end, with pageSize and the service's pageToken
 * while a window is part read), the step, the boundaries still ahead and the order.
 */
class PageToken(val cursor: Long, val step: Long, val end: Long?, val pageSize: Int?, val pageToken: String?, val boundaries: List<Long>, val descending: Boolean) {
    fun encode() = listOf(cursor, step, end ?: "", pageSize ?: "", if (descending) 1 else 0, boundaries.joinToString(";"), pageToken ?: "").joinToString(",")

    companion object {
        fun parse(text: String): PageToken {
            val parts = text.split(",", limit = 7)
            require(parts.size == 7) { "Bad page token $text" }
            return PageToken(parts[0].toLong(), parts[1].toLong(), parts[2].toLongOrNull(), parts[3].toIntOrNull(), parts[6].ifEmpty { null },
                if (parts[5].isEmpty()) emptyList() else parts[5].split(";").map { it.toLong() }, parts[4] == "1")
        }
    }
}
