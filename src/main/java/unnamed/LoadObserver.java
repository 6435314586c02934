package unnamed;

import android.os.Handler;
import android.os.Looper;

// Holds the last loaded value; set on the main thread, or posted to it from elsewhere.
public class LoadObserver {
    public volatile Object value;

    public void setValue(final Object value) {
        this.value = value;
    }

    public void postValue(final Object value) {
        new Handler(Looper.getMainLooper()).post(() -> setValue(value));
    }
}
