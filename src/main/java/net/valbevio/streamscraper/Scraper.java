/*
 * Declares a single operation that goes from a URI to a list of Stream objects, reporting failure
 * as a ScrapeException.
 */
package net.valbevio.streamscraper;

import java.net.URI;
import java.util.List;

public interface Scraper {
    
    public List<Stream> scrape(URI url) throws ScrapeException;
    
}
