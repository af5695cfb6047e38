package net.valbevio.streamscraper.parser;

import net.valbevio.streamscraper.ParseException;
import net.valbevio.streamscraper.Parser;
import net.valbevio.streamscraper.Stream;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a ShoutCast status page (7.html), whose body is
 * "listeners,status,peak,max,unique,bitrate,song title".
 */
public class ShoutCastParser implements Parser {

    /**
     * DOTALL lets the body span lines, and the greedy group runs to the last "</body>", so a title
     * holding that text stays whole.
     */
    private static final Pattern BODY = Pattern.compile("<body>(.*)</body>",
            Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    @Override
    public List<Stream> parse(URI originalUrl, byte[] content) throws ParseException {
        // The bytes are always read as UTF-8, whatever charset the server declares.
        Matcher m = BODY.matcher(new String(content, StandardCharsets.UTF_8));
        // The song title may itself hold commas, so it takes all that follows the sixth comma.
        String[] fields = m.find() ? m.group(1).split(",", 7) : new String[0];
        // No body, or a body with fewer than six commas, gives fewer than seven fields and is
        // rejected.
        if (fields.length != 7) {
            throw new ParseException("Not a ShoutCast status page: " + originalUrl);
        }
        return Collections.singletonList(new Stream(originalUrl, fields[6]));
    }
}
