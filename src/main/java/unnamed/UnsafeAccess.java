/*
 * Obtains the sun.misc.Unsafe instance by reflection when the class loads and computes field
 * offsets with it.
 */
package unnamed;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

/**
 * Holds a reference to the Unsafe object and computes field offsets with it.
 */

public final class UnsafeAccess {
    /**
     * True whenever the rx.unsafe-disable system property has any value when the class is
     * initialised.
     */
    public static final boolean unsafeDisabled = System.getProperty("rx.unsafe-disable") != null;
    public static final Unsafe UNSAFE;

    static {
        // Any failure during the reflective lookup is swallowed, which leaves UNSAFE null.
        Unsafe us = null;
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            us = (Unsafe)field.get(null);
        } catch (Throwable e) {
        }
        UNSAFE = us;
    }

    public static long fieldOffset(Class<?> clazz, String name) {
        try {
            return UNSAFE.objectFieldOffset(clazz.getDeclaredField(name));
        } catch (NoSuchFieldException e) {
            // A missing field surfaces as an InternalError that carries the NoSuchFieldException
            // as its cause.
            InternalError internalError = new InternalError();
            internalError.initCause(e);
            throw internalError;
        }
    }
}
