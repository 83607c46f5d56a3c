/*
 * Offers two shared message schemas: a default one that is always built, and one for the full
 * runtime that is loaded by class name when present.
 */
package unnamed;

public final class ProtoSchemas {

    public static final MessageSchema2<?> defaultSchema = new MessageSchemaImpl();
    public static final MessageSchema2<?> fullSchema = loadSchemaIfAvailableForFullRuntime();

    private static MessageSchema2 loadSchemaIfAvailableForFullRuntime() {
        try {
            // A missing class, or any failure while constructing it, makes fullSchema null, so
            // users of it must handle null.
            Class<?> clazz = Class.forName("com.google.protobuf.ExtensionSchemaFull");
            return (MessageSchema2) clazz.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            return null;
        }
    }

}
