/*
 * Completion listener that ignores the completed flag and sets the ResultFuture to the result it
 * already holds.
 */
package unnamed;

public final class StateResetListener implements CompletionListener {
    public final ResultFuture future;

    public StateResetListener(ResultFuture resultFuture) {
        this.future = resultFuture;
    }

    @Override
    public final void onComplete(boolean completed) {
        ResultFuture resultFuture = this.future;
        resultFuture.set(resultFuture.result);
    }
}
