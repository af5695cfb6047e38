/*
 * Checked exception wrapping a cause, whose message becomes the cause's string form.
 */
package net.valbevio.streamscraper;

public class ScrapeException extends Exception {

    public ScrapeException(Throwable cause) {
        super(cause);
    }
}
