/*
 * Checks that MultiplexedStrategy.kindOne.configure registers 200 classes with singleton encoders.
 * A recording EncoderConfig captures every registration. LogEvent must get
 * LogEventEncoder.INSTANCE. Every other class must get an object named after it plus "Encoder"
 * that is its class's static INSTANCE.
 */
package unnamed

import com.google.firebase.encoders.ObjectEncoder
import com.google.firebase.encoders.ValueEncoder
import com.google.firebase.encoders.config.EncoderConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EncoderRegistrationTest {
    @Test
    fun configureRegistersEachMessageClassWithItsOwnEncoder() {
        // Keyed by class, so a repeated registration replaces the earlier one and the size check
        // counts distinct classes.
        val registered = LinkedHashMap<Class<*>, Any>()
        class Recording : EncoderConfig<Recording> {
            override fun <U> registerEncoder(type: Class<U>, encoder: ObjectEncoder<in U>) = apply { registered[type] = encoder }
            override fun <U> registerEncoder(type: Class<U>, encoder: ValueEncoder<in U>) = apply { registered[type] = encoder }
        }
        MultiplexedStrategy.kindOne.configure(Recording())
        assertEquals(200, registered.size)
        assertSame(LogEventEncoder.INSTANCE, registered[LogEvent::class.java])
        for ((type, encoder) in registered) {
            if (type == LogEvent::class.java) continue
            assertEquals(type.name + "Encoder", encoder.javaClass.name)
            assertSame(encoder.javaClass.getField("INSTANCE").get(null), encoder)
        }
    }
}
