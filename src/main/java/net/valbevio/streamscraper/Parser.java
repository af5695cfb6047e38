/*
 * Declares a single operation that turns downloaded bytes and their source URI into a list of
 * Stream objects.
 */
package net.valbevio.streamscraper;

import java.net.URI;
import java.util.List;

public interface Parser {

    public List<Stream> parse(URI originalUrl, byte[] content) throws ParseException;
    
}
