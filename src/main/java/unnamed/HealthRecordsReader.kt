/*
 * Reads health records one page at a time from a health client and passes each converted page to a
 * callback as a map. read checks granted permissions on the first page, denies or narrows the
 * request to the app's own records, then calls readPage. readPage either takes a cursor-based
 * heart-rate path or loops over readSizedPage, shrinking the page size after too-large errors or
 * when readSizedPage returns a smaller size. readSizedPage fetches one page, trims it at a
 * timestamp boundary, adds related records on first pages, builds the next page token and delivers
 * through convertRecords or readInChunks. The SDK level and appReader are fixed at construction
 * and shared by every call.
 */
package unnamed

import android.os.Build
import android.util.Log
import kotlinx.coroutines.CoroutineScope

class HealthRecordsReader(
    private val healthClient: HealthClient,
    private val scope: CoroutineScope,
    private val recordTypes: RecordTypes,
    private val recordsStore: RecordsStore,
    private val routeProcessor: RouteProcessor,
    private val ownRecordSource: RecordSource,
    private val sampleReader: RecordSource,
    private val defaultReader: RecordReader,
    private val packageName: String,
) {
    /**
     * Read once. At 34 or above, series pages start at one record and are resized by sample
     * counts. Below 34 they use fixed sizes, and an own-records SecurityException becomes
     * AccessDenied.
     */
    private val sdkVersion = Build.VERSION.SDK_INT

    private val permits = PagePermits(2)

    // A second reader, restricted to records the app wrote itself.
    private val appReader = RecordReader(defaultReader.filter.withOrigin(packageName), defaultReader.options, true)

    suspend fun read(request: ReadRequest, callback: ResultCallback) {
        var effective = request
        val granted: Set<String> =
            if (!request.isFirstPage() && request.dataType != "WORKOUT") {
                emptySet()
            } else {
                healthClient.permissionController().grantedPermissions()
            }
        // Later pages get null here, so this step never denies or narrows them, and they keep
        // whatever the request already carries.
        val access = if (effective.isFirstPage()) AccessScope.decide(granted, effective.recordClass) else null
        if (access == AccessScope.NONE) {
            callback.deliver(AccessDenied)
            return
        }
        if (access == AccessScope.OWN) {
            check(effective.isFirstPage()) { "Only the first page decides whether a read is of the app's own records" }
            // Rebuilt with every field copied and a trailing true, which marks it as a read of the
            // app's own records for readSizedPage and pageResult.
            effective = ReadRequest(
                effective.dataType,
                effective.unit,
                effective.startTime,
                effective.endTime,
                effective.fields,
                effective.limit,
                effective.pageToken,
                effective.cursor,
                effective.maxCount,
                true,
            )
        }
        try {
            readPage(effective, granted, callback)
        } catch (e: SecurityException) {
            // Only own-records reads on SDK below 34 turn a SecurityException into AccessDenied
            // with a warning. Every other SecurityException propagates.
            if (effective.ownOnly && sdkVersion < 34) {
                Log.w("FLUTTER_HEALTH", effective.dataType + ": Health Connect refused to read this app's own records: " + e)
                callback.deliver(AccessDenied)
                return
            }
            throw e
        }
    }

    suspend fun convertRecords(request: ReadRequest, records: List<*>, granted: Set<String>): List<Any?> {
        val converted = ArrayList<Any?>()
        // Route conversion keeps only TimedRecord entries and silently drops the rest. All other
        // types are converted by recordsStore into the same list.
        if (request.dataType == "WORKOUT_ROUTE") {
            val routes = ArrayList<TimedRecord>()
            for (record in records) {
                if (record is TimedRecord) {
                    routes.add(record)
                }
            }
            routeProcessor.appendRoutes(routes, request.fields, converted)
            return converted
        }
        recordsStore.convert(
            records,
            request.dataType,
            request.unit,
            request.startTime,
            request.endTime,
            request.fields,
            granted,
            converted,
        )
        return converted
    }

    // Converts records in slices until maxCount results are collected; the flag tells whether all input was used.
    suspend fun readInChunks(
        request: ReadRequest,
        records: List<*>,
        granted: Set<String>,
        maxCount: Int,
    ): Pair<List<Any?>, Boolean> {
        val collected = ArrayList<Any?>()
        var index = 0
        while (index < records.size && collected.size < maxCount) {
            // Each slice asks only for the results still missing. With 10 records and maxCount 4,
            // the first slice is 0..4. If that yields 2 results, the next slice is 4..6, and so on
            // until 4 results or the input ends.
            val end = minOf(records.size, index + maxCount - collected.size)
            val slice = records.subList(index, end)
            collected.addAll(convertRecords(request, slice, granted))
            index = end
        }
        // True only when every input record was passed to conversion. If maxCount was reached
        // first, it is false.
        return Pair(collected, index == records.size)
    }

    suspend fun readPage(request: ReadRequest, granted: Set<String>, callback: ResultCallback) {
        val recordClass = request.recordClass
        val limit = request.limit
        val maxCount = request.maxCount
        // Heart rate without a maxCount and not forced to records reads through the cursor reader.
        // Its next token is the encoded cursor, not a page token.
        if (request.dataType == "HEART_RATE" && maxCount == null && !request.asRecords) {
            val result = try {
                val reader = if (!request.ownOnly) defaultReader else appReader
                reader.read(request.startTime, request.endTime, request.limit, request.cursor)
            } catch (e: SecurityException) {
                // Only the first page of an own-records read falls back. It recurses with the
                // trailing flags set to true, so the retry cannot take this branch again.
                if (!request.ownOnly || !request.isFirstPage()) {
                    throw e
                }
                Log.w("FLUTTER_HEALTH", "HEART_RATE: Health Connect refused to count this app's samples: $e")
                check(request.isFirstPage() && request.ownOnly) {
                    "Only the first page of a read of the app's own records turns to records"
                }
                val asRecords = ReadRequest(
                    request.dataType,
                    request.unit,
                    request.startTime,
                    request.endTime,
                    request.fields,
                    request.limit,
                    request.pageToken,
                    request.cursor,
                    request.maxCount,
                    true,
                    true,
                )
                readPage(asRecords, granted, callback)
                return
            }
            val converted = convertRecords(request, result.records, granted)
            val nextCursor = result.nextCursor
            val token = nextCursor?.encode()
            callback.deliver(pageResult(request, converted, token))
            return
        }

        val pageToken = request.pageToken
        var pageSize: Int
        // Later pages reuse the record count stored in their token. First pages pick a cap by
        // record type.
        if (pageToken != null) {
            pageSize = pageToken.recordCount
        } else {
            val type = request.dataType
            val typeSize = if (RecordTypes.seriesTypes.contains(recordClass)) {
                if (sdkVersion >= 34) {
                    1
                } else {
                    // Example: a limit of 36000 gives 36000/3600 = 10, clamped to 10, then min
                    // with 20 gives 10. A limit of 1000 gives 0, which is clamped up to 1.
                    minOf((limit / 3600).coerceIn(1, 5000), 20)
                }
            } else if (type == "WORKOUT_ROUTE") {
                minOf(limit, 5)
            } else if (type == "WORKOUT") {
                minOf(limit, 20)
            } else if (recordClass == HeavyRecord::class) {
                minOf(limit, 500)
            } else {
                minOf(limit, 5000)
            }
            // A maxCount lowers the size further: maxCount 3 with a type size of 20 gives 3.
            pageSize = minOf(typeSize, maxCount ?: typeSize)
        }
        // Uses the same clamp as the series page size, and is passed to readRelated as its budget.
        var sampleBudget = (limit / 3600).coerceIn(1, 5000)

        // Re-reads with a smaller page when Health Connect reports the page as too large.
        var attempt = 0
        // Each too-large error divides the page size by 10, so 500 becomes 50, then 5, then 1.
        // After three attempts the error is rethrown. Once attempt reaches 3, readSizedPage may no
        // longer return a new size, so the loop ends.
        while (true) {
            val resized = try {
                readSizedPage(request, granted, pageSize, sampleBudget, attempt < 3, callback)
            } catch (e: Throwable) {
                // A one-record page still counts as splittable on the first page of a series read
                // without maxCount, because dropping sampleBudget to 1 shrinks what is read.
                val splittable = pageSize > 1 ||
                    (request.isFirstPage() &&
                        request.maxCount == null &&
                        RecordTypes.seriesTypes.contains(request.recordClass) &&
                        sampleBudget > 1)
                if (errorCode(e, null) != "DATA_TOO_LARGE" || !splittable || attempt >= 3) {
                    throw e
                }
                Log.w("FLUTTER_HEALTH", request.dataType + ": a page of " + pageSize + " records is too large, re-reading: " + e)
                pageSize = maxOf(1, pageSize / 10)
                sampleBudget = 1
                attempt++
                continue
            }
            // Null means the page was already delivered.
            if (resized == null) {
                return
            }
            Log.i("FLUTTER_HEALTH", request.dataType + ": re-reading a page of " + pageSize + " records with " + resized)
            pageSize = resized
            attempt++
        }
    }

    // Delivers one page and returns null, or returns a smaller page size when the page has to be read again.
    suspend fun readSizedPage(
        request: ReadRequest,
        granted: Set<String>,
        pageSize: Int,
        sampleBudget: Int,
        allowResize: Boolean,
        callback: ResultCallback,
    ): Int? {
        val sdk = sdkVersion
        val origins = AccessScope.originFilter(packageName, request.ownOnly)
        val start = request.startTime
        val end = request.endTime
        // An empty or reversed window fails with IllegalArgumentException before any fetch.
        require(start.isBefore(end)) { "end time needs be after start time" }
        val window = TimeWindow(start, end, null)
        // Results are ascending only without a maxCount.
        val ascending = request.maxCount == null
        val query = RecordsQuery(request.recordClass, window, origins, ascending, pageSize, request.pageToken?.token)
        var page = fetchRecordsPage(healthClient, query, sdk, true)

        // Cuts a limited page after the last record sharing the boundary timestamp and resumes from the next one.
        if (page.limited) {
            val maxCount = request.maxCount
            if (maxCount == null) {
                var cut = maxOf(1, pageSize)
                val records = page.records
                if (records.size > cut) {
                    // Example: pageSize 3 and times t1, t2, t5, t5, t6. The boundary is t5, cut
                    // moves to 4, and the page keeps four records with a token resuming at t6.
                    val boundary = (records[cut - 1] as TimedRecord).time.toEpochMilli()
                    while (cut < records.size) {
                        if ((records[cut] as TimedRecord).time.toEpochMilli() != boundary) {
                            break
                        }
                        cut++
                    }
                    val next = records.getOrNull(cut)
                    if (next != null) {
                        val nextMillis = (next as TimedRecord).time.toEpochMilli()
                        // Negative epoch millis give no token, and the page is left untrimmed.
                        val resumeAt = nextMillis.takeIf { it >= 0L }
                        if (resumeAt != null) {
                            val token = ResumeToken(hasCount = false, resumeAt, 0).encode()
                            page = RecordsPage(records.subList(0, cut), token, limited = page.limited)
                        }
                    }
                }
            }
        }

        val records = page.records
        var nextSize = pageSize
        val maxCount = request.maxCount
        val isSeries = RecordTypes.seriesTypes.contains(request.recordClass)
        val limit = request.limit
        val related: List<Any?>
        if (isSeries) {
            val sampleCounts = records.map { recordTypes.sampleCount(it) }
            if (allowResize && sdk >= 34) {
                // A split is used only when it is a valid index within this page. Returning it
                // makes readPage re-read the page at that size.
                val split = splitIndexWithin(limit, sampleCounts)?.takeIf { it.toInt() <= records.lastIndex }
                if (split != null) {
                    return split.toInt()
                }
            }
            val most = sampleCounts.maxOrNull() ?: 0
            nextSize = if (sdk < 34) {
                pageSize
            } else {
                // Example: pageSize 2, limit 36000 and at most 100 samples per record give min(8,
                // min(360, 10)) = 8. The result is never below 1.
                minOf(pageSize * 4, minOf(limit / maxOf(1, most), (limit / 3600).coerceIn(1, 5000))).coerceAtLeast(1)
            }
            // Related records are added only to first pages without a maxCount, so they are not
            // fetched again on later pages.
            related = if (request.isFirstPage() && maxCount == null) {
                val ids = HashSet<String>()
                for (record in records) {
                    ids.add(record.metadata.id)
                }
                ownRecordSource.readRelated(request.recordClass, request.startTime, sampleBudget, ids, origins)
            } else {
                emptyList()
            }
        } else {
            related = if (request.isFirstPage() && maxCount == null) {
                val type = request.dataType
                // Session types other than SLEEP_SESSION get their linked samples, looked up by
                // the page's record ids.
                if (SessionTypes.names.contains(type) && type != "SLEEP_SESSION") {
                    val ids = HashSet<String>()
                    for (record in records) {
                        ids.add(record.metadata.id)
                    }
                    sampleReader.readLinked(request.startTime, ids, origins)
                } else {
                    emptyList()
                }
            } else {
                emptyList()
            }
        }

        val healthToken = page.pageToken
        val nextPageToken = if (healthToken != null) {
            // The token joins a prefix, the next page size and the health token with colons. A
            // size outside 1..5000 or an empty health token throws instead.
            require(nextSize in 1..5000) { "Page token record count $nextSize is not in 1..5000" }
            require(healthToken.length > 0) { "Page token has no Health Connect token" }
            (if (request.ownOnly) "o1" else "v1") + ":" + nextSize + ":" + healthToken
        } else {
            null
        }

        val count = request.maxCount
        // Unlimited pages, or pages without a maxCount, are delivered whole, with related records
        // placed before page records.
        if (!page.limited || count == null) {
            val converted = convertRecords(request, related + page.records, granted)
            callback.deliver(pageResult(request, converted, nextPageToken))
            return null
        }
        val (chunk, complete) = readInChunks(request, page.records, granted, count)
        // When conversion stopped before the end of the page, the token is dropped, so paging ends
        // there.
        callback.deliver(pageResult(request, chunk, if (complete) nextPageToken else null))
        return null
    }

    companion object {
        @JvmStatic
        fun pageResult(request: ReadRequest, records: List<*>, nextPageToken: String?): Map<String, Any?> {
            // Own-records results also carry permissionDenied set to true, alongside the data and
            // token.
            if (request.ownOnly) {
                return mapOf(
                    "data" to records,
                    "nextPageToken" to nextPageToken,
                    "permissionDenied" to true,
                )
            }
            return mapOf("data" to records, "nextPageToken" to nextPageToken)
        }
    }
}
