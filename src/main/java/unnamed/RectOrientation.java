/*
 * Factory that accepts orientation 0 or 1 and builds the same kind of object for both. Any other
 * value goes to Preconditions.illegalArgument, and the method then returns null if that call
 * returns.
 */
package unnamed;

import android.graphics.Rect;

public final class RectOrientation {
    public RectOrientation(final ItemLayoutManager layoutManager) {
        new Rect();
    }
    
    public static RectOrientation forOrientation(final ItemLayoutManager layoutManager, final int orientation) {
        if (orientation == 0) {
            return new RectOrientation(layoutManager);
        }
        if (orientation != 1) {
            Preconditions.illegalArgument("invalid orientation");
            return null;
        }
        return new RectOrientation(layoutManager);
    }
}
