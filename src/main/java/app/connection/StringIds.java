/*
 * Holds two mutable static int ids, named for a new conversation's title and message.
 */
package app.connection;

public abstract class StringIds {
    public static int newConversationTitle = 2131886328;
    public static int newConversationMessage = 2131886329;
}
