/*
 * Holds a connection status with the binder for an account; SignInResponse carries one beside its
 * own status.
 */
package unnamed;

import android.os.IBinder;

public final class ResolveAccountResponse {
    public final ConnectionStatus status;
    public final IBinder accountBinder;

    public ResolveAccountResponse(final ConnectionStatus status, final IBinder accountBinder) {
        this.status = status;
        this.accountBinder = accountBinder;
    }
}
