/*
 * Holds one integer constant, the resource identifier touch_visual_feedback.
 */
package unnamed;

public final class TouchFeedbackResources {
    public static final int touch_visual_feedback = 2130771991;
}
