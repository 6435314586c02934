package unnamed;

// Puts the keys of a MutableMapView into its sink one by one, keeping the owner's state at the current index.
public final class MapKeyGenerator {
    public final MutableMapView source;
    public final CollectionIterator owner;
    public GeneratorIterator sink;
    private int index = -1;

    public MapKeyGenerator(final MutableMapView source, final CollectionIterator owner, final GeneratorIterator sink) {
        this.source = source;
        this.owner = owner;
        this.sink = sink;
    }

    public void step() {
        // After a removal (owner state reset) the next key has moved into the current index.
        final int next = owner.state == -1 && index >= 0 ? index : index + 1;
        if (next < source.backing.size()) {
            index = next;
            owner.state = next;
            sink.put(source.backing.keyAt(next));
        }
    }
}
