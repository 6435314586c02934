package unnamed;

import android.os.IInterface;

// Gives access to the signed-in account, locally or over a binder.
public interface AccountAccessor extends IInterface {
}
