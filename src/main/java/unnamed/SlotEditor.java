/*
 * Holds a cursor index: anchorIndex reads an anchor's location, and seek can then set the cursor
 * to it.
 */
package unnamed;

public final class SlotEditor {
    public int currentIndex;

    public int anchorIndex(final SlotAnchor anchor) {
        return anchor.location;
    }

    public void seek(final int index) {
        currentIndex = index;
    }
}
