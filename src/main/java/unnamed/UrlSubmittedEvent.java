/*
 * Event object holding one piece of text, fixed at construction.
 */
package unnamed;

public class UrlSubmittedEvent {
    public final String text;

    public UrlSubmittedEvent(String text) {
        this.text = text;
    }
}
