/*
 * Implements MessageParser for KeyProto message types; loading the class calls
 * ExtensionRegistry.getEmpty().
 */
package unnamed;

public class MessageBase2<MessageType extends KeyProto> implements MessageParser<MessageType> {
    static {
        ExtensionRegistry.getEmpty();
    }
}
