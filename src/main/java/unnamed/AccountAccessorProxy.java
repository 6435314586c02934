package unnamed;

import android.os.IBinder;

// An AccountAccessor in another process, reached through its binder.
public final class AccountAccessorProxy implements AccountAccessor {
    private final IBinder remote;

    public AccountAccessorProxy(final IBinder remote, final String descriptor, final int kind) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
