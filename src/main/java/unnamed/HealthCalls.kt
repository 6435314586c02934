/*
 * The pieces HealthRecords works with: the blocks it launches, the reply helpers, and the builders
 * of the records it writes.
 */
package unnamed

import android.health.connect.datatypes.ExerciseSessionType as T
import android.util.Log
import java.time.Instant
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object OriginFilter {
    /** The records not written by any of the origins listed. */
    fun excluding(origins: List<*>, records: List<Record>) = records.filter { it.metadata.dataOrigin !in origins }
}

object RecordPages {
    suspend fun read(client: HealthClient, query: RecordsQuery) = client.readRecords(query)
}

/** Receives the outcome of work run through CallbackRunner, under the label it was run with. */
fun interface OutcomeCallback {
    fun onOutcome(label: String, outcome: Result<Any?>)
}

/** Where replies to a call are posted. */
fun interface ReplyPoster {
    fun post(reply: Runnable)
}

object CallbackRunner {
    fun run(scope: CoroutineScope, callback: OutcomeCallback, label: String, block: suspend () -> Any?): Job =
        scope.launch { callback.onOutcome(label, runCatching { block() }) }
}

/** The work runWithCallback launches. */
class CallbackWork(owner: HealthRecords, private val i: Int, completion: Continuation<*>?) : suspend () -> Any? {
    override suspend fun invoke(): Any? = i
}

/** Variant 1 inserts the record subject (of type detail); variant 2 builds the workout of type detail from the call subject and inserts it. */
class WriteBlock(
    private val handler: ReplyPoster, private val owner: HealthRecords, private val subject: Any, private val detail: Any,
    private val result: MethodResult, private val failureResult: Any?, completion: Continuation<*>?, private val variant: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val reply = try {
            val record = if (variant == 1) subject as Record else (subject as MethodCall).let {
                WorkoutRecord(Instant.ofEpochMilli(it.argument<Number>("startTime")!!.toLong()), Instant.ofEpochMilli(it.argument<Number>("endTime")!!.toLong()),
                    detail as Int, it.argument<String>("title"), MetadataBuilder.build(0, null, null, null))
            }
            owner.client.insertRecords(listOf(record))
            true
        } catch (e: Exception) {
            Log.e("FLUTTER_HEALTH::ERROR", "Error writing $detail: ${e.message}")
            failureResult
        }
        handler.post { result.success(reply) }
    }
}

object RecordWrites {
    val rangeCheckedTypes = setOf("STEPS", "HEART_RATE")

    fun checkTimeRange(start: Instant, end: Instant) = require(start.isBefore(end)) { "end time needs be after start time" }

    /** The record of the type named, or null for a type it does not write; a negative value is rejected. */
    fun createRecord(type: String, start: Long, end: Long, value: Double, metadata: Metadata, mindfulnessSessionType: String?, title: String?, notes: String?): Record? {
        require(value >= 0) { "negative value $value" }
        val from = Instant.ofEpochMilli(start)
        val to = Instant.ofEpochMilli(end)
        return when (type) {
            "STEPS" -> StepsRecord(from, to, value.toLong(), metadata)
            "HEART_RATE" -> HeartRateSeries(from, to, listOf(Sample(from, value.toLong())), metadata)
            else -> null
        }
    }
}

/** The workouts a call may name, each with the platform's code for it (inlined, so present below API 34 too). */
object WorkoutTypes {
    val byName = mapOf("OTHER" to T.EXERCISE_SESSION_TYPE_OTHER_WORKOUT, "BIKING" to T.EXERCISE_SESSION_TYPE_BIKING,
        "RUNNING" to T.EXERCISE_SESSION_TYPE_RUNNING, "SWIMMING" to T.EXERCISE_SESSION_TYPE_SWIMMING_POOL, "WALKING" to T.EXERCISE_SESSION_TYPE_WALKING)
}

object ErrorReplies {
    fun sendError(result: MethodResult, e: Exception, label: String) = result.error(label, e.message, null)
}
