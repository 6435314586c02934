package unnamed;

import android.util.ArrayMap;
import java.util.AbstractSet;
import java.util.Iterator;

// The keys of an ArrayMap; removing through the iterator removes from the map.
public final class MutableMapView extends AbstractSet {
    public final ArrayMap backing;

    public MutableMapView(final ArrayMap backing) {
        this.backing = backing;
    }

    @Override
    public Iterator iterator() {
        return new CollectionIterator(this);
    }

    @Override
    public int size() {
        return backing.size();
    }
}
