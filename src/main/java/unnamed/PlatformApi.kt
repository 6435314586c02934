/*
 * Thin calls of platform methods, grouped by the API level that introduced them; callers check
 * Build.VERSION.SDK_INT first.
 */
package unnamed

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.hardware.camera2.params.OutputConfiguration
import android.health.connect.HealthConnectManager
import android.os.UserManager
import android.util.Size

/** API 33 and up for the camera calls, 34 and up for platformSdkStatus. */
object PlatformApi {
    fun setMirrorMode(config: OutputConfiguration, mirrorMode: Int) = config.setMirrorMode(mirrorMode)

    fun setDynamicRangeProfile(config: OutputConfiguration, profile: Long) = config.setDynamicRangeProfile(profile)

    fun setStreamUseCase(config: OutputConfiguration, streamUseCase: Long) = config.setStreamUseCase(streamUseCase)

    /** 3 when the platform offers its health data service and the user is not a profile, else 1. */
    fun platformSdkStatus(context: Context): Int =
        if (context.getSystemService(HealthConnectManager::class.java) != null &&
            context.getSystemService(UserManager::class.java)?.isProfile != true) 3 else 1

    fun findPackageInfo(packageManager: PackageManager, packageName: String): PackageInfo? = try {
        @Suppress("DEPRECATION")
        packageManager.getPackageInfo(packageName, 0)
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

    /** An installed, enabled provider still can't serve while suspended (by a device or profile admin). */
    fun isProviderSupported(packageManager: PackageManager, packageName: String): Boolean =
        packageManager.getApplicationInfo(packageName, 0).flags and ApplicationInfo.FLAG_SUSPENDED == 0
}

object PlatformApi28 {
    fun setPhysicalCameraId(config: OutputConfiguration, physicalCameraId: String) = config.setPhysicalCameraId(physicalCameraId)

    /**
     * The last step after every setting is applied. OutputConfiguration has no finishing method,
     * public or hidden (its API 28 additions are setPhysicalCameraId, already applied, removeSurface
     * and getMaxSharedSurfaceCount; CameraCaptureSession.finalizeOutputConfigurations needs a
     * session and a surface), so there is nothing to call.
     */
    @Suppress("UNUSED_PARAMETER")
    fun finalizeConfiguration(config: OutputConfiguration) {
    }

    fun longVersionCode(packageInfo: PackageInfo): Long = packageInfo.longVersionCode
}

object PlatformApi31 {
    fun addSensorPixelModeUsed(config: OutputConfiguration, sensorPixelMode: Int) = config.addSensorPixelModeUsed(sensorPixelMode)
}

object PlatformApi35 {
    /** A deferred configuration for an image reader of the given format and size. */
    fun createDeferredConfiguration(imageFormat: Int, size: Size): OutputConfiguration = OutputConfiguration(imageFormat, size)
}
