/*
 * Drives MultiplexedStrategy's Health Connect status check and client factory under Robolectric by
 * changing the reported API level, the installed health package, its bindable service and the
 * platform binder. A final test inserts steps through a real client, reads them back through page
 * tokens and aggregates them. The SDK level is restored to 35 after each test.
 */
package unnamed

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.health.connect.aidl.IHealthConnectService
import android.os.Build
import android.os.UserManager
import java.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowServiceManager
import org.robolectric.shadows.ShadowUserManager
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class HealthClientTest {
    private val ctx = RuntimeEnvironment.getApplication()
    private val p = "com.google.android.apps.healthdata"
    /**
     * Writes Build.VERSION.SDK_INT by reflection; every test that calls this depends on restore to
     * undo it.
     */
    private fun sdk(level: Int) = ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", level)
    private fun status() = MultiplexedStrategy.getSdkStatus(ctx, p)
    /**
     * Reinstalling under the same package name replaces the earlier PackageInfo, so each call
     * overrides the last.
     */
    private fun install(version: Long, enabled: Boolean = true, flags: Int = 0) = shadowOf(ctx.packageManager).installPackage(PackageInfo().also {
        it.packageName = p; it.longVersionCode = version
        it.applicationInfo = ApplicationInfo().also { a -> a.packageName = p; a.enabled = enabled; a.flags = flags }
    })
    /**
     * Makes the bind intent resolve inside the health package.
     */
    private fun bindable() = shadowOf(ctx.packageManager).addResolveInfoForIntent(Intent("androidx.health.ACTION_BIND_HEALTH_DATA_SERVICE").setPackage(p), ResolveInfo())

    // Robolectric declares the platform service without a binder; the test supplies one.
    @Before fun platform() = ShadowServiceManager.addBinderService("healthconnect", IHealthConnectService::class.java, IHealthConnectService.Default())
    @After fun restore() = sdk(35)

    @Test fun statusOnEachBranch() {
        // With the platform service unavailable the status is 1 at level 35 and at 27. At 30 it is
        // 2, and a disabled or 68622-version package leaves it there. A suspended package drops it
        // to 1, an enabled one restores 2, and a resolvable bind intent lifts it to 3.
        ShadowServiceManager.setServiceAvailability("healthconnect", false); assertEquals(1, status())
        sdk(27); assertEquals(1, status())
        sdk(30); assertEquals(2, status())
        install(70000, enabled = false); assertEquals(2, status())
        install(68622); assertEquals(2, status())
        install(70000, flags = ApplicationInfo.FLAG_SUSPENDED); assertEquals(1, status())
        install(70000); assertEquals(2, status())
        bindable(); assertEquals(3, status())
    }

    @Test fun clientKindPerApiLevel() {
        // At the default level the platform binder from platform() is used.
        assertTrue(MultiplexedStrategy.getHealthConnectClient(ctx) is PlatformHealthClient)
        // A profile gets no client.
        shadowOf(ctx.getSystemService(UserManager::class.java)).addUser(0, "work", ShadowUserManager.FLAG_PROFILE)
        assertTrue(runCatching { MultiplexedStrategy.getHealthConnectClient(ctx) }.exceptionOrNull() is UnsupportedOperationException)
        sdk(27)
        assertTrue(runCatching { MultiplexedStrategy.getHealthConnectClient(ctx) }.exceptionOrNull() is UnsupportedOperationException)
        sdk(33)
        // At 33 with no package installed, the factory throws with this message.
        assertEquals("Service not available", runCatching { MultiplexedStrategy.getHealthConnectClient(ctx) }.exceptionOrNull()?.message)
        install(70000); bindable()
        // The same level with an installed, bindable package gets the service-backed client.
        assertTrue(MultiplexedStrategy.getHealthConnectClient(ctx) is ServiceHealthClient)
    }

    @Test fun insertedStepsComeBackPageByPageAndAggregate() = runBlocking {
        HealthDataService.records.clear()
        val client = MultiplexedStrategy.getHealthConnectClient(ctx)!!
        val t = Instant.ofEpochSecond(1000)
        // Five records one minute apart, each 30 s long, with counts 1 to 5.
        val ids = client.insertRecords((1..5).map { StepsRecord(t.plusSeconds(it * 60L), t.plusSeconds(it * 60L + 30), it.toLong(), Metadata()) })
        val window = TimeWindow(t, t.plusSeconds(3600), null)
        val read = ArrayList<String>()
        var token: String? = null
        // A page size of 2 over five records takes three pages; the last has a null token.
        do {
            val page = client.readRecords(RecordsQuery(StepsRecord::class, window, setOf(ctx.packageName), false, 2, token))
            assertTrue(page.records.size <= 2)
            page.records.mapTo(read) { it.metadata.id }
            token = page.pageToken
        } while (token != null)
        // Ids come back in reverse insert order, latest start first.
        assertEquals(ids.reversed(), read)
        // 1+2+3+4+5 gives 15.
        assertEquals(15L, client.aggregate(AggregateRequest(setOf(StepsRecord.COUNT_TOTAL), window, emptySet())).get(StepsRecord.COUNT_TOTAL))
    }
}
