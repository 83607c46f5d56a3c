/*
 * Creates a logger tagged with a class's simple name. The kind of logger depends on whether the
 * VM's name is Dalvik.
 */
package unnamed;

public abstract class TagLogger {
  public static TagLogger create(Class cls) {
    String simpleName = cls.getSimpleName();
    if (System.getProperty("java.vm.name").equalsIgnoreCase("Dalvik")) {
      return new DalvikTagLogger(simpleName);
    }
    return new JvmTagLogger(simpleName);
  }

  public abstract void log(String str);
}
