/*
 * Checked exception with no fields or message of its own.
 */
package unnamed;

public class ServiceException extends Exception {}
