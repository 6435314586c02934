package unnamed;

// Lays out the items of a list view; RectOrientation measures through it.
public class ItemLayoutManager {
}
