// Stand-in for the client side of the outside account sign-in service, which these machines lack: only
// disconnect, which DispatchRunnable kind 9 calls once a sign-in response has been handled.
package unnamed;

public class SignInClient {
    public boolean connected = true;

    public void disconnect() {
        connected = false;
    }
}
