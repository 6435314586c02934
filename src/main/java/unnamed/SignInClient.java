package unnamed;

// Plain stand-in for the client side of the outside sign-in service, which these machines lack.
public class SignInClient {
    public boolean connected = true;

    public void disconnect() {
        connected = false;
    }
}
