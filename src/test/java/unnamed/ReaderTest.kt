package unnamed

import android.health.connect.aidl.IHealthConnectService
import android.os.Build
import android.os.TransactionTooLargeException
import java.time.Instant
import kotlin.reflect.KClass
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowServiceManager
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class ReaderTest {
    private val pkg = RuntimeEnvironment.getApplication().packageName
    private val client get() = MultiplexedStrategy.getHealthConnectClient(RuntimeEnvironment.getApplication())!!
    private val t0 = Instant.ofEpochSecond(9_000_000)
    private val none = object : RecordSource {
        override suspend fun readRelated(recordClass: KClass<out Record>, start: Instant, budget: Int, ids: Set<String>, origins: Set<String>) = listOf<Any?>()
        override suspend fun readLinked(start: Instant, ids: Set<String>, origins: Set<String>) = listOf<Any?>()
    }
    // A client whose every read is refused.
    private val refusing get() = object : HealthClient by client {
        override suspend fun readRecords(query: RecordsQuery): RecordsPage = throw SecurityException()
    }

    @Before fun platform() = ShadowServiceManager.addBinderService("healthconnect", IHealthConnectService::class.java, IHealthConnectService.Default()).also { clear() }
    @After fun clear() {
        HealthDataService.records.clear(); HealthDataService.granted.clear(); HealthDataService.maxPageSamples = 100_000
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
    }

    private fun grant(p: String) = HealthDataService.granted.add("android.permission.health.$p")
    private fun insert(c: HealthClient, minutes: List<Long>, hr: Boolean = false) = runBlocking {
        c.insertRecords(minutes.map { t0.plusSeconds(it * 60) }.map {
            if (hr) HeartRateSeries(it, it.plusSeconds(1), listOf(Sample(it, 60)), Metadata()) else pl2(it, it.plusSeconds(30), 1, Metadata())
        })
    }
    private fun reader(c: HealthClient = client, hr: HealthClient = c) = HealthRecordsReader(c, MainScope(), RecordTypes(),
        { r, _, _, _, _, _, _, out -> r.mapTo(out) { (it as Record).metadata.id } }, { _, _, _ -> }, none, none, RecordReader(RecordFilter(hr), ReadOptions()), pkg)
    private fun read(r: HealthRecordsReader, type: String = "STEPS", limit: Int = 100, token: String? = null): Any {
        var out: Any? = null
        runBlocking { r.read(ReadRequest(type, null, t0, t0.plusSeconds(3600), listOf(), limit, token?.let(RecordsPageToken::parse), null, null)) { out = it } }
        return out!!
    }

    @Test fun readOfMoreThanAPageGivesEachRecordOnce() {
        grant("READ_STEPS")
        val ids = insert(client, listOf(0, 1, 2, 2, 3, 4, 5, 5, 5, 6, 7, 8, 9))
        val pages = ArrayList<List<*>>()
        var token: String? = null
        do {
            val page = read(reader(), limit = 3, token = token) as Map<*, *>
            pages += page["data"] as List<*>
            token = page["nextPageToken"] as String?
            if (pages.size == 1) assertTrue(token!!.startsWith("v1:3:"))
        } while (token != null)
        // Pages of 3 end past the records that share their last time.
        assertEquals(listOf(4, 5, 3, 1), pages.map { it.size })
        assertEquals(ids, pages.flatten())
    }

    @Test fun noPermissionGetsAccessDenied() {
        assertEquals(AccessDenied, read(reader()))
    }

    @Test fun ownRecordsReadCarriesPermissionDenied() {
        grant("WRITE_STEPS"); grant("WRITE_HEART_RATE")
        val own = insert(client, listOf(1, 2))
        insert(HealthDataService.connect("other.app"), listOf(1, 2, 3))
        val page = read(reader(), limit = 1) as Map<*, *>
        assertEquals(listOf(own[0]), page["data"])
        assertEquals(true, page["permissionDenied"])
        assertEquals(listOf(own[1]), (read(reader(), limit = 1, token = page["nextPageToken"] as String) as Map<*, *>)["data"])
        // A refused heart-rate count turns to records; a refused own read below 34 is AccessDenied.
        val hr = insert(client, listOf(4), true)
        assertEquals(mapOf("data" to hr, "nextPageToken" to null, "permissionDenied" to true), read(reader(hr = refusing), "HEART_RATE"))
        val c = refusing
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 33)
        assertEquals(AccessDenied, read(reader(c)))
    }

    @Test fun tooLargePageIsReadSmaller() {
        grant("READ_STEPS")
        insert(client, (0L until 25).toList())
        HealthDataService.maxPageSamples = 20
        assertEquals(10, ((read(reader()) as Map<*, *>)["data"] as List<*>).size)
        HealthDataService.maxPageSamples = 1
        assertTrue(runCatching { read(reader()) }.exceptionOrNull() is TransactionTooLargeException)
    }
}
