/*
 * Fetcher that gets a URI's bytes through HttpCalls.getGETResponseByte and wraps every exception,
 * runtime ones included, in a FetchException naming the URL.
 */
package net.valbevio.streamscraper.fetcher;

import net.valbevio.streamscraper.FetchException;
import net.valbevio.streamscraper.Fetcher;
import net.valbevio.streamscraper.util.HttpCalls;

import java.net.URI;

public class HttpFetcher implements Fetcher {

    @Override
    public byte[] fetch(URI url) throws FetchException {
        try {
            return HttpCalls.getGETResponseByte(url.toString());
        } catch (Exception e) {
            throw new FetchException("Failed to fetch " + url, e);
        }
    }
}
