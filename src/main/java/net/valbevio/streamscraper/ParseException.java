/*
 * Checked exception carrying only a message, with no underlying cause attached.
 */
package net.valbevio.streamscraper;

public class ParseException extends Exception {

    public ParseException(String message) {
        super(message);
    }
}
