/*
 * Fetches a ShoutCast server's status page over HTTP and hands the bytes to ShoutCastParser, which
 * turns them into a single Stream. A failure to fetch or parse reaches the caller as a
 * ScrapeException.
 */
package net.valbevio.streamscraper.scraper;

import net.valbevio.streamscraper.FetchException;
import net.valbevio.streamscraper.Fetcher;
import net.valbevio.streamscraper.ParseException;
import net.valbevio.streamscraper.Parser;
import net.valbevio.streamscraper.ScrapeException;
import net.valbevio.streamscraper.Scraper;
import net.valbevio.streamscraper.Stream;
import net.valbevio.streamscraper.fetcher.HttpFetcher;
import net.valbevio.streamscraper.parser.ShoutCastParser;

import java.net.URI;
import java.util.List;

public class ShoutCastScraper implements Scraper {

    /**
     * One fetcher and one parser per scraper, reused by every scrape call.
     */
    private final Fetcher mFetcher = new HttpFetcher();
    private final Parser mParser = new ShoutCastParser();

    /**
     * Reads the status page /7.html of the stream's server; the Stream carries the given URI.
     */
    @Override
    public List<Stream> scrape(URI url) throws ScrapeException {
        try {
            return mParser.parse(url, mFetcher.fetch(url.resolve("/7.html")));
        } catch (FetchException | ParseException e) {
            // The fetch or parse exception is kept as the cause.
            throw new ScrapeException(e);
        }
    }
}
