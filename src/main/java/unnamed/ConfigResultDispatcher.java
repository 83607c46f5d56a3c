package unnamed;

public final class ConfigResultDispatcher implements ListenerCallback {
  public final AdRequestConfig target;

  public ConfigResultDispatcher(AdRequestConfig config) {
    this.target = config;
  }

  /**
   * Hands the captured config to the given object, which must be a ResultListener or the cast
   * fails.
   */
  @Override
  public final void onEvent(Object obj) {
    AdRequestConfig config = this.target;
    // Cast the object to ResultListener and call onEhaReceived method
    ((ResultListener) obj).onEhaReceived(config);
  }
}
