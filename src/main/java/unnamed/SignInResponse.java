/*
 * Pairs a sign-in connection status with a nested account response, which has its own separate
 * status.
 */
package unnamed;

public final class SignInResponse {
    public final ConnectionStatus status;
    public final ResolveAccountResponse accountResponse;

    public SignInResponse(final ConnectionStatus status, final ResolveAccountResponse accountResponse) {
        this.status = status;
        this.accountResponse = accountResponse;
    }
}
