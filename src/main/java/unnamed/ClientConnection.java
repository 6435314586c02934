/*
 * Told of a failed sign-in; ClientSignInState passes the status and a null exception.
 */
package unnamed;

public interface ClientConnection {
    void onConnectionFailed(ConnectionStatus status, Exception error);
}
