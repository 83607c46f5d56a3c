/*
 * Event object carrying a ChestnutMenuDialog.MenuTab value in a mutable type field.
 */
package unnamed;

import com.fenvoro.app.settings.ChestnutMenuDialog;

public class OpenMenuTabEvent {
    public ChestnutMenuDialog.MenuTab type;

    public OpenMenuTabEvent(ChestnutMenuDialog.MenuTab type){
        this.type = type;
    }

}
