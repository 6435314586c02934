/*
 * Serves incoming calls for step totals and for writing health data through the given client,
 * running asynchronous work on the given scope. Steps are summed either by one aggregate request
 * over a time window or by paging through step records and adding up their counts. handleCall
 * branches on mode: 9 writes a single record built from the call's arguments, and any other mode
 * writes a workout. Every path that rejects its input replies with the caller's failureResult or
 * an error, and the accepted paths hand the reply to a launched coroutine.
 */
package unnamed

import android.util.Log
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HealthRecords(
    @JvmField val client: HealthClient,
    @JvmField val scope: CoroutineScope,
    @JvmField val mode: Int
) {

    /**
     * Fixes mode at 8, so handleCall always takes the workout branch for objects built this way.
     */
    constructor(client: HealthClient, scope: CoroutineScope, marker: OriginFilter) : this(client, scope, 8)

    fun runWithCallback(i: Int, label: String, callback: OutcomeCallback) {
        CallbackRunner.run(scope, callback, label, CallbackWork(this, i, null))
    }

    suspend fun aggregateSteps(start: Instant, end: Instant): Long {
        val metrics = setOf(StepsRecord.COUNT_TOTAL)
        // Equal start and end instants also fail, because isBefore is strict; the resulting
        // IllegalArgumentException propagates to the caller.
        require(start.isBefore(end)) { "end time needs be after start time" }
        val aggregate = client.aggregate(AggregateRequest(metrics, TimeWindow(start, end, null), emptySet()))
        // A window with no aggregated value yields 0 rather than null.
        val total = aggregate.get(StepsRecord.COUNT_TOTAL) as Long? ?: 0L
        Log.i("FLUTTER_HEALTH::SUCCESS", "returning $total steps")
        return total
    }

    suspend fun aggregateStepsExcluding(
        start: Instant,
        end: Instant,
        excludedOrigins: List<*>
    ): Long {
        var total = 0L
        var after: String? = null

        // Reads the step records page by page until no page token is left
        do {
            val recordType = StepsRecord::class
            // The instants never change inside the loop, so only the first pass can throw here.
            require(start.isBefore(end)) { "end time needs be after start time" }
            // The first request has a null page token, so it asks for the first page of at most
            // 5000 records.
            val request = RecordsQuery(
                recordType,
                TimeWindow(start, end, null),
                pageSize = 5000,
                pageToken = after,
            )
            val response = RecordPages.read(client, request)
            // Each record returned by OriginFilter.excluding for the excluded origins and this page is cast to
            // StepsRecord, and its count is added to the running total.
            for (record in OriginFilter.excluding(excludedOrigins, response.records)) {
                total += (record as StepsRecord).count
            }
            after = response.pageToken
        } while (after != null)

        Log.i("FLUTTER_HEALTH::SUCCESS", "returning $total steps (excluding $excludedOrigins)")
        return total
    }

    fun handleCall(call: MethodCall, result: MethodResult, failureResult: Any?, handler: ReplyPoster) {
        when (mode) {
            9 -> {
                // The non-null assertions make a missing dataTypeKey, startTime, endTime, value or
                // recordingMethod throw NullPointerException, while the remaining keys may be
                // absent.
                val receivedType = call.argument<String>("dataTypeKey")!!
                val startTime = call.argument<Number>("startTime")!!.toLong()
                val endTime = call.argument<Number>("endTime")!!.toLong()
                val healthValue = call.argument<Number>("value")!!.toDouble()
                val clientRecordId = call.argument<String>("clientRecordId")
                val clientRecordVersion = call.argument<Double>("clientRecordVersion")
                val recordingMethod = call.argument<Number>("recordingMethod")!!.toInt()
                val deviceType = call.argument<Int>("deviceType")
                val mindfulnessSessionType = call.argument<String>("mindfulnessSessionType")
                val title = call.argument<String>("title")
                val notes = call.argument<String>("notes")

                Log.i(
                    "FLUTTER_HEALTH",
                    "Writing data for $receivedType between $startTime and $endTime, value: $healthValue, recording method: $recordingMethod"
                )
                val metadata = MetadataBuilder.build(
                    recordingMethod,
                    clientRecordId,
                    clientRecordVersion?.toLong(),
                    deviceType
                )

                try {
                    // Only types in rangeCheckedTypes get the time-range check; a failure is
                    // reported through sendError, labelled as the call's method followed by the
                    // type in parentheses, and nothing is written.
                    if (RecordWrites.rangeCheckedTypes.contains(receivedType)) {
                        RecordWrites.checkTimeRange(Instant.ofEpochMilli(startTime), Instant.ofEpochMilli(endTime))
                    }
                } catch (e: IllegalArgumentException) {
                    ErrorReplies.sendError(result, e, "${call.method}($receivedType)")
                    return
                }

                // If createRecord rejects the values, the failure is logged and failureResult is
                // sent instead of an error.
                val record = try {
                    RecordWrites.createRecord(
                        receivedType,
                        startTime,
                        endTime,
                        healthValue,
                        metadata,
                        mindfulnessSessionType,
                        title,
                        notes
                    )
                } catch (e: IllegalArgumentException) {
                    Log.e("FLUTTER_HEALTH::ERROR", "Error writing $receivedType: ${e.message}")
                    result.success(failureResult)
                    return
                }

                if (record == null) {
                    result.success(failureResult)
                } else {
                    // This method does not reply on this path: result and failureResult go to the
                    // launched WriteBlock (variant 1).
                    scope.launch(block = WriteBlock(handler, this, record, receivedType, result, failureResult, null, 1))
                }
            }
            else -> {
                // A missing activityType throws; an unknown name maps to null and gets
                // failureResult.
                val workoutType = WorkoutTypes.byName[call.argument<String>("activityType")!!]

                if (workoutType == null) {
                    result.success(failureResult)
                    Log.w("FLUTTER_HEALTH::ERROR", "[Health Connect] Workout type not supported")
                } else {
                    scope.launch(block = WriteBlock(handler, this, call, workoutType, result, failureResult, null, 2))
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun logUnsupportedType(dataTypeKey: String, result: MethodResult) {
            Log.w("FLUTTER_HEALTH::ERROR", "Datatype $dataTypeKey not found in HC")
            // Unsupported types are answered with false rather than an error.
            result.success(false)
        }
    }
}
