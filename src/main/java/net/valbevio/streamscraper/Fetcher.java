/*
 * Declares a single operation that loads a URI's raw bytes, reporting failure as a FetchException.
 */
package net.valbevio.streamscraper;

import java.net.URI;

public interface Fetcher {

    public byte[] fetch(URI url) throws FetchException;
    
}
