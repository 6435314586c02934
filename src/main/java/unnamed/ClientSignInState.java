/*
 * Holds one API client's account accessor, scopes and connected flag, and sends a failed sign-in
 * to the connection that the manager has registered under this client's apiKey.
 */
package unnamed;

import java.util.Set;

// A client's sign-in and connection state within the manager.
public final class ClientSignInState {
    public final ApiClient client;
    public final ApiManager manager;
    public final Object apiKey;
    public AccountAccessor accountAccessor;
    public Set scopes;
    public boolean connected;

    public ClientSignInState(final ApiClient client, final ApiManager manager, final Object apiKey) {
        this.client = client;
        this.manager = manager;
        this.apiKey = apiKey;
    }

    /**
     * The connection is looked up at call time, so if none is registered under apiKey the failure
     * is dropped without notice.
     */
    public void onSignInFailed(final ConnectionStatus status) {
        final ClientConnection connection = manager.connections.get(apiKey);
        if (connection != null) {
            connection.onConnectionFailed(status, null);
        }
    }
}
