/*
 * Gives the message info for classes that are subtypes of DisplayMode. It gets that info by
 * invoking operation 3 on the class's default instance.
 */
package unnamed;

public final class MessageInfoFactoryImpl implements MessageInfoFactory {
  public static final MessageInfoFactoryImpl INSTANCE = new MessageInfoFactoryImpl();

  @Override
  public final PlaybackControl getMessageInfo(Class<?> clazz) {
    // Any class that is not a subtype of DisplayMode is rejected with an IllegalArgumentException
    // that names the class.
    if (!DisplayMode.class.isAssignableFrom(clazz)) {
      String name = clazz.getName();
      throw new IllegalArgumentException(
          name.length() != 0 ? "Unsupported message type: ".concat(name) : new String("Unsupported message type: "));
    }
    try {
      return (PlaybackControl)
          DisplayMode.defaultInstanceOf(clazz.asSubclass(DisplayMode.class))
              .invokeOperation(3, null, null);
    } catch (Exception e) {
      String name2 = clazz.getName();
      // Any failure while getting the info is wrapped in a RuntimeException, which names the class
      // and keeps the original exception as its cause.
      throw new RuntimeException(
          name2.length() != 0
              ? "Unable to get message info for ".concat(name2)
              : new String("Unable to get message info for "),
          e);
    }
  }

  @Override
  public final boolean isSupported(Class<?> clazz) {
    return DisplayMode.class.isAssignableFrom(clazz);
  }
}
