// Stands in for the station's servers: its JSON API (api.station-e.example), the app info file
// (www.provider.example), the lyrics service (lyrics.provider.example) on port 80, and the
// ShoutCast live stream with its /7.html status page (streaming.station-e.example:8300).
// Content comes from a data folder that mirrors the URL paths; PUT replaces it.
package station;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StationServer {
	private final File mDataDir;
	private final ExecutorService mExecutor = Executors.newCachedThreadPool();
	private final HttpServer mWeb;
	private final HttpServer mStream;

	private StationServer(File dataDir) throws IOException {
		mDataDir = dataDir;
		mWeb = create(80);
		mWeb.createContext("/", this::web);
		mStream = create(8300);
		mStream.createContext("/", this::stream);
	}

	public static StationServer start(File dataDir) throws IOException {
		return new StationServer(dataDir);
	}

	public static void main(String[] args) throws IOException {
		start(new File(args[0]));
		System.out.println("Serving " + args[0] + " on 127.0.0.1:80 and :8300");
	}

	public void stop() {
		mWeb.stop(0);
		mStream.stop(0);
		mExecutor.shutdownNow();
	}

	private HttpServer create(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.setExecutor(mExecutor);
		server.start();
		return server;
	}

	// A path without an extension is a JSON document kept as <path>.json.
	private File file(String path) {
		return new File(mDataDir, path.substring(path.lastIndexOf('/')).contains(".") ? path : path + ".json");
	}

	private void web(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		String[] seg = ex.getRequestURI().getRawPath().split("/", -1);
		if (ex.getRequestMethod().equals("PUT")) {
			put(ex, file(path));
		} else if (path.startsWith("/api/crew/detail/")) {
			String found = null;
			for (String crew : list(file("/api/crew/dj"), "crew")) {
				if (seg[4].equals(str(member(crew, "id")))) {
					found = crew;
					break;
				}
			}
			if (found == null) {
				send(ex, 404, null, null);
			} else {
				send(ex, 200, "application/json", ("{\"crew\":[" + found + "]}").getBytes(StandardCharsets.UTF_8));
			}
		} else if (path.startsWith("/api/coverlyrics/")) {
			List<String> songs = new ArrayList<>();
			for (String song : list(file("/api/coverlyrics"), "coverlyrics")) {
				if (decode(seg[3]).equalsIgnoreCase(str(member(song, "song")))
						&& decode(seg[4]).equalsIgnoreCase(str(member(song, "artist")))) {
					songs.add(song);
				}
			}
			send(ex, 200, "application/json", ("{\"coverlyrics\":[" + String.join(",", songs) + "]}").getBytes(StandardCharsets.UTF_8));
		} else {
			File f = file(path);
			if (f.isFile()) {
				send(ex, 200, URLConnection.guessContentTypeFromName(f.getName()), Files.readAllBytes(f.toPath()));
			} else {
				send(ex, 404, null, null);
			}
		}
	}

	private void stream(HttpExchange ex) throws IOException {
		File nowPlaying = new File(mDataDir, "nowplaying.txt");
		File mp3 = new File(mDataDir, "stream.mp3");
		if (ex.getRequestURI().getPath().equals("/7.html")) {
			if (ex.getRequestMethod().equals("PUT")) {
				put(ex, nowPlaying);
			} else {
				String song = nowPlaying.isFile() ? Files.readString(nowPlaying.toPath()).trim() : "";
				send(ex, 200, "text/html", ("<html><body>1,1,1,100,1,128," + song + "</body></html>").getBytes(StandardCharsets.UTF_8));
			}
		} else if (!mp3.isFile()) {
			send(ex, 404, null, null);
		} else {
			// Loops the file like a live stream (paced, 160 KB/s) until the client closes the connection.
			ex.getResponseHeaders().set("Content-Type", "audio/mpeg");
			ex.sendResponseHeaders(200, 0);
			byte[] data = Files.readAllBytes(mp3.toPath());
			OutputStream out = ex.getResponseBody();
			try {
				for (int i = 0, n; ; i = (i + n) % data.length) {
					n = Math.min(16384, data.length - i);
					out.write(data, i, n);
					out.flush();
					Thread.sleep(100);
				}
			} catch (IOException | InterruptedException e) {
				ex.close();
			}
		}
	}

	private void put(HttpExchange ex, File f) throws IOException {
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), ex.getRequestBody().readAllBytes());
		send(ex, 200, null, null);
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		if (type != null) {
			ex.getResponseHeaders().set("Content-Type", type);
		}
		ex.sendResponseHeaders(code, body == null ? -1 : body.length);
		if (body != null) {
			ex.getResponseBody().write(body);
		}
		ex.close();
	}

	private static String decode(String s) {
		return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
	}

	// Minimal JSON reading on raw text: the entries of the array stored under key, as JSON text.
	private static List<String> list(File f, String key) throws IOException {
		String array = f.isFile() ? member(Files.readString(f.toPath()), key) : null;
		return array == null ? new ArrayList<>() : parts(array);
	}

	// Top-level parts of a JSON array (its values) or object (key, value, key, value...), as JSON text.
	private static List<String> parts(String s) {
		List<String> out = new ArrayList<>();
		s = s.trim();
		int depth = 0;
		int start = 1;
		boolean inString = false;
		for (int i = 1; i < s.length(); i++) {
			char c = s.charAt(i);
			if (inString) {
				if (c == '\\') {
					i++;
				} else if (c == '"') {
					inString = false;
				}
			} else if (c == '"') {
				inString = true;
			} else if (c == '{' || c == '[') {
				depth++;
			} else if (depth > 0 && (c == '}' || c == ']')) {
				depth--;
			} else if (depth == 0 && (c == ',' || c == ':' || i == s.length() - 1)) {
				String part = s.substring(start, i).trim();
				if (!part.isEmpty()) {
					out.add(part);
				}
				start = i + 1;
			}
		}
		return out;
	}

	private static String member(String object, String key) {
		List<String> p = parts(object);
		for (int i = 0; i + 1 < p.size(); i += 2) {
			if (key.equals(str(p.get(i)))) {
				return p.get(i + 1);
			}
		}
		return null;
	}

	// A JSON string's text (escapes other than \\u kept as the escaped character); other values as written.
	private static String str(String raw) {
		if (raw == null || !raw.startsWith("\"")) {
			return raw;
		}
		StringBuilder b = new StringBuilder();
		for (int i = 1; i < raw.length() - 1; i++) {
			char c = raw.charAt(i);
			if (c == '\\' && raw.charAt(++i) == 'u') {
				c = (char) Integer.parseInt(raw.substring(i + 1, i + 5), 16);
				i += 4;
			} else if (c == '\\') {
				c = raw.charAt(i);
			}
			b.append(c);
		}
		return b.toString();
	}
}
