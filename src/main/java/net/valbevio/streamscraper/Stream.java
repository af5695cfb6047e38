/*
 * Immutable pair of a stream URI and its current song title. It is serializable, so MainActivity
 * can read it from a broadcast extra and take the song from it.
 */
package net.valbevio.streamscraper;

import java.io.Serializable;
import java.net.URI;

public class Stream implements Serializable {

    private final URI mUri;
    private final String mCurrentSong;

    public Stream(URI uri, String currentSong) {
        mUri = uri;
        mCurrentSong = currentSong;
    }

    public URI getUri() {
        return mUri;
    }

    public String getCurrentSong() {
        return mCurrentSong;
    }

    @Override
    public String toString() {
        return "Stream[uri=" + mUri + ", currentSong=" + mCurrentSong + "]";
    }
}
