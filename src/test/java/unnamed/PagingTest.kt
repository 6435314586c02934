package unnamed

import android.health.connect.aidl.IHealthConnectService
import java.time.Instant
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowServiceManager

@RunWith(RobolectricTestRunner::class)
class PagingTest {
    // Robolectric declares the platform's health service without a binder; the test supplies one.
    @Before fun platform() = ShadowServiceManager.addBinderService("healthconnect", IHealthConnectService::class.java, IHealthConnectService.Default())

    private val client get() = MultiplexedStrategy.getHealthConnectClient(RuntimeEnvironment.getApplication())!!

    /** Inserts one series per start, with a sample each second for n seconds. */
    private fun insert(starts: List<Long>, n: Int = 5) = runBlocking {
        client.insertRecords(starts.map { s ->
            val t = (0 until n).map { Instant.ofEpochMilli(s + it * 1000L) }
            HeartRateSeries(t.first(), t.last().plusMillis(1), t.map { Sample(it, 70) }, Metadata())
        })
    }

    private fun ids(r: PageResult) = r.entries.map { (it as Record).metadata.id }

    @Test
    fun bucketRules() = runBlocking {
        fun buckets(times: List<Long>, window: Long, depth: Int = 0) = runBlocking {
            MultiplexedStrategy.kindOne.computeBuckets(0, Long.MAX_VALUE, window, 10, SliceCounter { s, e, st ->
                (s until e step st).map { a -> times.count { it >= a && it < minOf(e, a + st) }.toLong() }
            }, true, depth)
        }
        assertNull(buckets(emptyList(), 64000))
        // 4, 5 and 3 in the first three slices: the 3 would pass the threshold, so it opens a second bucket.
        val closed = buckets(List(4) { it.toLong() } + List(5) { 1000L + it } + List(3) { 2000L + it }, 5000)!!
        assertEquals(listOf(2000L, 5000L), closed.boundaries)
        assertEquals(listOf(9L, 3L), closed.counts)
        assertEquals(16, buckets((0 until 64).flatMap { s -> List(6) { s * 1000L + it } }, 64000)!!.boundaries.size)
        // A large slice after others ends the summary before it; a large first slice is narrowed, down to depth 3.
        assertEquals(listOf(3000L), buckets(listOf(0L, 1000, 2000) + List(50) { 3000L + it }, 64000)!!.boundaries)
        val large = List(50) { it.toLong() }
        assertEquals(listOf(1000L), buckets(large, 128000)!!.boundaries)
        assertEquals(listOf(2000L), buckets(large, 64L * 64 * 64 * 64 * 2000)!!.boundaries)
        assertEquals(listOf(2000L), buckets(large, 128000, 3)!!.boundaries)
    }

    @Test
    fun readOverSeveralPagesReturnsEveryEntryOnce() = runBlocking {
        val base = 1_000_000_000L
        // One series begun before the read, forty inside it, closer together in its second half, then a burst of
        // thirty one-sample series within a second, more than a page holds.
        val ids = insert(listOf(base - 2000) + (0 until 20).map { base + it * 60_000L } + (0 until 20).map { base + 1_200_000L + it * 6000L }) +
            insert((0 until 30).map { base + 2_000_000L + it * 10L }, 1)
        val reader = PagedTimeReader(HistogramSource(RecordFilter(client)), 35, false)
        val read = ArrayList<String>()
        var token: PageToken? = null
        var pages = 0
        do {
            val page = reader.readPage(Instant.ofEpochMilli(base), Instant.ofEpochMilli(base + 3_600_000L), 12, token)
            read += ids(page)
            token = page.nextPage
            pages++
        } while (token != null)
        assertTrue(pages > 3)
        assertEquals(ids.sorted(), read.sorted())
    }

    @Test
    fun readResumesFromEncodedToken() = runBlocking {
        val base = 2_000_000_000L
        // Twenty one-sample series in a second, then ten more: the first token stops inside a window's pages.
        insert((0 until 20).map { base + it * 50L } + (0 until 10).map { base + 10_000L + it * 10_000L }, 1)
        val from = Instant.ofEpochMilli(base)
        val to = Instant.ofEpochMilli(base + 600_000L)
        val reader = PagedTimeReader(HistogramSource(RecordFilter(client)), 35, false)
        val first = reader.readPage(from, to, 10, null)
        val token = first.nextPage!!
        val resumed = PagedTimeReader(HistogramSource(RecordFilter(client)), 35, false)
            .readPage(from, to, 10, PageToken.parse(token.encode()))
        assertEquals(ids(reader.readPage(from, to, 10, token)), ids(resumed))
        assertTrue(ids(resumed).isNotEmpty() && ids(resumed).none { it in ids(first) })
    }

    @Test
    fun heartRateReadThroughRecordReader() = runBlocking {
        val base = 3_000_000_000L
        val ids = insert(listOf(base, base + 60_000L))
        // A client that suspends on each read, so the read resumes through its frame.
        val suspending = object : HealthClient by client {
            override suspend fun readRecords(query: RecordsQuery): RecordsPage = yield().let { client.readRecords(query) }
        }
        val filter = RecordFilter(suspending)
        val from = Instant.ofEpochMilli(base)
        val to = Instant.ofEpochMilli(base + 120_000L)
        val page = RecordReader(filter, ReadOptions()).read(from, to, 1000, null)
        assertEquals(ids, page.records.map { (it as HeartRateSeries).metadata.id })
        assertNull(page.nextCursor)
        assertTrue(RecordReader(filter.withOrigin("other.app"), ReadOptions(), true).read(from, to, 1000, null).records.isEmpty())
    }
}
