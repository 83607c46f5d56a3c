/*
 * Adds a left gap of spacing pixels before every RecyclerView item except the one at adapter
 * position 0.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class LeftSpacingDecoration extends RecyclerView.ItemDecoration {

    public int spacing;

    public LeftSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) == 0) { // no offset before the first item
            return;
        }
        // Only the left edge is set; with spacing 8, each item after the first sits 8 pixels right
        // of its neighbour.
        outRect.set(spacing, 0, 0, 0);
    }
}
