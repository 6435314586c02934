package unnamed;

import android.os.Binder;
import android.os.IBinder;

// A local AccountAccessor served through a binder: queryLocalInterface(descriptor) gives it back.
public abstract class BinderStub extends Binder implements AccountAccessor {
    public static int initMarker;

    protected BinderStub(final String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
