/*
 * Exception whose superclass receives the message together with the fixed code 3.
 */
package unnamed;

/**
 * @see NamedRecordException
 */
public final class ExceptionWithCode extends NamedRecordException {

  public ExceptionWithCode(String message) {
    super(message, 3);
  }

}
