/*
 * The cursor reader of heart-rate series: reads a time range through PagedTimeReader over the
 * records its filter selects, and gives the records with the cursor that resumes the read.
 */
package unnamed

import android.os.Build
import java.time.Instant
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** The records a reader reads: those of client from origins (empty: every app). */
class RecordFilter(val client: HealthClient, val origins: Set<String> = emptySet()) {
    fun withOrigin(packageName: String) = RecordFilter(client, setOf(packageName))
}

class ReadOptions(val apiVersion: Int = Build.VERSION.SDK_INT, val descending: Boolean = false)

class RecordReader(val filter: RecordFilter, val options: ReadOptions, val ownOnly: Boolean = false) {
    class Page(val records: List<Any?>, val nextCursor: PageToken?)

    /** Reads from cursor (or start) up to limit values, skipping empty pages. */
    suspend fun read(start: Instant, end: Instant, limit: Int, cursor: PageToken?): Page =
        suspendCoroutineUninterceptedOrReturn { fetch(this, start, end, limit to cursor, it) }

    companion object {
        /** read's body as compiled Kotlin has it: it suspends in StateMachineContinuation and resumes through it. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun fetch(owner: RecordReader, start: Instant?, end: Instant?, call: Pair<Int, PageToken?>?, continuation: Continuation<*>): Any? {
            val frame = if (continuation is StateMachineContinuation && continuation.label and Int.MIN_VALUE != 0) {
                continuation.also { it.label -= Int.MIN_VALUE }
            } else {
                StateMachineContinuation(owner, continuation as Continuation<Any?>)
            }
            val reader = PagedTimeReader(HistogramSource(owner.filter), owner.options.apiVersion, owner.options.descending)
            var token: PageToken?
            var value: Any?
            if (frame.label == 0) {
                frame.start = start
                frame.end = end
                frame.items = ArrayList<Any?>()
                frame.longValue = call!!.first.toLong()
                token = call.second
                frame.label = 1
                value = null
            } else {
                value = ContinuationFrame.valueOf(frame.result)
                token = null
            }
            val items = frame.items as MutableList<Any?>
            while (true) {
                if (value == null) {
                    val from = token
                    value = (suspend { reader.readPage(frame.start, frame.end, frame.longValue.toInt(), from) })
                        .startCoroutineUninterceptedOrReturn(frame as Continuation<PageResult>)
                    if (value === COROUTINE_SUSPENDED) return value
                }
                val page = value as PageResult
                items.addAll(page.entries)
                token = page.nextPage
                if (items.isNotEmpty() || token == null) return Page(items, token)
                value = null
            }
        }
    }
}
