/*
 * Checks under Robolectric how MultiplexedStrategy.createOutputConfiguration turns an output kind,
 * optional settings and flags into a platform OutputConfiguration. make wraps each given setting
 * in its setting type and unwraps the result. fails asserts an exception's exact message, and
 * atSdk fakes Build.VERSION.SDK_INT for one block. The tests cover each kind and flag, which
 * settings are applied and which are logged under the tag CXCP at API 30, and the messages for
 * missing or unsupported inputs.
 */
package unnamed

import android.graphics.ImageFormat
import android.graphics.SurfaceTexture
import android.hardware.camera2.params.DynamicRangeProfiles.HLG10
import android.hardware.camera2.params.OutputConfiguration.MIRROR_MODE_H
import android.os.Build
import android.util.Size
import android.view.Surface
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.robolectric.util.ReflectionHelpers
import unnamed.SurfaceOutputKind.*

@RunWith(RobolectricTestRunner::class)
class CameraOutputTest {
    // Shared by the surface-backed cases; assertSame checks that the configuration keeps this very
    // instance.
    private val surface = Surface(SurfaceTexture(0))
    private val size = Size(640, 480)

    // Null settings stay null instead of being wrapped, the 640x480 default gives deferred kinds a
    // size, and the !! fails the test if creation returns null.
    private fun make(kind: SurfaceOutputKind, s: Surface? = null, format: Int? = null, sz: Size? = size, mirror: Int? = null,
                     range: Long? = null, useCase: Long? = null, modes: List<*> = listOf<Int>(), share: Boolean = false,
                     group: Int = -1, camera: String? = null, flags: Int = 0) =
        MultiplexedStrategy.createOutputConfiguration(s, format, kind, mirror?.let(::MirrorModeSetting),
            range?.let(::DynamicRangeSetting), useCase?.let(::StreamUseCaseSetting), modes, sz, share, group, camera, flags)!!
            .outputConfiguration

    // assertThrows returns the thrown exception, so its message can be compared exactly.
    private fun fails(type: Class<out Throwable>, message: String, block: () -> Unit) =
        assertEquals(message, assertThrows(type, block).message)

    private fun atSdk(sdk: Int, block: () -> Unit) {
        val old = Build.VERSION.SDK_INT
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        // The finally restores SDK_INT even when the block's assertion fails, so later tests see
        // the real level.
        try { block() } finally { ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", old) }
    }

    @Test
    fun eachOutputKindAndFlag() {
        assertEquals(3, make(SURFACE, surface, group = 3).surfaceGroupId)
        assertSame(surface, make(SURFACE, surface).surface)
        // Flag 0x400 is expected to put the group id back to -1, although group 3 was asked for.
        assertEquals(-1, make(SURFACE, surface, group = 3, flags = 0x400).surfaceGroupId)
        assertSame(surface, make(SURFACE_VIEW, surface, flags = 4).surface)
        // With no surface, every kind listed here is expected to give a deferred configuration of
        // the default size.
        val deferred = listOf(SURFACE_TEXTURE, SURFACE_VIEW, MEDIA_CODEC, MEDIA_RECORDER, IMAGE_READER).map {
            make(it, format = ImageFormat.JPEG).also { c -> assertEquals(size, c.configuredSize); assertNull(c.surface) }
        }
        // The expected internal surface-type codes, in the order of the kinds listed above.
        assertEquals(listOf(1, 0, 3, 2, 4), deferred.map { ReflectionHelpers.getField<Int>(it, "mSurfaceType") })
        // Flag 2 on an image reader is expected to fail a Kotlin null check, whose default message
        // this is.
        fails(IllegalStateException::class.java, "Required value was null.") {
            make(IMAGE_READER, format = ImageFormat.JPEG, flags = 2)
        }
    }

    @Test
    fun settingsApplyFromApi33AndWarnBelow() {
        // Outside atSdk, every requested setting is expected to reach the configuration.
        val c = make(SURFACE, surface, mirror = MIRROR_MODE_H, range = HLG10, useCase = 3, share = true, camera = "2")
        assertEquals(MIRROR_MODE_H, c.mirrorMode)
        assertEquals(HLG10, c.dynamicRangeProfile)
        assertEquals(3L, c.streamUseCase)
        assertEquals("2", c.physicalCameraId)
        assertEquals(listOf(0, 1), ReflectionHelpers.getField<List<Int>>(make(SURFACE, surface, modes = listOf(0, 1)), "mSensorPixelModesUsed"))
        assertTrue(ReflectionHelpers.getField<Boolean>(c, "mIsShared"))
        // Flag 0x200 is expected to turn sharing off even when share is true.
        assertFalse(ReflectionHelpers.getField<Boolean>(make(SURFACE, surface, share = true, flags = 0x200), "mIsShared"))
        atSdk(30) {
            // Default values (mirror 0, range 1) are expected to log nothing at API 30.
            make(SURFACE, surface, mirror = 0, range = 1)
            assertTrue(ShadowLog.getLogsForTag("CXCP").isEmpty())
            val old = make(SURFACE, surface, mirror = MIRROR_MODE_H, range = HLG10, useCase = 3, modes = listOf(1))
            // At API 30 the requested values are dropped, which leaves the defaults 0, 1 and 0;
            // the dropped use case 3 produces no log line, since only three lines are expected.
            assertEquals(listOf<Any>(0, 1L, 0L), listOf(old.mirrorMode, old.dynamicRangeProfile, old.streamUseCase))
            val tail = " on API 30. This may result in unexpected behavior. Requested "
            assertEquals(listOf("Cannot set mirrorMode to a non-default value${tail}MIRROR_MODE_H",
                "Cannot set dynamicRangeProfile to a non-default value${tail}HLG10", "Cannot add sensorPixelModeUsed value$tail[1]"),
                ShadowLog.getLogsForTag("CXCP").map { it.msg })
        }
    }

    @Test
    fun failures() {
        val state = IllegalStateException::class.java
        val arg = IllegalArgumentException::class.java
        // A SURFACE kind without a surface must fail its non-null check.
        fails(state, "non-null surface!") { make(SURFACE) }
        fails(state, "Required value was null.") { make(IMAGE_READER, format = ImageFormat.JPEG, sz = null) }
        // Deferred kinds need a size, so the null override must fail.
        fails(state, "Size must defined when creating a deferred OutputConfiguration.") { make(SURFACE_TEXTURE, sz = null) }
        atSdk(34) {
            // At API 34 the media kinds are refused with IllegalStateException, and the image
            // reader with IllegalArgumentException.
            fails(state, "OutputType.MEDIA_CODEC requires API 35 or higher.") { make(MEDIA_CODEC) }
            fails(state, "OutputType.MEDIA_RECORDER requires API 35 or higher.") { make(MEDIA_RECORDER) }
            fails(arg, "Unsupported OutputType: IMAGE_READER") { make(IMAGE_READER, format = ImageFormat.JPEG) }
        }
        atSdk(27) {
            // A physical camera id is refused below API 28.
            fails(arg, "physicalCameraId is not supported on API 27 (requires API 28)") { make(SURFACE, surface, camera = "2") }
        }
    }
}
