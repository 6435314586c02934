/*
 * The roles MultiplexedStrategy plays, one small interface each, so callers can hold an instance
 * by the one role they need.
 */
package unnamed

import android.graphics.PointF
import java.nio.ByteBuffer

interface ByteRangeCopier {
    fun copyRange(source: ByteArray, offset: Int, length: Int): ByteArray
}

/** Turns a cursor into the records its rows describe. */
interface CursorMapper {
    fun apply(value: Any?): Any?
}

interface ValueMapper {
    fun apply(value: Any?): Any?
}

interface EqualityPolicy {
    fun areEqual(first: Any?, second: Any?): Boolean
}

interface ComparisonPolicy {
    fun areEqual(first: Any?, second: Any?): Boolean
}

interface PointMapper {
    fun getPoint(point: NormalizedPoint, mode: Int): PointF
}

interface BufferEncoder {
    fun encode(buffer: ByteBuffer, options: CodecContext)
}

/** Marks a strategy whose toString names it. */
interface Describable

/** Held in MultiplexedStrategy's shared slot; nothing reads it yet. */
interface StrategyHelper
