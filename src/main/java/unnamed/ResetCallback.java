/*
 * Restores the subject by passing its own defaultValue back to set.
 */
package unnamed;

public final class ResetCallback implements Resettable {
    public final ResultFuture subject;

    public ResetCallback(ResultFuture subject) {
        this.subject = subject;
    }

    @Override
    public final void resetToDefault() {
        this.subject.set(this.subject.defaultValue);
    }
}
