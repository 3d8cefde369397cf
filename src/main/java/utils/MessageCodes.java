package utils;

/**
 * Handler message codes shared between the result screens and the tables.
 */
public final class MessageCodes {
    /**
     * Sent by Winner and Winner2 instead of 1013 when the player's chips are low: the table is
     * cleared and dealt again with the bet stepped down.
     */
    public static final int REFRESH_BET = 1050;
}
