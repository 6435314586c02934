package unnamed;

// A position in the slot table.
public final class SlotAnchor {
    public final int location;

    public SlotAnchor(final int location) {
        this.location = location;
    }
}
