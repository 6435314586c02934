package unnamed;

import java.util.Set;

// The API client the caller hands in.
public interface ApiClient {
    boolean requiresSignIn();

    Set getScopes();

    void getRemoteService(AccountAccessor accessor, Set scopes);

    void disconnect(String reason);
}
