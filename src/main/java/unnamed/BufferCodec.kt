package unnamed

import java.nio.ByteBuffer
import java.util.Base64

/** Options handed to a buffer encoder; none are defined yet. */
interface CodecContext

object BufferCodec {
    /** Consumes the buffer's remaining bytes and returns them as Base64 text. */
    fun encode(buffer: ByteBuffer): String {
        val bytes = ByteArray(buffer.remaining())
        buffer.get(bytes)
        return Base64.getEncoder().encodeToString(bytes)
    }
}
