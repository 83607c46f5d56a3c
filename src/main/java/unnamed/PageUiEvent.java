package unnamed;

/**
 * Posted on the activity's bus whenever the user acts on a page (touch, navigation buttons, URL
 * load).
 */
public class PageUiEvent {
}
