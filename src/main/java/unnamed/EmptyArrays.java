/*
 * Shared zero-length String, int and long arrays, reusable anywhere.
 */
package unnamed;

public final class EmptyArrays {
  public static final String[] EMPTY_STRINGS = new String[ 0 ] ;
  public static final int[] EMPTY_INTS = new int[0];
  public static final long[] EMPTY_LONGS = new long[0];
}
