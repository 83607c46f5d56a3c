package unnamed;

/**
 * <p>Arithmetic over the integers modulo {@code size}, using exponent and logarithm
 * tables built from a generator.</p>
 *
 * <p>Elements of the field are represented as an {@code int}
 * for convenience and speed (but at the cost of memory).
 * </p>
 */
public final class GaloisField {

  /**
   * With 929 and 3, expTable starts 1, 3, 9, 27, and exponents wrap modulo 928.
   */
  private static final int SIZE = 929;
  private static final int GENERATOR_BASE = 3;
  public static final GaloisField DATA_MATRIX_FIELD = new GaloisField(SIZE, GENERATOR_BASE);

  public final int size;
  public final int[] expTable;
  public final int[] logTable;
  public final GaloisPoly zeroPoly;
  public final GaloisPoly onePoly;

  public GaloisField(int size, int generator) {
    this.size = size;
    this.expTable = new int[size];
    this.logTable = new int[size];
    int x = 1;
    for (int i = 0; i < size; i++) {
      expTable[i] = x;
      // Each table entry is the previous one times the generator, reduced modulo size.
      x = x * generator % size;
    }
    // Stops at size - 1 because expTable[size - 1] wraps back to 1 when size is prime. Filling it
    // would overwrite logTable[1] = 0 with size - 1.
    for (int i = 0; i < size - 1; i++) {
      logTable[expTable[i]] = i;
    }
    // logTable[0] == 0 but this should never be used
    zeroPoly = new GaloisPoly(this, new int[]{0});
    onePoly = new GaloisPoly(this,  new int[]{1});
  }

  public int inverse(int a) {
    if (a == 0) {
      throw new ArithmeticException();
    }
    // a^-1 equals g^(size-1-log a). For example, inverse(3) is expTable[927].
    return expTable[size - logTable[a] - 1];
  }

  public int logOf(int a) {
    if (a == 0) {
      throw new IllegalArgumentException();
    }
    return logTable[a];
  }

  public int add(int a, int b) {
    return (a + b) % size;
  }

  /**
   * Only the leading coefficient is set, so the result is coefficient · x^degree. A zero
   * coefficient returns the shared zero polynomial.
   */
  public GaloisPoly monomial(int degree, int coefficient) {
    if (degree < 0) {
      throw new IllegalArgumentException();
    }
    if (coefficient == 0) {
      return zeroPoly;
    }
    int[] coefficients = new int[degree + 1];
    coefficients[0] = coefficient;
    return new GaloisPoly(this, coefficients);
  }

  public int multiply(int a, int b) {
    // Zero has no logarithm, so it is handled before the table lookup.
    if (a == 0 || b == 0) {
      return 0;
    }
    return expTable[(logTable[a] + logTable[b]) % (size - 1)];
  }

  public int subtract(int a, int b) {
    // Adding size first keeps the left operand non-negative for inputs in range, for example
    // subtract(2, 5) gives 926.
    return (a + size - b) % size;
  }
}
