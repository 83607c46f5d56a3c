package unnamed;

/** A {@link ListenerCallback} that hands a stored result to a listener. */
public final class ResultConsumer implements ListenerCallback {
  public final ParcelResult state;

  public ResultConsumer(ParcelResult state) {
    this.state = state;
  }

  /** Passes the result on to the listener. */
  @Override
  public final void onEvent(Object listener) {
    ((LogListener) listener).onResult((ResultData) state.data, state.extra);
  }
}
