package unnamed;

/**
 * Start-up choices. Declaration order fixes ordinal(), so reordering changes stored ordinals.
 */
public enum StartOption {
    RESTORE_TAB(StringIds.start_option_restore_tab),
    NEW_TAB(StringIds.start_option_new_tab);

    StartOption(int value) {
    }
}
