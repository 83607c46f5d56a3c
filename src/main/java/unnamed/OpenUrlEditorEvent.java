package unnamed;

/**
 * Posted to open the URL editor.
 */
public class OpenUrlEditorEvent {
}
