/*
 * Tests HealthRecords' step aggregation, its writeData and writeWorkoutData call handlers and its
 * callback helpers against the platform client. Replies to a MethodResult are collected in order
 * so that each call's success or error text can be compared. A CoroutineScope on
 * Dispatchers.Unconfined lets launched handler work start on the calling thread. Stored records
 * are checked directly in HealthDataService.records.
 */
package unnamed

import android.health.connect.aidl.IHealthConnectService
import android.health.connect.datatypes.ExerciseSessionType
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowServiceManager

@RunWith(RobolectricTestRunner::class)
class HealthRecordsTest {
    private val app = RuntimeEnvironment.getApplication().packageName
    private val t = Instant.ofEpochSecond(1000)
    /**
     * Successes add their value; errors add "code: message".
     */
    private val replies = ArrayList<Any?>()
    private val result = object : MethodResult {
        override fun success(value: Any?) { replies += value }
        override fun error(code: String, message: String?, details: Any?) { replies += "$code: $message" }
    }
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private lateinit var client: HealthClient

    @Before fun setUp() {
        ShadowServiceManager.addBinderService("healthconnect", IHealthConnectService::class.java, IHealthConnectService.Default())
        HealthDataService.records.clear()
        client = MultiplexedStrategy.getHealthConnectClient(RuntimeEnvironment.getApplication())!!
    }

    /**
     * n records two seconds apart, each one second long, all with the same count.
     */
    private fun steps(n: Int, count: Long) = (0 until n).map { StepsRecord(t.plusSeconds(it * 2L), t.plusSeconds(it * 2L + 1), count, Metadata()) }

    @Test fun aggregateStepsTotalsTheWindow() = runBlocking {
        client.insertRecords(steps(2, 4))
        val h = HealthRecords(client, scope, 9)
        // Two records of 4 give 8; a later window holds none and gives 0; an empty window throws.
        assertEquals(8L, h.aggregateSteps(t, t.plusSeconds(60)))
        assertEquals(0L, h.aggregateSteps(t.plusSeconds(60), t.plusSeconds(120)))
        assertTrue(runCatching { h.aggregateSteps(t, t) }.exceptionOrNull() is IllegalArgumentException)
    }

    @Test fun aggregateStepsExcludingPagesAndDropsOrigins() = runBlocking {
        // 5001 records of 1 step each, more than a single read page in the test name's sense.
        client.insertRecords(steps(5001, 1))
        // Granting read lets the other app's record be counted at all.
        HealthDataService.granted += "android.permission.health.READ_STEPS"
        HealthDataService.connect("other.app").insertRecords(steps(1, 100))
        val h = HealthRecords(client, scope, 9)
        // Excluding the other app leaves our 5001; excluding our own package leaves its 100.
        assertEquals(5001L, h.aggregateStepsExcluding(t, t.plusSeconds(20000), listOf("other.app")))
        assertEquals(100L, h.aggregateStepsExcluding(t, t.plusSeconds(20000), listOf(app)))
    }

    @Test fun modeNineWritesOneRecord() {
        val h = HealthRecords(client, scope, 9)
        // The base call is valid; each pair overrides or adds one argument, and the trailing block
        // runs posted work inline.
        fun write(vararg a: Pair<String, Any?>) = h.handleCall(MethodCall("writeData", mapOf("dataTypeKey" to "STEPS", "startTime" to 1000L,
            "endTime" to 2000L, "value" to 5.0, "recordingMethod" to 0) + a), result, "failed") { it.run() }
        for (k in listOf("dataTypeKey", "startTime", "endTime", "value", "recordingMethod"))
            // A missing required argument throws rather than replying.
            assertTrue(runCatching { write(k to null) }.exceptionOrNull() is NullPointerException)
        write("endTime" to 1000L)
        write("value" to -1.0)
        write("dataTypeKey" to "UNKNOWN")
        write("clientRecordId" to "c1")
        // Equal start and end replies an error with this text. A negative value and an unknown
        // type reply "failed". A client record id write succeeds with true.
        assertEquals(listOf("writeData(STEPS): end time needs be after start time", "failed", "failed", true), replies)
        // Only the last write is stored; its 5.0 becomes a count of 5.
        val r = HealthDataService.records.single() as StepsRecord
        assertEquals(5L, r.count)
        assertEquals("c1", r.metadata.clientRecordId)
    }

    @Test fun otherModesWriteTheNamedWorkout() {
        val h = HealthRecords(client, scope, OriginFilter)
        fun write(type: String, end: Long? = 2000L) = h.handleCall(MethodCall("writeWorkoutData", mapOf("activityType" to type, "startTime" to 1000L,
            "endTime" to end, "title" to "morning")), result, "failed") { it.run() }
        write("FLYING")
        write("RUNNING", end = null)
        write("RUNNING")
        // An unknown activity and a null end both fail; only the RUNNING workout is stored.
        assertEquals(listOf("failed", "failed", true), replies)
        val w = HealthDataService.records.single() as WorkoutRecord
        assertEquals(ExerciseSessionType.EXERCISE_SESSION_TYPE_RUNNING, w.type)
        assertEquals("morning", w.title)
        assertEquals(Instant.ofEpochMilli(2000), w.endTime)
    }

    @Test fun runWithCallbackReportsAndUnsupportedTypeRepliesFalse() {
        var got: Pair<String, Result<Any?>>? = null
        // The callback gets the label and a success wrapping the value.
        HealthRecords(client, scope, 9).runWithCallback(4, "label") { l, o -> got = l to o }
        assertEquals("label" to Result.success(4), got)
        HealthRecords.logUnsupportedType("X", result)
        // Unsupported types reply false instead of an error.
        assertEquals(listOf(false), replies)
    }
}
