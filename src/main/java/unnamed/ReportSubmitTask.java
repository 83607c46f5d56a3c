/*
 * Posts a SoftKeyboardStateChangedEvent, carrying whether the helper reports the keyboard as
 * shown, to the dispatcher of the helper's controller.
 */
package unnamed;

public class ReportSubmitTask implements Runnable {
    public final KeyboardVisibilityHelper helper;

    public ReportSubmitTask(KeyboardVisibilityHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        String tag = KeyboardVisibilityHelper.LOGTAG;
        // 发布事件到总线
        ScopeHolder controller = KeyboardVisibilityHelper.getController(helper);
        // The keyboard flag is read when run executes, not when the task is built.
        controller.dispatcher.post(new SoftKeyboardStateChangedEvent(KeyboardVisibilityHelper.isKeyboardShowed(helper)));
    }
}
