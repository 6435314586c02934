/*
 * Reads a time range one page at a time and returns the entries together with a PageToken that
 * lets the next call resume. A first call asks fetchHistogram for bucket boundaries. The first
 * boundary becomes the exclusive end of the window fetched through PageFetcher, and the remaining
 * boundaries travel onward in the token. A token that carries an inner page token continues the
 * same window, while one without an inner page token starts a new window at its cursor. On the
 * first call RawPageReader adds carry-over entries, and when no histogram is available it serves
 * the whole read by itself.
 */
package unnamed

import java.time.Instant

// Paginates through time-series data using histogram-guided fetching.
class PagedTimeReader(val source: HistogramSource, val apiVersion: Int, val descending: Boolean) {

    /**
     * Used both by the fallback when no histogram is available and by the carry-over read on the
     * first call.
     */
    val rawReader = RawPageReader(source, apiVersion)

    /**
     * Turns on the count-bounded raw reads and the empty-result shortcut, and needs both
     * descending order and apiVersion 36 or higher.
     */
    val fastPath: Boolean = descending && apiVersion >= 36

    suspend fun readPage(from: Instant, to: Instant, maxCount: Int, continuation: PageToken?): PageResult {
        val fromMs = from.toEpochMilli()
        val toMs = to.toEpochMilli()
        val page = continuation?.pageToken
        var stepSize: Long
        var nextCursor: Long
        var boundaries: List<Long>
        // End (exclusive) of the range fetched for this page
        val windowEnd: Long
        val pageSize: Int
        var expectedCount: Long? = null

        if (continuation != null && page != null) {
            // Resume a partially read page
            nextCursor = continuation.cursor
            windowEnd = continuation.end!!
            pageSize = continuation.pageSize!!
            stepSize = continuation.step
            boundaries = continuation.boundaries
        } else {
            // A token without an inner page token starts a new window at its cursor, and with no
            // token at all the read starts at from.
            nextCursor = continuation?.cursor ?: fromMs
            require(nextCursor < toMs) { "Page token ${continuation?.encode()} is past the end of the read" }
            stepSize = continuation?.step ?: 0L
            boundaries = continuation?.boundaries ?: emptyList()
            if (boundaries.isEmpty()) {
                // The first histogram covers the whole range, capped by
                // TimeLimits.maxHistogramSpan, while later ones use eight times the stored step,
                // so a step of 1000 gives 8000.
                val histStep = if (continuation == null) minOf(toMs - nextCursor, TimeLimits.maxHistogramSpan) else stepSize * 8
                val histResult = fetchHistogram(nextCursor, toMs, histStep, maxCount)
                if (histResult != null) {
                    nextCursor = histResult.cursor
                    boundaries = histResult.buckets.boundaries
                    stepSize = histResult.buckets.step
                    // Only the first bucket's count is kept, as the expected total for the
                    // fast-path carry-over read.
                    expectedCount = histResult.buckets.counts.first()
                } else {
                    if (continuation != null) {
                        // On a continued read, a missing histogram ends the read with no further
                        // token.
                        return PageResult(emptyList(), null)
                    }

                    return if (fastPath) {
                        // If the histogram already spanned the whole range and found nothing, the
                        // fast path returns an empty result without a raw read.
                        if (histStep >= toMs - fromMs) {
                            PageResult(emptyList(), null)
                        } else {
                            val count = source.count(fromMs, toMs)
                            val entries = rawReader.read(fromMs, maxCount, count, toMs)
                            PageResult(entries, null)
                        }
                    } else {
                        PageResult(rawReader.read(fromMs, maxCount, null, toMs), null)
                    }
                }
            }
            // The first boundary closes the current page, the rest are kept for later pages
            windowEnd = boundaries.first()
            boundaries = boundaries.drop(1)
            // A fresh window always begins with a page size of 5000.
            pageSize = 5000
        }

        val pageResponse = PageFetcher.fetchPage(source, nextCursor, windowEnd, pageSize, page, maxCount, apiVersion)
        val resultBatch = pageResponse.batch

        // Keeps only entries inside the half-open window [nextCursor, windowEnd).
        val filteredEntries = resultBatch.entries.filter { entry ->
            val ms = entry.time.toEpochMilli()
            ms >= nextCursor && ms < windowEnd
        }

        var carryOver: List<TimedEntry> = emptyList()
        if (continuation == null) {
            // Carry-over is read only on the first call, and the count-bounded read is used only
            // when the fast path's single window began at from, reached toMs and fit in one page.
            carryOver = if (!fastPath || nextCursor != fromMs || windowEnd < toMs || resultBatch.nextPageToken != null) {
                rawReader.read(fromMs, maxCount, null, toMs)
            } else {
                // expectedCount is set at this point, because a first call without a histogram has
                // already returned; for example, an expected 120 with 100 already in range asks
                // for 20.
                val carryCount = expectedCount!! - RangeCounter.countInRange(filteredEntries, fromMs, windowEnd)
                rawReader.read(fromMs, maxCount, carryCount, windowEnd)
            }
        }

        if (resultBatch.nextPageToken != null) {
            val maxPerInstant = resultBatch.entries.maxOfOrNull { it.values.size } ?: 0
            val nextPageSize: Int
            if (apiVersion >= 34) {
                // From apiVersion 34 the next page size grows, capped by four times the current
                // size, by maxCount divided by the widest entry, and by 5000; a size of 1000,
                // maxCount 10000 and width 4 give 2500.
                val boostedSize = minOf(pageResponse.pageSize * 4L, minOf(maxCount.toLong() / maxOf(1, maxPerInstant), 5000L)).toInt()
                nextPageSize = if (boostedSize < 1) 1 else boostedSize
            } else {
                nextPageSize = pageResponse.pageSize
            }
            // The step for the resumed window never drops below the current page size.
            val resumePageSize = maxOf(pageResponse.pageSize, nextPageSize)

            return PageResult(
                entries = carryOver + filteredEntries,
                nextPage = PageToken(
                    nextCursor,
                    stepSize,
                    windowEnd,
                    resumePageSize,
                    resultBatch.nextPageToken,
                    boundaries,
                    descending
                )
            )
        }

        // A window that reaches toMs ends the read.
        if (windowEnd >= toMs) {
            return PageResult(carryOver + filteredEntries, null)
        }

        // When this check passes, the next window starts directly at windowEnd, and otherwise it
        // starts at the next timestamp found after windowEnd.
        if (filteredEntries.isNotEmpty() && RangeCounter.countInRange(filteredEntries, windowEnd, Long.MAX_VALUE) <= maxCount / 2) {
            val nextToken = PageToken(
                windowEnd,
                stepSize,
                null,
                null,
                null,
                boundaries,
                descending
            )
            return PageResult(carryOver + filteredEntries, nextToken)
        } else {
            // If no timestamp remains before toMs, no token is returned; otherwise boundaries at
            // or before the new cursor are dropped.
            val advancedCursor = source.nextTimestamp(windowEnd, toMs)
            return PageResult(
                entries = carryOver + filteredEntries,
                nextPage = advancedCursor?.let {
                    PageToken(
                        it,
                        stepSize,
                        null,
                        null,
                        null,
                        boundaries.filter { e -> e > it },
                        descending
                    )
                }
            )
        }
    }

    // Tries the histogram at most twice, skipping ahead to the next data point in between.
    suspend fun fetchHistogram(cursor: Long, rangeEnd: Long, stepSize: Long, maxCount: Int): HistogramResult? {
        var probeCursor = cursor
        repeat(2) {
            val summary = HistogramLoader.computeBuckets(probeCursor, rangeEnd, stepSize, maxCount, source::histogram)
            if (summary != null) {
                return HistogramResult(probeCursor, summary)
            }
            // With no data ahead, the histogram search gives up.
            val advanced = source.nextTimestamp(probeCursor, rangeEnd) ?: return null
            val probeEnd = minOf(rangeEnd, probeCursor + maxOf(stepSize, 1000L))
            // Data within one step (at least 1000 ms) returns a zero-count bucket that ends at
            // probeEnd: cursor 0, step 500 and a next point at 700 give the boundary 1000.
            if (advanced < probeEnd) {
                val minBound = listOf(probeEnd)
                return HistogramResult(probeCursor, BucketSummary(minBound, listOf(0L), stepSize))
            }
            probeCursor = advanced
        }
        // After two misses, a zero-count bucket one step long from the last cursor is returned.
        val minBound = listOf(minOf(rangeEnd, probeCursor + maxOf(stepSize, 1000L)))
        return HistogramResult(probeCursor, BucketSummary(minBound, listOf(0L), stepSize))
    }
}
