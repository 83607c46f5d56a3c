/*
 * An array sized to the number of ConnectionState.EnumValues constants and filled once at class
 * load. Ordinals 0 through 6 map to case numbers 6, 7, 3, 1, 2, 4 and 5; any later ordinal stays
 * 0.
 */
package unnamed;

public final class ResultCodeMap
{
  // Maps enum ordinals to the case labels of a switch statement.
  public static final int[] switchMap = new int[ConnectionState.EnumValues.values().length];
  
  static
  {
    try
    {
      switchMap[3] = 1;
    }
    catch (NoSuchFieldError e) {}
    try
    {
      switchMap[4] = 2;
    }
    catch (NoSuchFieldError e) {}
    try
    {
      switchMap[2] = 3;
    }
    catch (NoSuchFieldError e) {}
    try
    {
      switchMap[5] = 4;
    }
    catch (NoSuchFieldError e) {}
    try
    {
      switchMap[6] = 5;
    }
    catch (NoSuchFieldError e) {}
    try
    {
      switchMap[0] = 6;
    }
    catch (NoSuchFieldError e) {}
    try
    {
      switchMap[1] = 7;
    }
    catch (NoSuchFieldError e) {}
  }
}
