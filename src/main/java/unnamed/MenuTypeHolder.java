package unnamed;

import com.fenvoro.app.settings.ChestnutMenuDialog;

public class MenuTypeHolder {
    /**
     * Mutable holder for one menu tab; type may be reassigned after construction.
     */
    public ChestnutMenuDialog.MenuTab type;

    public MenuTypeHolder(ChestnutMenuDialog.MenuTab type){
        this.type = type;
    }

}
