/*
 * Bundles several unrelated strategy roles in one class whose kind number selects behavior in
 * three places: byte-range copying, equality and toString switch on kind, while cursor mapping,
 * encoder registration, buffer encoding and point mirroring ignore it. The companion holds one
 * shared instance per kind, so callers choose a behavior by choosing an instance. The companion
 * also builds camera output configurations, applying each optional setting only on API levels that
 * support it and finalizing last. It also turns a provider status code into a client.
 * computeBuckets reads slice counts from a SliceCounter to cut a time window into buckets, and
 * narrows the window recursively through computeBucketsWithDefaults when the first slice is too
 * large.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.PointF
import android.graphics.SurfaceTexture
import android.hardware.camera2.params.OutputConfiguration
import android.media.MediaCodec
import android.media.MediaRecorder
import android.os.Build
import android.util.Base64
import android.util.Log
import android.util.Size
import android.view.Surface
import android.view.SurfaceHolder
import com.google.firebase.encoders.config.Configurator
import com.google.firebase.encoders.config.EncoderConfig
import java.nio.ByteBuffer
import java.util.Arrays

/**
 * Only kind affects behavior, and only in copyRange, areEqual and toString; every other method
 * gives the same result for every instance, so instances of different kinds are interchangeable
 * there.
 */
class MultiplexedStrategy(val kind: Int) : ByteRangeCopier, CursorMapper, EqualityPolicy, Configurator, PointMapper,
    BufferEncoder, ValueMapper, ComparisonPolicy, Describable {

    /**
     * The second argument is ignored; the instance is built from kind alone.
     */
    constructor(kind: Int, extra: Any?) : this(kind)

    /**
     * Returns a new array of exactly length bytes taken from source starting at offset, for
     * example offset 2 and length 3 on a 10-byte array yields bytes 2, 3 and 4; the source is
     * never modified.
     */
    override fun copyRange(source: ByteArray, offset: Int, length: Int): ByteArray {
        return when (kind) {
            // Arrays.copyOfRange zero-fills any part of the range that runs past the end of
            // source, so for kind 23 a range that overshoots yields trailing zeros instead of
            // failing.
            23 -> Arrays.copyOfRange(source, offset, length + offset)
            else -> {
                val copy = ByteArray(length)
                // System.arraycopy throws if offset + length exceeds source.size, so every kind
                // except 23 rejects a range that overshoots the array.
                System.arraycopy(source, offset, copy, 0, length)
                copy
            }
        }
    }

    /**
     * Reads every remaining row of the cursor into a list of built records, so the cursor must be
     * positioned before the first wanted row; it is advanced to the end but not closed here,
     * leaving its ownership with the caller.
     */
    override fun apply(value: Any?): Any? {
        val cursor = value as Cursor
        val records = ArrayList<Any?>()
        // moveToNext returns false on an empty cursor, so zero rows yield an empty list, never
        // null.
        while (cursor.moveToNext()) {
            val builder = ContextRecords.newBuilder()
            // Column 1 holds the backend name, column 2 the priority as an int and column 3
            // optional Base64 extras; column 0 is never read.
            val backendName = cursor.getString(1)
            if (backendName == null) {
                // A missing backend name abandons the whole result: rows already built are dropped
                // and null is returned if fail does not throw.
                NullChecks.fail("Null backendName")
                return null
            }
            builder.backendName = backendName
            builder.priority = PriorityValues.fromInt(cursor.getInt(2))
            val extrasText = cursor.getString(3)
            var extras: ByteArray? = null
            if (extrasText != null) {
                // Malformed input makes Base64.decode throw IllegalArgumentException, which is
                // not caught here.
                extras = Base64.decode(extrasText, Base64.DEFAULT)
            }
            // A null column leaves extras null instead of an empty array, so readers must
            // distinguish absent extras from empty ones.
            builder.extras = extras
            records.add(builder.build())
        }

        return records
    }

    /**
     * Kind 9 reports every pair as unequal, even the same object, so a caller using it treats
     * every new value as a change; every other kind uses structural equality via ==.
     */
    override fun areEqual(first: Any?, second: Any?): Boolean {
        return when (kind) {
            9 -> false
            else -> first == second
        }
    }

    /**
     * Maps each message class to its singleton encoder, one registration per class; a new message
     * type is only encodable once it has a line here, and LogEvent takes the slot between
     * LogMessage055 and LogMessage057.
     */
    override fun configure(registry: EncoderConfig<*>) {
        registry.registerEncoder(LogMessage001::class.java, LogMessage001Encoder.INSTANCE)
        registry.registerEncoder(LogMessage002::class.java, LogMessage002Encoder.INSTANCE)
        registry.registerEncoder(LogMessage003::class.java, LogMessage003Encoder.INSTANCE)
        registry.registerEncoder(LogMessage004::class.java, LogMessage004Encoder.INSTANCE)
        registry.registerEncoder(LogMessage005::class.java, LogMessage005Encoder.INSTANCE)
        registry.registerEncoder(LogMessage006::class.java, LogMessage006Encoder.INSTANCE)
        registry.registerEncoder(LogMessage007::class.java, LogMessage007Encoder.INSTANCE)
        registry.registerEncoder(LogMessage008::class.java, LogMessage008Encoder.INSTANCE)
        registry.registerEncoder(LogMessage009::class.java, LogMessage009Encoder.INSTANCE)
        registry.registerEncoder(LogMessage010::class.java, LogMessage010Encoder.INSTANCE)
        registry.registerEncoder(LogMessage011::class.java, LogMessage011Encoder.INSTANCE)
        registry.registerEncoder(LogMessage012::class.java, LogMessage012Encoder.INSTANCE)
        registry.registerEncoder(LogMessage013::class.java, LogMessage013Encoder.INSTANCE)
        registry.registerEncoder(LogMessage014::class.java, LogMessage014Encoder.INSTANCE)
        registry.registerEncoder(LogMessage015::class.java, LogMessage015Encoder.INSTANCE)
        registry.registerEncoder(LogMessage016::class.java, LogMessage016Encoder.INSTANCE)
        registry.registerEncoder(LogMessage017::class.java, LogMessage017Encoder.INSTANCE)
        registry.registerEncoder(LogMessage018::class.java, LogMessage018Encoder.INSTANCE)
        registry.registerEncoder(LogMessage019::class.java, LogMessage019Encoder.INSTANCE)
        registry.registerEncoder(LogMessage020::class.java, LogMessage020Encoder.INSTANCE)
        registry.registerEncoder(LogMessage021::class.java, LogMessage021Encoder.INSTANCE)
        registry.registerEncoder(LogMessage022::class.java, LogMessage022Encoder.INSTANCE)
        registry.registerEncoder(LogMessage023::class.java, LogMessage023Encoder.INSTANCE)
        registry.registerEncoder(LogMessage024::class.java, LogMessage024Encoder.INSTANCE)
        registry.registerEncoder(LogMessage025::class.java, LogMessage025Encoder.INSTANCE)
        registry.registerEncoder(LogMessage026::class.java, LogMessage026Encoder.INSTANCE)
        registry.registerEncoder(LogMessage027::class.java, LogMessage027Encoder.INSTANCE)
        registry.registerEncoder(LogMessage028::class.java, LogMessage028Encoder.INSTANCE)
        registry.registerEncoder(LogMessage029::class.java, LogMessage029Encoder.INSTANCE)
        registry.registerEncoder(LogMessage030::class.java, LogMessage030Encoder.INSTANCE)
        registry.registerEncoder(LogMessage031::class.java, LogMessage031Encoder.INSTANCE)
        registry.registerEncoder(LogMessage032::class.java, LogMessage032Encoder.INSTANCE)
        registry.registerEncoder(LogMessage033::class.java, LogMessage033Encoder.INSTANCE)
        registry.registerEncoder(LogMessage034::class.java, LogMessage034Encoder.INSTANCE)
        registry.registerEncoder(LogMessage035::class.java, LogMessage035Encoder.INSTANCE)
        registry.registerEncoder(LogMessage036::class.java, LogMessage036Encoder.INSTANCE)
        registry.registerEncoder(LogMessage037::class.java, LogMessage037Encoder.INSTANCE)
        registry.registerEncoder(LogMessage038::class.java, LogMessage038Encoder.INSTANCE)
        registry.registerEncoder(LogMessage039::class.java, LogMessage039Encoder.INSTANCE)
        registry.registerEncoder(LogMessage040::class.java, LogMessage040Encoder.INSTANCE)
        registry.registerEncoder(LogMessage041::class.java, LogMessage041Encoder.INSTANCE)
        registry.registerEncoder(LogMessage042::class.java, LogMessage042Encoder.INSTANCE)
        registry.registerEncoder(LogMessage043::class.java, LogMessage043Encoder.INSTANCE)
        registry.registerEncoder(LogMessage044::class.java, LogMessage044Encoder.INSTANCE)
        registry.registerEncoder(LogMessage045::class.java, LogMessage045Encoder.INSTANCE)
        registry.registerEncoder(LogMessage046::class.java, LogMessage046Encoder.INSTANCE)
        registry.registerEncoder(LogMessage047::class.java, LogMessage047Encoder.INSTANCE)
        registry.registerEncoder(LogMessage048::class.java, LogMessage048Encoder.INSTANCE)
        registry.registerEncoder(LogMessage049::class.java, LogMessage049Encoder.INSTANCE)
        registry.registerEncoder(LogMessage050::class.java, LogMessage050Encoder.INSTANCE)
        registry.registerEncoder(LogMessage051::class.java, LogMessage051Encoder.INSTANCE)
        registry.registerEncoder(LogMessage052::class.java, LogMessage052Encoder.INSTANCE)
        registry.registerEncoder(LogMessage053::class.java, LogMessage053Encoder.INSTANCE)
        registry.registerEncoder(LogMessage054::class.java, LogMessage054Encoder.INSTANCE)
        registry.registerEncoder(LogMessage055::class.java, LogMessage055Encoder.INSTANCE)
        registry.registerEncoder(LogEvent::class.java, LogEventEncoder.INSTANCE)
        registry.registerEncoder(LogMessage057::class.java, LogMessage057Encoder.INSTANCE)
        registry.registerEncoder(LogMessage058::class.java, LogMessage058Encoder.INSTANCE)
        registry.registerEncoder(LogMessage059::class.java, LogMessage059Encoder.INSTANCE)
        registry.registerEncoder(LogMessage060::class.java, LogMessage060Encoder.INSTANCE)
        registry.registerEncoder(LogMessage061::class.java, LogMessage061Encoder.INSTANCE)
        registry.registerEncoder(LogMessage062::class.java, LogMessage062Encoder.INSTANCE)
        registry.registerEncoder(LogMessage063::class.java, LogMessage063Encoder.INSTANCE)
        registry.registerEncoder(LogMessage064::class.java, LogMessage064Encoder.INSTANCE)
        registry.registerEncoder(LogMessage065::class.java, LogMessage065Encoder.INSTANCE)
        registry.registerEncoder(LogMessage066::class.java, LogMessage066Encoder.INSTANCE)
        registry.registerEncoder(LogMessage067::class.java, LogMessage067Encoder.INSTANCE)
        registry.registerEncoder(LogMessage068::class.java, LogMessage068Encoder.INSTANCE)
        registry.registerEncoder(LogMessage069::class.java, LogMessage069Encoder.INSTANCE)
        registry.registerEncoder(LogMessage070::class.java, LogMessage070Encoder.INSTANCE)
        registry.registerEncoder(LogMessage071::class.java, LogMessage071Encoder.INSTANCE)
        registry.registerEncoder(LogMessage072::class.java, LogMessage072Encoder.INSTANCE)
        registry.registerEncoder(LogMessage073::class.java, LogMessage073Encoder.INSTANCE)
        registry.registerEncoder(LogMessage074::class.java, LogMessage074Encoder.INSTANCE)
        registry.registerEncoder(LogMessage075::class.java, LogMessage075Encoder.INSTANCE)
        registry.registerEncoder(LogMessage076::class.java, LogMessage076Encoder.INSTANCE)
        registry.registerEncoder(LogMessage077::class.java, LogMessage077Encoder.INSTANCE)
        registry.registerEncoder(LogMessage078::class.java, LogMessage078Encoder.INSTANCE)
        registry.registerEncoder(LogMessage079::class.java, LogMessage079Encoder.INSTANCE)
        registry.registerEncoder(LogMessage080::class.java, LogMessage080Encoder.INSTANCE)
        registry.registerEncoder(LogMessage081::class.java, LogMessage081Encoder.INSTANCE)
        registry.registerEncoder(LogMessage082::class.java, LogMessage082Encoder.INSTANCE)
        registry.registerEncoder(LogMessage083::class.java, LogMessage083Encoder.INSTANCE)
        registry.registerEncoder(LogMessage084::class.java, LogMessage084Encoder.INSTANCE)
        registry.registerEncoder(LogMessage085::class.java, LogMessage085Encoder.INSTANCE)
        registry.registerEncoder(LogMessage086::class.java, LogMessage086Encoder.INSTANCE)
        registry.registerEncoder(LogMessage087::class.java, LogMessage087Encoder.INSTANCE)
        registry.registerEncoder(LogMessage088::class.java, LogMessage088Encoder.INSTANCE)
        registry.registerEncoder(LogMessage089::class.java, LogMessage089Encoder.INSTANCE)
        registry.registerEncoder(LogMessage090::class.java, LogMessage090Encoder.INSTANCE)
        registry.registerEncoder(LogMessage091::class.java, LogMessage091Encoder.INSTANCE)
        registry.registerEncoder(LogMessage092::class.java, LogMessage092Encoder.INSTANCE)
        registry.registerEncoder(LogMessage093::class.java, LogMessage093Encoder.INSTANCE)
        registry.registerEncoder(LogMessage094::class.java, LogMessage094Encoder.INSTANCE)
        registry.registerEncoder(LogMessage095::class.java, LogMessage095Encoder.INSTANCE)
        registry.registerEncoder(LogMessage096::class.java, LogMessage096Encoder.INSTANCE)
        registry.registerEncoder(LogMessage097::class.java, LogMessage097Encoder.INSTANCE)
        registry.registerEncoder(LogMessage098::class.java, LogMessage098Encoder.INSTANCE)
        registry.registerEncoder(LogMessage099::class.java, LogMessage099Encoder.INSTANCE)
        registry.registerEncoder(LogMessage100::class.java, LogMessage100Encoder.INSTANCE)
        registry.registerEncoder(LogMessage101::class.java, LogMessage101Encoder.INSTANCE)
        registry.registerEncoder(LogMessage102::class.java, LogMessage102Encoder.INSTANCE)
        registry.registerEncoder(LogMessage103::class.java, LogMessage103Encoder.INSTANCE)
        registry.registerEncoder(LogMessage104::class.java, LogMessage104Encoder.INSTANCE)
        registry.registerEncoder(LogMessage105::class.java, LogMessage105Encoder.INSTANCE)
        registry.registerEncoder(LogMessage106::class.java, LogMessage106Encoder.INSTANCE)
        registry.registerEncoder(LogMessage107::class.java, LogMessage107Encoder.INSTANCE)
        registry.registerEncoder(LogMessage108::class.java, LogMessage108Encoder.INSTANCE)
        registry.registerEncoder(LogMessage109::class.java, LogMessage109Encoder.INSTANCE)
        registry.registerEncoder(LogMessage110::class.java, LogMessage110Encoder.INSTANCE)
        registry.registerEncoder(LogMessage111::class.java, LogMessage111Encoder.INSTANCE)
        registry.registerEncoder(LogMessage112::class.java, LogMessage112Encoder.INSTANCE)
        registry.registerEncoder(LogMessage113::class.java, LogMessage113Encoder.INSTANCE)
        registry.registerEncoder(LogMessage114::class.java, LogMessage114Encoder.INSTANCE)
        registry.registerEncoder(LogMessage115::class.java, LogMessage115Encoder.INSTANCE)
        registry.registerEncoder(LogMessage116::class.java, LogMessage116Encoder.INSTANCE)
        registry.registerEncoder(LogMessage117::class.java, LogMessage117Encoder.INSTANCE)
        registry.registerEncoder(LogMessage118::class.java, LogMessage118Encoder.INSTANCE)
        registry.registerEncoder(LogMessage119::class.java, LogMessage119Encoder.INSTANCE)
        registry.registerEncoder(LogMessage120::class.java, LogMessage120Encoder.INSTANCE)
        registry.registerEncoder(LogMessage121::class.java, LogMessage121Encoder.INSTANCE)
        registry.registerEncoder(LogMessage122::class.java, LogMessage122Encoder.INSTANCE)
        registry.registerEncoder(LogMessage123::class.java, LogMessage123Encoder.INSTANCE)
        registry.registerEncoder(LogMessage124::class.java, LogMessage124Encoder.INSTANCE)
        registry.registerEncoder(LogMessage125::class.java, LogMessage125Encoder.INSTANCE)
        registry.registerEncoder(LogMessage126::class.java, LogMessage126Encoder.INSTANCE)
        registry.registerEncoder(LogMessage127::class.java, LogMessage127Encoder.INSTANCE)
        registry.registerEncoder(LogMessage128::class.java, LogMessage128Encoder.INSTANCE)
        registry.registerEncoder(LogMessage129::class.java, LogMessage129Encoder.INSTANCE)
        registry.registerEncoder(LogMessage130::class.java, LogMessage130Encoder.INSTANCE)
        registry.registerEncoder(LogMessage131::class.java, LogMessage131Encoder.INSTANCE)
        registry.registerEncoder(LogMessage132::class.java, LogMessage132Encoder.INSTANCE)
        registry.registerEncoder(LogMessage133::class.java, LogMessage133Encoder.INSTANCE)
        registry.registerEncoder(LogMessage134::class.java, LogMessage134Encoder.INSTANCE)
        registry.registerEncoder(LogMessage135::class.java, LogMessage135Encoder.INSTANCE)
        registry.registerEncoder(LogMessage136::class.java, LogMessage136Encoder.INSTANCE)
        registry.registerEncoder(LogMessage137::class.java, LogMessage137Encoder.INSTANCE)
        registry.registerEncoder(LogMessage138::class.java, LogMessage138Encoder.INSTANCE)
        registry.registerEncoder(LogMessage139::class.java, LogMessage139Encoder.INSTANCE)
        registry.registerEncoder(LogMessage140::class.java, LogMessage140Encoder.INSTANCE)
        registry.registerEncoder(LogMessage141::class.java, LogMessage141Encoder.INSTANCE)
        registry.registerEncoder(LogMessage142::class.java, LogMessage142Encoder.INSTANCE)
        registry.registerEncoder(LogMessage143::class.java, LogMessage143Encoder.INSTANCE)
        registry.registerEncoder(LogMessage144::class.java, LogMessage144Encoder.INSTANCE)
        registry.registerEncoder(LogMessage145::class.java, LogMessage145Encoder.INSTANCE)
        registry.registerEncoder(LogMessage146::class.java, LogMessage146Encoder.INSTANCE)
        registry.registerEncoder(LogMessage147::class.java, LogMessage147Encoder.INSTANCE)
        registry.registerEncoder(LogMessage148::class.java, LogMessage148Encoder.INSTANCE)
        registry.registerEncoder(LogMessage149::class.java, LogMessage149Encoder.INSTANCE)
        registry.registerEncoder(LogMessage150::class.java, LogMessage150Encoder.INSTANCE)
        registry.registerEncoder(LogMessage151::class.java, LogMessage151Encoder.INSTANCE)
        registry.registerEncoder(LogMessage152::class.java, LogMessage152Encoder.INSTANCE)
        registry.registerEncoder(LogMessage153::class.java, LogMessage153Encoder.INSTANCE)
        registry.registerEncoder(LogMessage154::class.java, LogMessage154Encoder.INSTANCE)
        registry.registerEncoder(LogMessage155::class.java, LogMessage155Encoder.INSTANCE)
        registry.registerEncoder(LogMessage156::class.java, LogMessage156Encoder.INSTANCE)
        registry.registerEncoder(LogMessage157::class.java, LogMessage157Encoder.INSTANCE)
        registry.registerEncoder(LogMessage158::class.java, LogMessage158Encoder.INSTANCE)
        registry.registerEncoder(LogMessage159::class.java, LogMessage159Encoder.INSTANCE)
        registry.registerEncoder(LogMessage160::class.java, LogMessage160Encoder.INSTANCE)
        registry.registerEncoder(LogMessage161::class.java, LogMessage161Encoder.INSTANCE)
        registry.registerEncoder(LogMessage162::class.java, LogMessage162Encoder.INSTANCE)
        registry.registerEncoder(LogMessage163::class.java, LogMessage163Encoder.INSTANCE)
        registry.registerEncoder(LogMessage164::class.java, LogMessage164Encoder.INSTANCE)
        registry.registerEncoder(LogMessage165::class.java, LogMessage165Encoder.INSTANCE)
        registry.registerEncoder(LogMessage166::class.java, LogMessage166Encoder.INSTANCE)
        registry.registerEncoder(LogMessage167::class.java, LogMessage167Encoder.INSTANCE)
        registry.registerEncoder(LogMessage168::class.java, LogMessage168Encoder.INSTANCE)
        registry.registerEncoder(LogMessage169::class.java, LogMessage169Encoder.INSTANCE)
        registry.registerEncoder(LogMessage170::class.java, LogMessage170Encoder.INSTANCE)
        registry.registerEncoder(LogMessage171::class.java, LogMessage171Encoder.INSTANCE)
        registry.registerEncoder(LogMessage172::class.java, LogMessage172Encoder.INSTANCE)
        registry.registerEncoder(LogMessage173::class.java, LogMessage173Encoder.INSTANCE)
        registry.registerEncoder(LogMessage174::class.java, LogMessage174Encoder.INSTANCE)
        registry.registerEncoder(LogMessage175::class.java, LogMessage175Encoder.INSTANCE)
        registry.registerEncoder(LogMessage176::class.java, LogMessage176Encoder.INSTANCE)
        registry.registerEncoder(LogMessage177::class.java, LogMessage177Encoder.INSTANCE)
        registry.registerEncoder(LogMessage178::class.java, LogMessage178Encoder.INSTANCE)
        registry.registerEncoder(LogMessage179::class.java, LogMessage179Encoder.INSTANCE)
        registry.registerEncoder(LogMessage180::class.java, LogMessage180Encoder.INSTANCE)
        registry.registerEncoder(LogMessage181::class.java, LogMessage181Encoder.INSTANCE)
        registry.registerEncoder(LogMessage182::class.java, LogMessage182Encoder.INSTANCE)
        registry.registerEncoder(LogMessage183::class.java, LogMessage183Encoder.INSTANCE)
        registry.registerEncoder(LogMessage184::class.java, LogMessage184Encoder.INSTANCE)
        registry.registerEncoder(LogMessage185::class.java, LogMessage185Encoder.INSTANCE)
        registry.registerEncoder(LogMessage186::class.java, LogMessage186Encoder.INSTANCE)
        registry.registerEncoder(LogMessage187::class.java, LogMessage187Encoder.INSTANCE)
        registry.registerEncoder(LogMessage188::class.java, LogMessage188Encoder.INSTANCE)
        registry.registerEncoder(LogMessage189::class.java, LogMessage189Encoder.INSTANCE)
        registry.registerEncoder(LogMessage190::class.java, LogMessage190Encoder.INSTANCE)
        registry.registerEncoder(LogMessage191::class.java, LogMessage191Encoder.INSTANCE)
        registry.registerEncoder(LogMessage192::class.java, LogMessage192Encoder.INSTANCE)
        registry.registerEncoder(LogMessage193::class.java, LogMessage193Encoder.INSTANCE)
        registry.registerEncoder(LogMessage194::class.java, LogMessage194Encoder.INSTANCE)
        registry.registerEncoder(LogMessage195::class.java, LogMessage195Encoder.INSTANCE)
        registry.registerEncoder(LogMessage196::class.java, LogMessage196Encoder.INSTANCE)
        registry.registerEncoder(LogMessage197::class.java, LogMessage197Encoder.INSTANCE)
        registry.registerEncoder(LogMessage198::class.java, LogMessage198Encoder.INSTANCE)
        registry.registerEncoder(LogMessage199::class.java, LogMessage199Encoder.INSTANCE)
        registry.registerEncoder(LogMessage200::class.java, LogMessage200Encoder.INSTANCE)
    }

    /**
     * The options argument is ignored; encoding depends only on the buffer.
     */
    override fun encode(buffer: ByteBuffer, options: CodecContext) {
        BufferCodec.encode(buffer)
    }

    /**
     * Mode 1 mirrors horizontally by reflecting x across 1, which fits coordinates normalized to
     * 0..1: x 0.25 becomes 0.75 and y is unchanged; any other mode returns the point as it is.
     */
    override fun getPoint(point: NormalizedPoint, mode: Int): PointF {
        if (mode == 1) {
            return PointF(1 - point.x, point.y)
        }
        return PointF(point.x, point.y)
    }

    /**
     * Names exist only for kinds 9, 15 and 26; other kinds fall back to the default Object text
     * with class name and hash.
     */
    override fun toString(): String {
        return when (kind) {
            9 -> "NeverEqualPolicy"
            15 -> "StructuralEqualityPolicy"
            26 -> "Empty"
            else -> super.toString()
        }
    }

    // Splits the window starting at start into at most 16 buckets whose summed slice counts stay near threshold.
    suspend fun computeBuckets(
        start: Long,
        end: Long,
        windowLength: Long,
        threshold: Int,
        source: SliceCounter,
        splitLarge: Boolean,
        depth: Int,
    ): BucketSummary? {
        // Windows shorter than 1000 are widened to 1000, so even a tiny request scans at least one
        // full slice.
        val effectiveLength = if (windowLength < 1000L) 1000L else windowLength
        // Clamping to end keeps the scan from reading past the overall range when start +
        // effectiveLength overshoots it.
        val windowEnd: Long = minOf(end, start + effectiveLength)
        // Rounds up so at most 64 slices cover the window: a window of 64000 gives (64000 + 63) /
        // 64 = 1000, and 64001 gives 1001.
        var step = (windowEnd - start + 63L) / 64L
        // Step never drops below 1000, so a 5000-long window gets 5 slices, not 64.
        if (step < 1000L) step = 1000L
        // One count is expected per step-sized slice from start to windowEnd; the loop below
        // assumes slice i covers start + i * step up to the next step or windowEnd.
        val deltas = source.countSlices(start, windowEnd, step)


        val total = deltas.sumOf { it }
        // No slices at all means there is nothing to bucket, so null is returned and callers must
        // handle it.
        if (total == 0L) return null

        // The time length that would hold threshold slices at the window's average density:
        // threshold 10, a 64000-long window and 40 slices give 10 * 64000 / 40 = 16000, floored at
        // 1000.
        var targetInterval = (threshold.toDouble() * (windowEnd - start) / total).toLong()
        if (targetInterval < 1000L) targetInterval = 1000L
        // bounds holds the end of each bucket and counts its slice total, paired by index; the
        // first bucket begins at start and each later one begins at the previous bound.
        val bounds = mutableListOf<Long>()
        val counts = mutableListOf<Long>()
        // bucketStart tracks where the open bucket began, so the large-slice branch can avoid
        // emitting an empty bucket.
        var bucketStart = start
        var count = 0L
        // The loop closes a bucket before adding a slice that would push it past threshold, and
        // after adding a slice that on its own pushes it past, stopping once 16 buckets exist.
        for ((i, sliceCount) in deltas.withIndex()) {
            val sliceStart = i * step + start
            val sliceEnd = minOf(windowEnd, sliceStart + step)

            // A single slice above threshold is handled only when splitLarge is set; otherwise it
            // falls through and becomes its own bucket through the overflow check below.
            if (sliceCount > threshold && splitLarge) {
                // When the large slice is not the first, the scan stops just before it, so the
                // summary ends at sliceStart and the next scan can begin with that slice first.
                if (sliceStart > start) {
                    // If the previous slice already closed a bucket at this boundary, bucketStart
                    // equals sliceStart and no empty bucket is added.
                    if (sliceStart > bucketStart) {
                        bounds.add(sliceStart)
                        counts.add(count)
                    }
                    return BucketSummary(bounds, counts, targetInterval)
                }
                // Recursion is capped at depth 3; past that the oversized slice is returned as one
                // bucket rather than narrowed further.
                if (depth >= 3) return BucketSummary(listOf(sliceEnd), listOf(sliceCount), targetInterval)
                val span = sliceEnd - sliceStart
                // A span of 1000 or less cannot be split, because step never drops below 1000, so
                // the slice is kept whole.
                if (span <= 1000L) return BucketSummary(listOf(sliceEnd), listOf(sliceCount), targetInterval)
                // The first slice alone is too large: retry with a window of just that slice.
                return computeBucketsWithDefaults(this, start, end, span, threshold, source, depth + 1, 32)
                    ?: BucketSummary(listOf(sliceEnd), listOf(sliceCount), targetInterval)
            }
            // The count > 0 guard keeps an empty bucket from being closed; with threshold 10,
            // counts 4, 5 and 3 close a bucket of 9 before the 3 is added.
            if (count > 0 && count + sliceCount > threshold) {
                bounds.add(sliceStart)
                counts.add(count)
                bucketStart = sliceStart
                count = 0
                // Returning at 16 leaves the current slice uncounted; the summary ends at
                // sliceStart and the caller continues from the last bound.
                if (bounds.size == 16) return BucketSummary(bounds, counts, targetInterval)
            }
            count += sliceCount
            // Reached when one slice pushes an open bucket past threshold, or when a large slice
            // arrives with splitLarge off; the bucket then ends at sliceEnd and holds more than
            // threshold.
            if (count > threshold) {
                bounds.add(sliceEnd)
                counts.add(count)
                bucketStart = sliceEnd
                count = 0
                // Stopping when the bucket closed exactly at windowEnd avoids the trailing append
                // below adding a second windowEnd bound with count 0.
                if (bounds.size == 16 || sliceEnd == windowEnd) return BucketSummary(bounds, counts, targetInterval)
            }
        }
        // The last open bucket always ends at windowEnd, even with count 0 when the final slices
        // were empty.
        bounds.add(windowEnd)
        counts.add(count)
        return BucketSummary(bounds, counts, targetInterval)
    }

    companion object {
        /**
         * Shared instances created once, so each kind needs no new allocation per use; they differ
         * only where kind is switched on.
         */
        val kindOne = MultiplexedStrategy(1)
        val kindTwo = MultiplexedStrategy(2)
        val kindThree = MultiplexedStrategy(3)
        val kindFour = MultiplexedStrategy(4)
        val kindFive = MultiplexedStrategy(5)
        val kindSeven = MultiplexedStrategy(7)
        val kindEight = MultiplexedStrategy(8)
        val kindNine = MultiplexedStrategy(9)
        val kindTen = MultiplexedStrategy(10)
        val kindEleven = MultiplexedStrategy(11)
        val kindTwelve = MultiplexedStrategy(12)
        val kindThirteen = MultiplexedStrategy(13)
        val kindFourteen = MultiplexedStrategy(14)
        val kindFifteen = MultiplexedStrategy(15)
        val kindSixteen = MultiplexedStrategy(16)
        val kindSeventeen = MultiplexedStrategy(17)
        val kindEighteen = MultiplexedStrategy(18)
        /**
         * Mutable shared slots that no code in this class reads or writes.
         */
        var helper: StrategyHelper? = null
        var current: MultiplexedStrategy? = null

        fun createOutputConfiguration(surface: Surface?,
                                      imageFormat: Int?,
                                      outputType: SurfaceOutputKind,
                                      mirrorMode: MirrorModeSetting?,
                                      dynamicRangeProfile: DynamicRangeSetting?,
                                      streamUseCase: StreamUseCaseSetting?,
                                      sensorPixelModeUsed: List<*>,
                                      surfaceSize: Size?,
                                      enableSurfaceSharing: Boolean,
                                      surfaceGroupId: Int,
                                      physicalCameraId: String?,
                                      flags: Int
        ): OutputConfigHandle? {
            // Bits in flags replace an argument with a fixed value: 2 clears imageFormat, 4 forces
            // a plain SURFACE output, 0x200 turns sharing off and 0x400 sets the group id to -1,
            // which means no group.
            @Suppress("NAME_SHADOWING") var imageFormat = if (flags and 2 != 0) null else imageFormat
            @Suppress("NAME_SHADOWING") var outputType = if (flags and 4 != 0) SurfaceOutputKind.SURFACE else outputType
            @Suppress("NAME_SHADOWING") var enableSurfaceSharing = if (flags and 0x200 != 0) false else enableSurfaceSharing
            @Suppress("NAME_SHADOWING") var surfaceGroupId = if (flags and 0x400 != 0) -1 else surfaceGroupId

            val outputConfig: OutputConfiguration

            // An image-reader output is built deferred from format and size only on API 35 and up;
            // below 35 it reaches the last branch and is rejected as an unsupported output type.
            if (outputType == SurfaceOutputKind.IMAGE_READER && Build.VERSION.SDK_INT >= 35) {
                // Use deferred output configuration, if requested and possible.
                if (imageFormat == null) {
                    // Reports the missing format through StateChecks.fail and yields null if fail
                    // returns.
                    StateChecks.fail("Required value was null.")
                    return null
                }
                if (surfaceSize == null) {
                    StateChecks.fail("Required value was null.")
                    return null
                }
                // This will ensure that the configuration is in a deferred state.
                // Consequently, the resulting output configuration will not contain a surface.
                outputConfig = PlatformApi35.createDeferredConfiguration(imageFormat, surfaceSize)
            } else if (outputType == SurfaceOutputKind.SURFACE) {
                // A surface output needs the real surface now, unlike the deferred branches, which
                // only need a size.
                if (surface == null) {
                    StateChecks.fail("non-null surface!")
                    return null
                }
                try {
                    // Group id -1 selects the constructor without a group; any other value places
                    // the surface in that group.
                    outputConfig = if (surfaceGroupId != -1) OutputConfiguration(surfaceGroupId, surface) else OutputConfiguration(surface)
                } catch (e: Throwable) {
                    // Construction failures, such as an unusable surface, are logged and turned
                    // into a null result instead of propagating.
                    Log.w("CXCP", "Failed to create an OutputConfiguration for " + surface + "!", e)
                    return null
                }
            } else {
                // Attempt to create a deferred output configuration, if needed.
                if (surfaceSize == null) {
                    // Deferred outputs are described by size and consumer class instead of a
                    // surface, so a size is mandatory here.
                    StateChecks.fail("Size must defined when creating a deferred OutputConfiguration.")
                    return null
                }
                val surfaceClass: Class<*>
                when (outputType) {
                    SurfaceOutputKind.SURFACE_TEXTURE -> surfaceClass = SurfaceTexture::class.java
                    SurfaceOutputKind.SURFACE_VIEW -> surfaceClass = SurfaceHolder::class.java
                    // Codec and recorder consumer classes are only accepted on API 35 and up;
                    // older levels fail and return null.
                    SurfaceOutputKind.MEDIA_CODEC -> {
                        if (Build.VERSION.SDK_INT < 35) {
                            StateChecks.fail("OutputType.MEDIA_CODEC requires API 35 or higher.")
                            return null
                        }
                        surfaceClass = MediaCodec::class.java
                    }

                    SurfaceOutputKind.MEDIA_RECORDER -> {
                        if (Build.VERSION.SDK_INT < 35) {
                            StateChecks.fail("OutputType.MEDIA_RECORDER requires API 35 or higher.")
                            return null
                        }
                        surfaceClass = MediaRecorder::class.java
                    }

                    else -> {
                        ArgumentChecks.failWith("Unsupported OutputType: ", outputType)
                        return null
                    }
                }
                // This will ensure that the configuration is in a deferred state.
                // Consequently, the resulting output configuration will not contain a surface.
                outputConfig = OutputConfiguration(surfaceSize, surfaceClass)
            }

            // Sharing, camera id, mirror mode, dynamic range, stream use case and pixel modes are
            // applied in this order, all before the final call at the end.
            if (enableSurfaceSharing) {
                outputConfig.enableSurfaceSharing()
            }
            if (physicalCameraId != null) {
                // A physical camera id below API 28 is a hard failure with a null result, not a
                // warning, unlike the settings that follow.
                if (Build.VERSION.SDK_INT < 28) {
                    ArgumentChecks.fail("physicalCameraId is not supported on API " + Build.VERSION.SDK_INT + " (requires API 28)")
                    return null
                }
                if (Build.VERSION.SDK_INT >= 28) {
                    PlatformApi28.setPhysicalCameraId(outputConfig, physicalCameraId)
                }
            }
            if (mirrorMode != null) {
                val highLevelMirrorMode: Int = mirrorMode.value
                if (Build.VERSION.SDK_INT >= 33) {
                    PlatformApi.setMirrorMode(outputConfig, highLevelMirrorMode)
                } else {
                    // Below API 33 the mirror mode cannot be set; value 0 passes silently, and any
                    // other value only logs a warning while the configuration is still returned.
                    if (highLevelMirrorMode != 0) {
                        Log.w("CXCP", MessageText.builder("Cannot set mirrorMode to a non-default value on API ", ". This may result in unexpected behavior. Requested ", Build.VERSION.SDK_INT).append(MirrorModeSetting.describe(mirrorMode.value)).toString())
                    }
                }
            }

            if (dynamicRangeProfile != null) {
                val dynamicRangeProfileValue = dynamicRangeProfile.value
                if (Build.VERSION.SDK_INT >= 33) {
                    PlatformApi.setDynamicRangeProfile(outputConfig, dynamicRangeProfileValue)
                } else {
                    // Below API 33 a profile value of 1 passes silently; any other value logs a
                    // warning and is dropped.
                    if (dynamicRangeProfileValue != 1L) {
                        Log.w("CXCP", MessageText.builder("Cannot set dynamicRangeProfile to a non-default value on API ", ". This may result in unexpected behavior. Requested ", Build.VERSION.SDK_INT).append(DynamicRangeSetting.describe(dynamicRangeProfile.value)).toString())
                    }
                }
            }
            // Below API 33 the stream use case is dropped without a warning.
            if (streamUseCase != null) {
                if (Build.VERSION.SDK_INT >= 33) {
                    PlatformApi.setStreamUseCase(outputConfig, streamUseCase.value)
                }
            }
            if (!sensorPixelModeUsed.isEmpty()) {
                if (Build.VERSION.SDK_INT >= 31) {
                    val iterator = sensorPixelModeUsed.iterator()
                    while (iterator.hasNext()) {
                        PlatformApi31.addSensorPixelModeUsed(outputConfig, iterator.next() as Int)
                    }
                } else {
                    // Below API 31 the pixel modes are not applied; the requested list is only
                    // logged.
                    Log.w("CXCP", "Cannot add sensorPixelModeUsed value on API " + Build.VERSION.SDK_INT + ". This may result in unexpected behavior. Requested " + sensorPixelModeUsed)
                }
            }
            // Runs after every setting has been applied, so no setting is added once this call has
            // run.
            if (Build.VERSION.SDK_INT >= 28) {
                PlatformApi28.finalizeConfiguration(outputConfig)
            }
            // Wraps the configuration; every failure path above returns null instead.
            return OutputConfigHandle(outputConfig)
        }

        /**
         * Maps the provider status to a client: 1 throws UnsupportedOperationException, 2 fails
         * with "Service not available" and yields null if fail returns, and any other status gets
         * a client.
         */
        fun getHealthConnectClient(context: Context): HealthClient? {
            val sdkStatus = getSdkStatus(context, "com.google.android.apps.healthdata")
            if (sdkStatus == 1) {
                throw UnsupportedOperationException("SDK version too low or running in a profile")
            }
            if (sdkStatus != 2) {
                // On API 34 and up the platform client is used; below that a service-bound client
                // is built for the same provider package.
                if (Build.VERSION.SDK_INT >= 34) {
                    return PlatformHealthClient(context)
                }
                return ServiceHealthClient(3, context, "com.google.android.apps.healthdata")
            }
            StateChecks.fail("Service not available")
            return null
        }

        /**
         * Returns 1, 2 or 3; getHealthConnectClient throws on 1, fails on 2 and builds a client on
         * 3.
         */
        fun getSdkStatus(context: Context, packageName: String): Int {
            // API 34 and up delegates entirely to the platform, skipping the package checks below.
            if (34 <= Build.VERSION.SDK_INT) {
                return PlatformApi.platformSdkStatus(context)
            }
            if (28 <= Build.VERSION.SDK_INT && Build.VERSION.SDK_INT < 34) {
                val packageManager: PackageManager = context.getPackageManager()
                val packageInfo: PackageInfo? = PlatformApi.findPackageInfo(packageManager, packageName)
                // A provider that is missing, has no application info or is disabled gives 2.
                if (packageInfo != null && packageInfo.applicationInfo != null && packageInfo.applicationInfo!!.enabled) {
                    // A provider that fails the support check gives 1, the same code as an API
                    // level below 28.
                    if (!PlatformApi.isProviderSupported(packageManager, packageName)) {
                        return 1
                    }
                    val isTargetProviderVersionTooOld: Boolean
                    // The minimum version code applies only to the one named provider package; any
                    // other package is never too old.
                    if (packageName != "com.google.android.apps.healthdata") {
                        isTargetProviderVersionTooOld = false
                    } else {
                        val versionCode: Long
                        if (Build.VERSION.SDK_INT >= 28) {
                            versionCode = PlatformApi28.longVersionCode(packageInfo)
                        } else {
                            versionCode = packageInfo.versionCode.toLong()
                        }
                        // Version codes below 68623 give 2, the same code as a missing or disabled
                        // provider.
                        isTargetProviderVersionTooOld = versionCode < 68623L
                    }
                    if (isTargetProviderVersionTooOld) {
                        return 2
                    } else {
                        // Even a recent enough provider gives 3 only if it exposes a service for
                        // this bind action; no matching service gives 2.
                        val intent = Intent("androidx.health.ACTION_BIND_HEALTH_DATA_SERVICE")
                        intent.setPackage(packageName)
                        return if (packageManager.queryIntentServices(intent, 0).isEmpty()) {
                            2
                        } else {
                            3
                        }
                    }
                } else {
                    return 2
                }
            } else {
                // API levels below 28 always give 1.
                return 1
            }
        }

        // Bit 0x20 of mask turns on splitLarge; bit 0x40 resets depth to 0.
        suspend fun computeBucketsWithDefaults(
            strategy: MultiplexedStrategy, start: Long, end: Long, windowLength: Long, threshold: Int,
            source: SliceCounter, depth: Int, mask: Int
        ): BucketSummary? {
            // The large-slice retry in computeBuckets passes mask 32, which keeps splitLarge on
            // and leaves bit 0x40 clear, so its incremented depth is kept and the depth cap of 3
            // can end the recursion.
            return strategy.computeBuckets(start, end, windowLength, threshold, source, mask and 0x20 != 0, if (mask and 0x40 != 0) 0 else depth)
        }
    }
}
