package unnamed;

import java.util.Set;

// Carries a sign-in response to the client state that asked for it (DispatchRunnable kind 9).
public final class SignInCoordinator {
    public final ClientSignInState callbacks;
    public final SignInClient signInClient;
    public final Set scopes;

    public SignInCoordinator(final ClientSignInState callbacks, final SignInClient signInClient, final Set scopes) {
        this.callbacks = callbacks;
        this.signInClient = signInClient;
        this.scopes = scopes;
    }
}
