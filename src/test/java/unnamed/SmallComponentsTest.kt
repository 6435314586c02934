/*
 * Unit tests for many small helpers: channel results, generated and linked iterators, byte ropes,
 * state precedence and the numbered kinds of MultiplexedStrategy. Each test builds its own inputs
 * and checks results, error types and exact messages. The fails helper is shared by every test
 * that expects an exception.
 */
package unnamed

import android.database.MatrixCursor
import android.util.ArrayMap
import android.util.Base64
import java.nio.ByteBuffer
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SmallComponentsTest {
    /**
     * Wraps assertThrows and returns the thrown exception, so tests can check its identity or
     * message; reified T lets the caller give the type as a type argument.
     */
    private inline fun <reified T : Throwable> fails(crossinline block: () -> Unit): T = assertThrows(T::class.java) { block() }

    @Test
    fun channelResultGetOrThrowAndValueRules() {
        // A plain value passes through without throwing.
        ChannelResult.getOrThrow("v")
        val cause = Exception("x")
        assertSame(cause, fails<Exception> { ChannelResult.getOrThrow(ClosedChannelResult(cause)) })
        assertEquals("Trying to call 'getOrThrow' on a channel closed without a cause",
            fails<IllegalStateException> { ChannelResult.getOrThrow(ClosedChannelResult(null)) }.message)
        assertEquals("Trying to call 'getOrThrow' on a failed result of a non-closed channel",
            fails<IllegalStateException> { ChannelResult.getOrThrow(ChannelResult.CLOSED) }.message)
        assertEquals(ChannelResult("a"), ChannelResult("a"))
        assertNotEquals(ChannelResult("a"), ChannelResult("b"))
        assertEquals("a".hashCode(), ChannelResult("a").hashCode())
        // A null value hashes to 0, while other values use their own hashCode.
        assertEquals(0, ChannelResult(null).hashCode())
        assertEquals("Value(a)", ChannelResult("a").toString())
        assertEquals("Closed($cause)", ChannelResult(ClosedChannelResult(cause)).toString())
    }

    @Test
    fun generatedSequenceEndsAtFirstNull() {
        // The sequence yields 1, 2, 3 and stops because the next function returns null after 3.
        val seq = GeneratedSequence({ 1 }, { n -> if ((n as Int) < 3) n + 1 else null })
        assertEquals(listOf(1, 2, 3), seq.toList())
        val it = seq.iterator()
        while (it.hasNext()) it.next()
        fails<NoSuchElementException> { it.next() }
    }

    @Test
    fun mapKeysIteratorRemovesFromBackingAndGoesOn() {
        val map = ArrayMap<String, Int>().apply { put("a", 1); put("b", 2); put("c", 3) }
        val seen = ArrayList<Any?>()
        val it = MutableMapView(map).iterator()
        while (it.hasNext()) {
            val k = it.next()
            seen += k
            // Removing through the iterator deletes from the backing ArrayMap, and iteration still
            // reaches every later key.
            if (k != "c") it.remove()
        }
        assertEquals(listOf("a", "b", "c"), seen)
        assertEquals(setOf("c"), map.keys)
    }

    @Test
    fun persistentSetIteratorFollowsLinks() {
        val links = linkedMapOf<Any?, Any?>("a" to LinkedEntry("b"), "b" to LinkedEntry("c"), "c" to LinkedEntry(null))
        // Each LinkedEntry names the following key, and a null link ends the walk from "a".
        val it = CollectionIterator(links, "a")
        assertEquals(listOf("a", "b", "c"), it.asSequence().toList())
        fails<NoSuchElementException> { it.next() }
        // With "b" gone, the link from "a" points at a missing key, which the iterator reports as
        // a changed hash code.
        links.remove("b")
        val broken = CollectionIterator(links, "a")
        broken.next()
        assertEquals("Hash code of an element (b) has changed after it was added to the persistent set.",
            fails<ConcurrentModificationException> { broken.next() }.message)
    }

    @Test
    fun nestedByteIteratorYieldsAllBytesInOrder() {
        // The nested rope is flattened depth first, and the empty leaf adds nothing.
        val it = NestedByteIterator(RopeBytes(byteArrayOf(1), RopeBytes(byteArrayOf(), byteArrayOf(2, 3)), byteArrayOf(4)))
        assertEquals(listOf<Byte>(1, 2, 3, 4), it.asSequence().toList())
        fails<NoSuchElementException> { it.nextByte() }
    }

    @Test
    fun rectOrientationAcceptsOnlyZeroAndOne() {
        val lm = ItemLayoutManager()
        assertNotNull(RectOrientation.forOrientation(lm, 0))
        assertNotNull(RectOrientation.forOrientation(lm, 1))
        assertEquals("invalid orientation", fails<IllegalArgumentException> { RectOrientation.forOrientation(lm, 2) }.message)
    }

    @Test
    fun resultValueAndCredentialSuccess() {
        val r = ResultValue(1, "v")
        // create returns the stored value whatever its argument, here null.
        assertEquals("v", r.create(null))
        assertEquals("[Result: <Value: v>]", r.toString())
        val c = CredentialData()
        assertEquals(GetCredentialSuccess(c), GetCredentialSuccess(c))
        // Two separate CredentialData objects give unequal results, so equality follows the
        // credential's own equals.
        assertNotEquals(GetCredentialSuccess(c), GetCredentialSuccess(CredentialData()))
        assertEquals(GetCredentialSuccess(c).hashCode(), GetCredentialSuccess(c).hashCode())
        assertEquals("GetCredentialSuccess(credential=$c)", GetCredentialSuccess(c).toString())
    }

    @Test
    fun firstArgWriterSeeksToAnchor() {
        val editor = SlotEditor()
        // emit reads the SlotAnchor from the first argument and moves the editor to its index, 7.
        FirstArgWriter.DEFAULT_INSTANCE.emit(OperationArgs(SlotAnchor(7)), null, editor, null, null)
        assertEquals(7, editor.currentIndex)
    }

    @Test
    fun stateHolderUpdateFollowsPrecedence() {
        val h = StateHolder()
        assertSame(InitialState, h.currentState())
        val r = ReplaceableState(1); h.update(r); assertSame(r, h.currentState())
        val z = RisingState(5); h.update(z); assertSame(z, h.currentState())
        // A FinalState with the same number 5 leaves the RisingState in place, while 6 replaces
        // it, and no ReplaceableState then displaces the FinalState.
        h.update(FinalState(5)); assertSame(z, h.currentState())
        val d = FinalState(6); h.update(d); assertSame(d, h.currentState())
        h.update(ReplaceableState(9)); assertSame(d, h.currentState())
        var seen: Any? = null
        // collect delivers the current state, and the 200 ms timeout bounds the collection.
        runBlocking { withTimeoutOrNull(200) { h.collect { seen = it } } }
        assertSame(d, seen)
    }

    @Test
    fun strategyKinds() {
        val src = byteArrayOf(1, 2, 3)
        // For arguments 1, 4, kind 23 returns four bytes from src[1] with zeros past the source
        // end, where kindOne throws.
        assertArrayEquals(byteArrayOf(2, 3, 0, 0), MultiplexedStrategy(23).copyRange(src, 1, 4))
        assertArrayEquals(byteArrayOf(2, 3), MultiplexedStrategy.kindOne.copyRange(src, 1, 2))
        fails<IndexOutOfBoundsException> { MultiplexedStrategy.kindOne.copyRange(src, 1, 4) }
        val o = Any()
        // kindNine calls even the same object unequal, while kindFifteen compares with equals.
        assertFalse(MultiplexedStrategy.kindNine.areEqual(o, o))
        assertTrue(MultiplexedStrategy.kindFifteen.areEqual("a", "a"))
        assertFalse(MultiplexedStrategy.kindFifteen.areEqual("a", "b"))
        assertEquals("NeverEqualPolicy StructuralEqualityPolicy Empty",
            "${MultiplexedStrategy.kindNine} ${MultiplexedStrategy.kindFifteen} ${MultiplexedStrategy(26)}")
        // kindOne has no toString of its own, so it shows the default class name and hash.
        assertTrue(MultiplexedStrategy.kindOne.toString().startsWith("unnamed.MultiplexedStrategy@"))
        // Mode 1 mirrors x (0.25 becomes 0.75) and keeps y, while mode 0 leaves x as it is.
        val p = MultiplexedStrategy.kindOne.getPoint(NormalizedPoint(0.25f, 0.5f), 1)
        assertEquals(listOf(0.75f, 0.5f), listOf(p.x, p.y))
        assertEquals(0.25f, MultiplexedStrategy.kindOne.getPoint(NormalizedPoint(0.25f, 0.5f), 0).x)
        val buf = ByteBuffer.wrap(src)
        MultiplexedStrategy.kindOne.encode(buf, object : CodecContext {})
        // encode consumes the whole buffer.
        assertEquals(0, buf.remaining())
    }

    @Test
    fun applyReadsRowsIntoRecordsAndFailsOnNullBackend() {
        val cols = arrayOf("_id", "backend", "priority", "extras")
        val c = MatrixCursor(cols)
        // Base64 flag 0 is the default encoding, so the extras column decodes back to the single
        // byte 7.
        c.addRow(arrayOf<Any?>(1, "b1", 2, Base64.encodeToString(byteArrayOf(7), 0)))
        c.addRow(arrayOf<Any?>(2, "b2", 0, null))
        val (r1, r2) = (MultiplexedStrategy.kindOne.apply(c) as List<*>).map { it as ContextRecords }
        // Priority 2 maps to HIGH and 0 to DEFAULT, and a null extras column stays null.
        assertEquals(listOf("b1", PriorityValues.HIGH, "b2", PriorityValues.DEFAULT, null),
            listOf(r1.backendName, r1.priority, r2.backendName, r2.priority, r2.extras))
        assertArrayEquals(byteArrayOf(7), r1.extras)
        val bad = MatrixCursor(cols)
        bad.addRow(arrayOf<Any?>(1, null, 0, null))
        // A null backend column fails the whole read with this message.
        assertEquals("Null backendName", fails<NullPointerException> { MultiplexedStrategy.kindOne.apply(bad) }.message)
    }
}
