/*
 * The settings createOutputConfiguration takes, each wrapping the platform's value for it.
 */
package unnamed

import android.hardware.camera2.params.DynamicRangeProfiles
import android.hardware.camera2.params.OutputConfiguration

enum class SurfaceOutputKind { SURFACE, SURFACE_TEXTURE, SURFACE_VIEW, MEDIA_CODEC, MEDIA_RECORDER, IMAGE_READER }

/** value is one of OutputConfiguration's MIRROR_MODE_ constants. */
class MirrorModeSetting(val value: Int) {
    companion object {
        fun describe(value: Int): String = when (value) {
            OutputConfiguration.MIRROR_MODE_AUTO -> "MIRROR_MODE_AUTO"
            OutputConfiguration.MIRROR_MODE_NONE -> "MIRROR_MODE_NONE"
            OutputConfiguration.MIRROR_MODE_H -> "MIRROR_MODE_H"
            OutputConfiguration.MIRROR_MODE_V -> "MIRROR_MODE_V"
            else -> "MIRROR_MODE_UNKNOWN($value)"
        }
    }
}

/** value is one of DynamicRangeProfiles' constants. */
class DynamicRangeSetting(val value: Long) {
    companion object {
        fun describe(value: Long): String = when (value) {
            DynamicRangeProfiles.STANDARD -> "STANDARD"
            DynamicRangeProfiles.HLG10 -> "HLG10"
            DynamicRangeProfiles.HDR10 -> "HDR10"
            DynamicRangeProfiles.HDR10_PLUS -> "HDR10_PLUS"
            else -> "DYNAMIC_RANGE_PROFILE($value)"
        }
    }
}

/** value is one of CameraMetadata's SCALER_AVAILABLE_STREAM_USE_CASES_ constants. */
class StreamUseCaseSetting(val value: Long)

class OutputConfigHandle(val outputConfiguration: OutputConfiguration)
