package unnamed;

/**
 * Posted to close the open menu dialogs.
 */
public class CloseDialogEvent {
}
