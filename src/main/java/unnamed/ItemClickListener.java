/*
 * Click handler for a single-selection list. It reads the tapped position from the view's tag,
 * redraws the old and the new selected rows, and stores the database id of the new selection.
 */
package unnamed;

import android.database.Cursor;
import android.view.View;

public class ItemClickListener implements View.OnClickListener {
    public final SelectionAdapter adapter;

    public ItemClickListener(SelectionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        View v = view;
        // The tag must hold an Integer: a missing tag throws NullPointerException and any other
        // type throws ClassCastException.
        int position = ((Integer) v.getTag()).intValue();
        SelectionAdapter testcasesAdapter = this.adapter;
        // Redraws the previously selected row before the selection moves.
        testcasesAdapter.notifyItemChanged(testcasesAdapter.selectedPosition);

        SelectionAdapter testcasesAdapter2 = this.adapter;
        testcasesAdapter2.selectedPosition = position;
        testcasesAdapter2.notifyItemChanged(position);
        // Row 0 is an extra leading row with id 0, so cursor rows sit one position lower. Tapping
        // position 3 reads cursor row 2 and takes its id from column 0.
        if (position == 0) {
            this.adapter.selectedId = 0;
        } else {
            Cursor cursor = this.adapter.cursor;
            cursor.moveToPosition(position - 1);
            this.adapter.selectedId = this.adapter.cursor.getInt(0);
        }
    }

}
