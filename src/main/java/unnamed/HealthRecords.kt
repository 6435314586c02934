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
    constructor(client: HealthClient, scope: CoroutineScope, marker: a60) : this(client, scope, 8)

    fun runWithCallback(i: Int, s: String, callback: dk1) {
        val block = hi(this, i, null)
        CallbackRunner.run(scope, callback, s, block)
    }

    suspend fun aggregateSteps(instant: Instant, instant1: Instant): Long {
        val set = setOf(pl2.g)
        // Equal start and end instants also fail, because isBefore is strict; the resulting
        // IllegalArgumentException propagates to the caller.
        require(instant.isBefore(instant1)) { "end time needs be after start time" }
        val res = client.aggregate(c4(set, TimeWindow(instant, instant1, null), emptySet())) as l4
        // A window with no aggregated value yields 0 rather than null.
        val q = res.a(pl2.g) as Long? ?: 0L
        Log.i("FLUTTER_HEALTH::SUCCESS", "returning $q steps")
        return q
    }

    suspend fun aggregateStepsExcluding(
        instant: Instant,
        instant1: Instant,
        list: List<*>
    ): Long {
        var q = 0L
        var after: String? = null

        // Reads the step records page by page until no page token is left
        do {
            val recordType = pl2::class
            // The instants never change inside the loop, so only the first pass can throw here.
            require(instant.isBefore(instant1)) { "end time needs be after start time" }
            // The first request has a null page token, so it asks for the first page of at most
            // 5000 records.
            val request = RecordsQuery(
                recordType,
                TimeWindow(instant, instant1, null),
                pageSize = 5000,
                pageToken = after,
            )
            val response = o64.c(client, request) as RecordsPage
            // Each record returned by a60.d for the list and this page is cast to pl2, and its e
            // value is added to the running total.
            for (record in a60.d(list, response.records)) {
                q += (record as pl2).e
            }
            after = response.pageToken
        } while (after != null)

        Log.i("FLUTTER_HEALTH::SUCCESS", "returning $q steps (excluding $list)")
        return q
    }

    fun handleCall(call: yj1, result: bk1, failureResult: Any?, handler: bq0) {
        when (mode) {
            9 -> {
                // The non-null assertions make a missing dataTypeKey, startTime, endTime, value or
                // recordingMethod throw NullPointerException, while the remaining keys may be
                // absent.
                val receivedType = call.a<String>("dataTypeKey")!!
                val startTime = call.a<Number>("startTime")!!.toLong()
                val endTime = call.a<Number>("endTime")!!.toLong()
                val healthValue = call.a<Number>("value")!!.toDouble()
                val clientRecordId = call.a<String>("clientRecordId")
                val clientRecordVersion = call.a<Double>("clientRecordVersion")
                val recordingMethod = call.a<Number>("recordingMethod")!!.toInt()
                val deviceType = call.a<Int>("deviceType")
                val mindfulnessSessionType = call.a<String>("mindfulnessSessionType")
                val title = call.a<String>("title")
                val notes = call.a<String>("notes")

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
                    // reported through sendError, labelled as the call's a value followed by the
                    // type in parentheses, and nothing is written.
                    if (LambdaHelper.rangeCheckedTypes.contains(receivedType)) {
                        val instant = Instant.ofEpochMilli(startTime)
                        val instant2 = Instant.ofEpochMilli(endTime)
                        LambdaHelper.checkTimeRange(instant, instant2)
                    }
                } catch (e: IllegalArgumentException) {
                    FieldContainer.sendError(result, e, "${call.a}($receivedType)")
                    return
                }

                // If createRecord rejects the values, the failure is logged and failureResult is
                // sent instead of an error.
                val record = try {
                    LambdaHelper.createRecord(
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
                    result.c(failureResult)
                    return
                }

                if (record == null) {
                    result.c(failureResult)
                } else {
                    // This method does not reply on this path: result and failureResult go to the
                    // launched g20 block (variant 1).
                    scope.launch(block = g20(handler, this, record, receivedType, result, failureResult, null, 1))
                }
            }
            else -> {
                // A missing activityType throws; an unknown name maps to null and gets
                // failureResult.
                val workoutType = WorkoutTypes.byName[call.a<String>("activityType")!!]

                if (workoutType == null) {
                    result.c(failureResult)
                    Log.w("FLUTTER_HEALTH::ERROR", "[Health Connect] Workout type not supported")
                } else {
                    scope.launch(block = g20(handler, this, call, workoutType, result, failureResult, null, 2))
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun logUnsupportedType(dataTypeKey: String, result: bk1) {
            Log.w("FLUTTER_HEALTH::ERROR", "Datatype $dataTypeKey not found in HC")
            // Unsupported types are answered with false rather than an error.
            result.c(false)
        }
    }
}
