/*
 * Wraps an optional error message; toString puts a fixed label in front and prints an empty
 * message when it is null.
 */
package unnamed;

/**
 * Represents a config error.
 */
public class ConfigError {
  public String message;

  public ConfigError(
            String message) {

    this.message = message;
  }

  @Override
  public String toString() {
    StringBuilder returnVal = new StringBuilder("Config error: ");
    returnVal.append(message != null ? message : "");

    return returnVal.toString();
  }

}
