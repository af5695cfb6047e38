/*
 * Checked exception for a failed fetch, keeping the message and the underlying cause.
 */
package net.valbevio.streamscraper;

public class FetchException extends Exception {

    public FetchException(String message, Throwable cause) {
        super(message, cause);
    }
}
