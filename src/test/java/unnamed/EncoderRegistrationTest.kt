package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EncoderRegistrationTest {
    @Test
    fun configureRegistersEachMessageClassWithItsOwnEncoder() {
        val registered = LinkedHashMap<Class<*>, ObjectEncoder>()
        MultiplexedStrategy.kindOne.configure(object : EncoderRegistry {
            override fun registerEncoder(type: Class<*>, encoder: ObjectEncoder) {
                registered[type] = encoder
            }
        })
        assertEquals(200, registered.size)
        assertSame(LogEventEncoder.INSTANCE, registered[LogEvent::class.java])
        for ((type, encoder) in registered) {
            if (type == LogEvent::class.java) continue
            assertEquals(type.name + "Encoder", encoder.javaClass.name)
            assertSame(encoder.javaClass.getField("INSTANCE").get(null), encoder)
        }
    }
}
