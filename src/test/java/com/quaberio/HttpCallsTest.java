/*
 * Exercises the HttpCalls helpers against the test server. It covers text, byte and file
 * downloads, bodies stored by PUT, the answers to POST, and the "FAILED!" result for a missing
 * path. An in-process HttpServer then checks chunked downloads and the exact request bodies the
 * POST and multipart helpers send.
 */
package com.quaberio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import net.valbevio.streamscraper.util.HttpCalls;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HttpCallsTest extends AppTestBase {
	private static final String HOST = "http://api.station-e.example/";
	private static final String API = HOST + "api/";
	/**
	 * The value "1 2" has a space, so each request shows its encoding: "1+2" when URL-encoded and
	 * "1 2" in multipart.
	 */
	private final ArrayList<NameValuePair> mForm = new ArrayList<>(List.of(new BasicNameValuePair("a", "1 2")));

	@Test
	public void getsTextBytesFilesAndUrlContent() throws Exception {
		// The path holds a space, which the GET helper must carry through to the server.
		put("/api/top hits", "{\"a\":1}");
		assertEquals("{\"a\":1}", HttpCalls.getGETResponseString(API + "top hits"));

		byte[] data = new byte[25000];
		for (int i = 0; i < data.length; i++) {
			// The bytes wrap every 256, so a lost or reordered block shows up in the comparison.
			data[i] = (byte) i;
		}
		// Written as raw bytes, since put only stores text.
		Files.write(new File(mData.getRoot(), "cover.bin").toPath(), data);
		assertArrayEquals(data, HttpCalls.getGETResponseByte(HOST + "cover.bin"));
		File saved = mData.newFile();
		assertTrue(HttpCalls.getGETSaveIntoFile(HOST + "cover.bin", new FileOutputStream(saved)));
		assertArrayEquals(data, Files.readAllBytes(saved.toPath()));

		// The é checks that UTF-8 text comes back intact.
		put("/feed.xml", "<rss>Lagu é</rss>");
		assertEquals("<rss>Lagu é</rss>", new String(HttpCalls.readStream(HttpCalls.getUrlContent(HOST + "feed.xml").getByteStream()), StandardCharsets.UTF_8));
		// A path with no file makes getUrlContent throw.
		assertThrows(Exception.class, () -> HttpCalls.getUrlContent(HOST + "missing.xml"));
	}

	@Test
	public void putsStoreTheirBodies() throws Exception {
		// The PUT answer is empty, and a later GET returns the stored form body, URL-encoded as
		// "a=1+2".
		assertEquals("", HttpCalls.getPUTResponseString(API + "form", mForm));
		assertEquals("a=1+2", HttpCalls.getGETResponseString(API + "form"));
		// putJSON also sends an authorization value; the JSON body is stored as sent.
		assertEquals("", HttpCalls.putJSON(API + "doc", new JSONObject("{\"b\":2}"), "Bearer t"));
		assertEquals("{\"b\":2}", HttpCalls.getGETResponseString(API + "doc"));
	}

	@Test
	public void postsReturnTheServersAnswer() throws Exception {
		put("/api/login", "{\"ok\":1}");
		String url = API + "login";
		assertEquals("{\"ok\":1}", HttpCalls.getPOSTResponseString(url, mForm, "Bearer t"));
		assertEquals("{\"ok\":1}", HttpCalls.postJSON(url, new JSONObject("{\"b\":2}"), "Bearer t"));
		assertEquals("{\"ok\":1}", HttpCalls.postJSON2(url, mForm, "Bearer t"));
		assertEquals("{\"ok\":1}", HttpCalls.execute(url, mForm, "Bearer t"));
		// execute returns "FAILED!" rather than throwing when the path is missing.
		assertEquals("FAILED!", HttpCalls.execute(API + "missing", mForm, null));
		put("/api/song", "Lagu é");
		// A plain-text answer with é comes back as UTF-8.
		assertEquals("Lagu é", HttpCalls.execute(API + "song", mForm, null));
	}

	@Test
	public void chunkedAnswersAndFormsArriveWhole() throws Exception {
		byte[] data = new byte[25000];
		Arrays.fill(data, (byte) 7);
		String[] request = new String[1];
		// a server that keeps the request's type and body and answers in chunks of unknown length
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			request[0] = ex.getRequestHeaders().getFirst("Content-Type") + "\n" + new String(ex.getRequestBody().readAllBytes());
			// A length of 0 makes this server send the answer in chunks with no Content-Length.
			ex.sendResponseHeaders(200, 0);
			ex.getResponseBody().write(data);
			ex.close();
		});
		server.start();
		try {
			String url = "http://localhost:" + server.getAddress().getPort() + "/";
			File saved = mData.newFile();
			assertTrue(HttpCalls.getGETSaveIntoFile(url, new FileOutputStream(saved)));
			assertArrayEquals(data, Files.readAllBytes(saved.toPath()));
			HttpCalls.getPOSTResponseString(url, mForm, null);
			// The POST helper sends URL-encoded form data.
			assertEquals("application/x-www-form-urlencoded\na=1+2", request[0]);
			HttpCalls.execute(url, mForm, null);
			// execute sends multipart data: the raw value, then the closing "*****" boundary.
			assertTrue(request[0], request[0].endsWith("\r\n1 2\r\n--*****--\r\n"));
		} finally {
			// Stopped in finally so a failed assertion does not leave the port bound.
			server.stop(0);
		}
	}
}
