package unnamed;

import android.app.PendingIntent;

// The outcome of connecting or signing in: errorCode 0 is success.
public final class ConnectionStatus {
    public final int errorCode;

    public ConnectionStatus(final int errorCode, final PendingIntent resolution, final String message) {
        this.errorCode = errorCode;
    }
}
