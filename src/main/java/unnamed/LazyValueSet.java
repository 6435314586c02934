package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

// A set whose values come from providers, asked only on the first read; providers arriving before it queue up.
public final class LazyValueSet {
    public Set values;
    public final List<ValueProvider> pendingProviders = new ArrayList<>();

    public synchronized Set get() {
        if (values == null) {
            values = new HashSet();
            for (final ValueProvider provider : pendingProviders) {
                values.add(provider.get());
            }
            pendingProviders.clear();
        }
        return values;
    }
}
