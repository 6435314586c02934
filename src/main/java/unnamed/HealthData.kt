/*
 * The project's health record model: every record has metadata (its id and the package that wrote
 * it), timed records have a time (the start of an interval), and series records carry samples.
 */
package unnamed

import java.time.Instant
import kotlin.reflect.KClass

/** id and dataOrigin are set by the health data service when the record is inserted. */
class Metadata(val recordingMethod: Int = 0, val clientRecordId: String? = null, val clientRecordVersion: Long = 0, val deviceType: Int? = null) {
    var id = ""
    var dataOrigin = ""
}

abstract class Record(val metadata: Metadata)

/** time is the record's instant, or the start of its interval, which ends at endTime. */
abstract class TimedRecord(val time: Instant, val endTime: Instant, metadata: Metadata) : Record(metadata)

/** Steps: count steps between time and endTime; COUNT_TOTAL names the step total an aggregate request asks for. */
class StepsRecord(time: Instant, endTime: Instant, val count: Long, metadata: Metadata) : TimedRecord(time, endTime, metadata) {
    companion object {
        const val COUNT_TOTAL = "steps.total"
    }
}

class Sample(val time: Instant, val beatsPerMinute: Long)

/** A heart-rate series; as a paging entry its values are its sample times. */
class HeartRateSeries(time: Instant, endTime: Instant, val samples: List<Sample>, metadata: Metadata) :
    TimedRecord(time, endTime, metadata), TimedEntry {
    override val values: List<Instant> get() = samples.map { it.time }
}

/** A record with many fields, so its pages are kept smaller. */
class HeavyRecord(time: Instant, endTime: Instant, val fields: Map<String, Double>, metadata: Metadata) : TimedRecord(time, endTime, metadata)

class WorkoutRecord(time: Instant, endTime: Instant, val type: Int, val title: String?, metadata: Metadata) : TimedRecord(time, endTime, metadata)

object MetadataBuilder {
    fun build(recordingMethod: Int, clientRecordId: String?, clientRecordVersion: Long?, deviceType: Int?) =
        Metadata(recordingMethod, clientRecordId, clientRecordVersion ?: 0, deviceType)
}

/** The record class behind each data type name, and how many samples a record holds. */
class RecordTypes {
    fun sampleCount(record: Record): Int = (record as? TimedEntry)?.values?.size ?: 0

    companion object {
        val byName: Map<String, KClass<out Record>> = mapOf(
            "STEPS" to StepsRecord::class, "HEART_RATE" to HeartRateSeries::class, "NUTRITION" to HeavyRecord::class,
            "WORKOUT" to WorkoutRecord::class, "WORKOUT_ROUTE" to WorkoutRecord::class,
        )
        val seriesTypes: Set<KClass<out Record>> = setOf(HeartRateSeries::class)

        fun classOf(dataType: String) = byName[dataType] ?: throw IllegalArgumentException("Unknown data type $dataType")
    }
}

object SessionTypes {
    val names = setOf("WORKOUT", "SLEEP_SESSION")
}
