/*
 * Tests HealthRecordsReader's paging, permission handling and page-size fallback against the
 * in-memory HealthDataService. Each test grants platform permissions and inserts records at whole
 * minutes from t0. It reads a one-hour window and follows nextPageToken until it is null. The
 * output lambda maps each record to its id, so a page's data is a list of ids. Stored records,
 * grants, page limit and SDK level are reset before and after each test.
 */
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
    /**
     * Returns no related or linked records for any request.
     */
    private val none = object : RecordSource {
        override suspend fun readRelated(recordClass: KClass<out Record>, start: Instant, budget: Int, ids: Set<String>, origins: Set<String>) = listOf<Any?>()
        override suspend fun readLinked(start: Instant, ids: Set<String>, origins: Set<String>) = listOf<Any?>()
    }
    // A client whose every read is refused.
    private val refusing get() = object : HealthClient by client {
        // Refuses with SecurityException, so the reader's denial handling is exercised.
        override suspend fun readRecords(query: RecordsQuery): RecordsPage = throw SecurityException()
    }

    @Before fun platform() = ShadowServiceManager.addBinderService("healthconnect", IHealthConnectService::class.java, IHealthConnectService.Default()).also { clear() }
    @After fun clear() {
        // Restores the sample limit and SDK level that tests change.
        HealthDataService.records.clear(); HealthDataService.granted.clear(); HealthDataService.maxPageSamples = 100_000
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
    }

    private fun grant(p: String) = HealthDataService.granted.add("android.permission.health.$p")
    /**
     * Steps records last 30 s; heart-rate series last 1 s with one sample.
     */
    private fun insert(c: HealthClient, minutes: List<Long>, hr: Boolean = false) = runBlocking {
        c.insertRecords(minutes.map { t0.plusSeconds(it * 60) }.map {
            if (hr) HeartRateSeries(it, it.plusSeconds(1), listOf(Sample(it, 60)), Metadata()) else StepsRecord(it, it.plusSeconds(30), 1, Metadata())
        })
    }
    /**
     * Data is reduced to record ids; hr supplies the client behind the heart-rate RecordReader.
     */
    private fun reader(c: HealthClient = client, hr: HealthClient = c) = HealthRecordsReader(c, MainScope(), RecordTypes(),
        { r, _, _, _, _, _, _, out -> r.mapTo(out) { (it as Record).metadata.id } }, { _, _, _ -> }, none, none, RecordReader(RecordFilter(hr), ReadOptions()), pkg)
    private fun read(r: HealthRecordsReader, type: String = "STEPS", limit: Int = 100, token: String? = null): Any {
        var out: Any? = null
        // The token string goes through RecordsPageToken.parse, so every follow-up read also
        // round-trips its token.
        runBlocking { r.read(ReadRequest(type, null, t0, t0.plusSeconds(3600), listOf(), limit, token?.let(RecordsPageToken::parse), null, null)) { out = it } }
        return out!!
    }

    // Every page of a read, following its tokens.
    private fun pages(r: HealthRecordsReader, type: String, limit: Int): List<Map<*, *>> {
        val pages = arrayListOf(read(r, type, limit) as Map<*, *>)
        while (pages.last()["nextPageToken"] != null) pages += read(r, type, limit, pages.last()["nextPageToken"] as String) as Map<*, *>
        return pages
    }

    @Test fun readOfMoreThanAPageGivesEachRecordOnce() {
        grant("READ_STEPS")
        // Thirteen records: minute 2 twice and minute 5 three times.
        val ids = insert(client, listOf(0, 1, 2, 2, 3, 4, 5, 5, 5, 6, 7, 8, 9))
        val pages = pages(reader(), "STEPS", 3)
        assertTrue((pages[0]["nextPageToken"] as String).startsWith("v1:3:"))
        // Pages of 3 end past the records that share their last time.
        assertEquals(listOf(4, 5, 3, 1), pages.map { (it["data"] as List<*>).size })
        assertEquals(ids, pages.flatMap { it["data"] as List<*> })
    }

    @Test fun resumedPagesHoldOnlyRecordsInTheWindow() {
        grant("READ_STEPS")
        // Minutes from t0: P1 [-20, 10), P2 [-10, 10), Q [-5, -4), S [5, 5.5); the page after P1 resumes at P2's start.
        val ids = runBlocking { client.insertRecords(listOf(-20L to 30L, -10L to 20L, -5L to 1L, 5L to 0L).map { (from, minutes) ->
            t0.plusSeconds(from * 60).let { StepsRecord(it, it.plusSeconds(minutes * 60 + 30), 1, Metadata()) }
        }) }
        // Q ends at minus 3.5 minutes, before the window, so pages of one give P1, P2 and S.
        assertEquals(listOf(ids[0], ids[1], ids[3]), pages(reader(), "STEPS", 1).flatMap { it["data"] as List<*> })
    }

    @Test fun readNeedsThePlatformPermission() {
        // Without a read grant the reply is AccessDenied.
        assertEquals(AccessDenied, read(reader()))
        // Workouts are read under the platform's exercise permission.
        val w = runBlocking { HealthDataService.connect("other.app").insertRecords(listOf(WorkoutRecord(t0, t0.plusSeconds(60), 0, null, Metadata()))) }
        grant("READ_EXERCISE")
        // The other app's workout is returned once READ_EXERCISE is granted.
        assertEquals(w, (read(reader(), "WORKOUT") as Map<*, *>)["data"])
    }

    @Test fun ownRecordsReadCarriesPermissionDenied() {
        // Only write grants, so reads see our own records.
        grant("WRITE_STEPS"); grant("WRITE_HEART_RATE")
        val own = insert(client, listOf(1, 2))
        insert(HealthDataService.connect("other.app"), listOf(1, 2, 3))
        val page = read(reader(), limit = 1) as Map<*, *>
        // The other app's three records are left out and the page is marked permissionDenied.
        assertEquals(listOf(own[0]), page["data"])
        assertEquals(true, page["permissionDenied"])
        // The token carries on to our second record.
        assertEquals(listOf(own[1]), (read(reader(), limit = 1, token = page["nextPageToken"] as String) as Map<*, *>)["data"])
        // A refused heart-rate count turns to records; a refused own read below 34 is AccessDenied.
        // Its o1: token goes on with record pages.
        val hr = insert(client, listOf(4, 5), true)
        // With heart-rate reads refused, each record comes back on its own page, each marked
        // denied.
        val hrPages = pages(reader(hr = refusing), "HEART_RATE", 100)
        assertEquals(hr.map { listOf(it) }, hrPages.map { it["data"] })
        assertTrue(hrPages.all { it["permissionDenied"] == true })
        val c = refusing
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 33)
        // At level 33 a refused read gives AccessDenied instead.
        assertEquals(AccessDenied, read(reader(c)))
    }

    @Test fun tooLargePageIsReadSmaller() {
        grant("READ_STEPS")
        insert(client, (0L until 25).toList())
        HealthDataService.maxPageSamples = 20
        // With a 20-sample limit, 25 records come back as a smaller page of 10.
        assertEquals(10, ((read(reader()) as Map<*, *>)["data"] as List<*>).size)
        HealthDataService.maxPageSamples = 1
        // A limit of 1 cannot be met, so TransactionTooLargeException reaches the caller.
        assertTrue(runCatching { read(reader()) }.exceptionOrNull() is TransactionTooLargeException)
    }
}
