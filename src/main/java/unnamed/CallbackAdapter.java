/*
 * Callback that, on success, casts the result to Request and has it evaluate the stored name with
 * the stored listener; onError ignores the throwable.
 */
package unnamed;

public final class CallbackAdapter implements Callback {
  public final String name;
  public final JsListener listener;

  public CallbackAdapter(NativeJsExecutor executor, String name, JsListener listener) {
    this.name = name;
    this.listener = listener;
  }

  @Override
  public final void onError(Throwable t) {
  }

  @Override
  public final void onSuccess(Object request) {
      ((Request) request).evaluate(name, listener);
  }
}
