/*
 * Obtains an ExtensionRegistry through reflection when the protobuf library class can be loaded,
 * and otherwise falls back to the local EMPTY_REGISTRY constant.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

public final class ExtensionRegistryLoader {
    public static final Class<?> extensionRegistryClass;

    static {
        // cls stays null when the class is absent; loadEmptyRegistry checks for that before any
        // reflective call.
        Class cls = null;
        try {
            cls = Class.forName("com.google.protobuf.ExtensionRegistry");
        } catch (ClassNotFoundException e) {
        }
        extensionRegistryClass = cls;
    }

    public static final ExtensionRegistry invokeRegistryMethod(String str) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return (ExtensionRegistry) extensionRegistryClass.getDeclaredMethod(str, new Class[0]).invoke(null, new Object[0]);
    }

    public static ExtensionRegistry loadEmptyRegistry() {
        if (extensionRegistryClass != null) {
            try {
                // Any failure, including a result that is not an ExtensionRegistry, is caught and
                // the fallback constant is returned.
                return invokeRegistryMethod("getEmptyRegistry");
            } catch (Exception e) {
            }
        }
        return ExtensionRegistry.EMPTY_REGISTRY;
    }
}
