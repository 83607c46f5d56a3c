package unnamed;

/**
 * Posted from the menu to finish the activity and end the process.
 */
public class ExitEvent {
}
