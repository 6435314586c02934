/*
 * Tests how ClientSignInState handles sign-in responses (DispatchRunnable kind 9) and connection
 * results (kind 8). The fake ApiClient logs each getRemoteService argument pair and each
 * disconnect reason into calls. The connection the manager holds under "k" logs each reported
 * error code into failures. JUnit makes a new instance per test, so every test starts with empty
 * lists and fresh flags.
 */
package unnamed

import android.os.Binder
import android.os.IBinder
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    val calls = mutableListOf<Any?>()
    val failures = mutableListOf<Int>()
    var needsSignIn = true
    /**
     * When set, getRemoteService throws SecurityException, which the state turns into a disconnect
     * instead of letting it escape.
     */
    var refuse = false
    val client = object : ApiClient {
        override fun requiresSignIn() = needsSignIn
        override fun getScopes() = setOf("own")
        override fun getRemoteService(a: AccountAccessor?, s: MutableSet<Any?>?) {
            if (refuse) throw SecurityException()
            calls.add(listOf(a, s))
        }
        override fun disconnect(reason: String) { calls += reason }
    }
    /**
     * The state reports failures only through the connection stored under its key "k".
     */
    val manager = ApiManager().apply { connections["k"] = ClientConnection { s, _ -> failures += s.errorCode } }
    val state = ClientSignInState(client, manager, "k")
    val scopes = setOf("s")
    val accessor = object : AccountAccessor { override fun asBinder(): IBinder? = null }

    fun status(code: Int) = ConnectionStatus(code, null, null)
    fun account(binder: IBinder?, code: Int = 0) = ResolveAccountResponse(status(code), binder)
    // Runs kind 9 and says whether the sign-in client is still connected.
    fun signIn(code: Int, account: ResolveAccountResponse?): Boolean {
        val signInClient = SignInClient()
        DispatchRunnable(9, SignInResponse(status(code), account), SignInCoordinator(state, signInClient, scopes)).run()
        return signInClient.connected
    }
    fun connect(code: Int) = DispatchRunnable(8, status(code), state).run()

    @Test
    fun signInResponseGivesClientLocalAccessorAndScopes() {
        state.connected = true
        // Attaching the accessor under this descriptor lets the state take the local object
        // itself, where a bare Binder gets wrapped in AccountAccessorProxy.
        val binder = Binder().apply { attachInterface(accessor, "com.google.android.gms.common.internal.IAccountAccessor") }
        assertFalse(signIn(0, account(binder)))
        assertSame(accessor, state.accountAccessor)
        // Because state.connected was already true, handling the sign-in asks for the service at
        // once.
        assertEquals(listOf(listOf(accessor, scopes)), calls)
    }

    @Test
    fun signInProxiesRemoteBinderAndReportsFailures() {
        val binder = Binder()
        assertFalse(signIn(0, account(binder)))
        assertSame(binder, (state.accountAccessor as AccountAccessorProxy).asBinder())
        assertEquals(scopes, state.scopes)
        assertTrue(calls.isEmpty()) // not connected yet
        assertFalse(signIn(0, account(null)))
        assertFalse(signIn(7, null))
        assertFalse(signIn(0, account(binder, 5))) // Log.wtf is logged, not thrown
        // An account with a null binder is reported as 4, while a failed outer status (7) or
        // account status (5) passes its own code on.
        assertEquals(listOf(4, 7, 5), failures)
    }

    @Test
    fun connectionSuccessAsksForServiceWithAccessorAndScopes() {
        state.accountAccessor = accessor
        state.scopes = scopes
        connect(0)
        assertTrue(state.connected)
        assertEquals(listOf(listOf(accessor, scopes)), calls)
    }

    @Test
    fun connectionWithoutSignInAndFailures() {
        needsSignIn = false
        connect(0)
        // Without sign-in the client is asked with a null accessor and its own getScopes set.
        assertEquals(listOf(null, setOf("own")), calls.last())
        refuse = true
        connect(0)
        assertEquals("Failed to get service from broker.", calls.last())
        connect(3)
        // 10 comes from the refused broker call, 3 from the failed connection.
        assertEquals(listOf(10, 3), failures)
        manager.connections.clear()
        state.connected = false
        calls.clear()
        // With no connection under "k", neither code changes state, calls or failures.
        connect(0)
        connect(3)
        assertFalse(state.connected)
        assertTrue(calls.isEmpty())
        assertEquals(listOf(10, 3), failures)
    }
}
