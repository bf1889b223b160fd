/*
 * Base for message builders: unknownFields starts at TreeElement.DEFAULT_INSTANCE, and subclasses
 * supply a parser and merging from a coded stream or from an existing message.
 */
package unnamed;

public abstract class MessageBuilderBase implements Cloneable, MessageLike {
   public TreeElement unknownFields = TreeElement.DEFAULT_INSTANCE;

   public abstract MessageParser getParser();

   public abstract MessageBuilderBase mergeFrom(CodedInput input, KeyedEntryMap registry) throws MessageParseException;

   public abstract MessageBuilderBase mergeFromMessage(MessageData message);
}
