/*
 * Static helpers for HTTP work. Each request method builds its own client, sends one GET, POST or
 * PUT, and returns the body as a String, a byte array or an InputSource, or writes it to a file
 * stream. encodeURL normalizes the URL before most GET and PUT calls, while the POST and JSON
 * helpers send the path exactly as given. readStream is the shared body reader behind most of
 * them. The only state shared between calls is the log tag, and no method checks the response
 * status.
 */
package net.valbevio.streamscraper.util;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.ListIterator;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;
import org.xml.sax.InputSource;

public class HttpCalls {
	private static final String TAG = "HttpCalls";

	public static String encodeURL(String url) {
		try {
			URL u = new URL(url);
			URI uri = new URI(u.getProtocol(), u.getUserInfo(), u.getHost(), u.getPort(),  u.getPath(),  u.getQuery(), u.getRef());
			url = uri.toURL().toString();
		} catch (Exception ex) {

		}
		return url;
	}
	/**
	 * Copies the stream into memory in 1024-byte reads until a read returns no bytes, then returns
	 * everything collected. The stream is left open, so closing it is up to the caller.
	 */
	public static byte[] readStream(InputStream sIn) throws IOException {
		byte[] chunck = new byte[1024];
		ByteArrayOutputStream bOut = new ByteArrayOutputStream();
		int bufLen = 0;
		while(true) {
			bufLen = sIn.read(chunck);
			if (bufLen<=0) {
				break;
			} else {
				bOut.write(chunck,0,bufLen);
			}
		}
		return bOut.toByteArray();
	}
	/*
	 * return String fetched from the http resource
	 */
	public static String getPOSTResponseString(String url, ArrayList<NameValuePair> nameValuePairs , String authorizationHeader) throws Exception {
		// Sends a form-encoded POST that asks for a JSON reply, adding the Authorization header
		// only when one is given.
		Log.d(TAG, "getPOSTResponseString " + url);
		Log.d(TAG, "data= " + nameValuePairs);

		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(url);
		httppost.setHeader("Accept", "application/json");
		httppost.setHeader("Content-type", "application/x-www-form-urlencoded");
		if (authorizationHeader != null) {
			httppost.setHeader("Authorization", authorizationHeader);
			Log.d(TAG, "Authorization header set");
		}

		// With null pairs no entity is set, so the POST goes out without a body.
		if (nameValuePairs != null) httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

		HttpResponse response = httpclient.execute(httppost);

		HttpEntity entity = response.getEntity();

		byte[] data = readStream(entity.getContent());
		// Decodes with the platform default charset, not a charset taken from the response.
		return new String(data);
	}
	public static String getGETResponseString(String url) throws Exception {
		// Encodes the URL by default.
		return getGETResponseString(url, true);
	}
	public static String getGETResponseString(String url, boolean doEncode) throws Exception {
		// This is the only Apache-client helper with 30-second connect and read timeouts. Pass
		// doEncode false for URLs that are already percent-encoded, so encodeURL does not quote
		// their '%' a second time.
		Log.e(TAG, "###getGETResponseString " + url);

		HttpGet httpget = new HttpGet((doEncode?encodeURL(url):url));
		HttpParams httpParameters = new BasicHttpParams();
		int timeoutConnection = 30000;
		HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
		int timeoutSocket = 30000;
		HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

		DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);
		HttpResponse response = httpClient.execute(httpget);

		// UTF-8 is used only when the response declares no charset of its own.
		return EntityUtils.toString(response.getEntity(), "UTF-8");

	}
	/*
	 * return String fetched from the http resource
	 */
	public static String getPUTResponseString(String url, ArrayList<NameValuePair > nameValuePairs) throws Exception {
		Log.d(TAG, "getGETResponseString " + url);

		HttpClient httpclient = new DefaultHttpClient();
		// The URL passes through encodeURL here, unlike in putJSON.
		HttpPut httpPut = new HttpPut(encodeURL(url));
		if (nameValuePairs != null) {
			Log.d(TAG, nameValuePairs.toString());
			httpPut.setEntity(new UrlEncodedFormEntity(nameValuePairs));
		}
		HttpResponse response = httpclient.execute(httpPut);
		HttpEntity entity = response.getEntity();
		byte[] data = readStream(entity.getContent());
		// Decodes with the platform default charset.
		return new String(data);
	}
	/*
	 * return byte-array fetched from http resource
	 */
	public static byte[] getGETResponseByte(String url) throws Exception {

		// Returns the body bytes exactly as received, with no decoding, timeouts or status check.
		HttpClient httpclient = new DefaultHttpClient();
		HttpGet httpget = new HttpGet(encodeURL(url));
		HttpResponse response = httpclient.execute(httpget);

		HttpEntity entity = response.getEntity();

		return readStream(entity.getContent());
	}
	/*
	 * save into file and Return true if completed successfully
	 */
	public static boolean getGETSaveIntoFile(String url, FileOutputStream f) throws Exception{
		// Maximum number of bytes moved from the response to the file per read.
		int readLength = 10000;
		byte[] data;
		Log.d(TAG, "getGETSaveIntoFile " + encodeURL(url));
		HttpClient httpclient = new DefaultHttpClient();
		HttpGet httpget = new HttpGet(encodeURL(url));
		HttpResponse response = httpclient.execute(httpget);

		HttpEntity entity = response.getEntity();

		InputStream is = entity.getContent();

		// A body of unknown length (negative content length) is read to its end.
		long remainLength = entity.getContentLength() < 0 ? Long.MAX_VALUE : entity.getContentLength();
		data = new byte[readLength];
		int totalRead;
		// remainLength counts down from the declared Content-Length, and the loop stops at end of
		// stream or once that many bytes are written. For example, 25000 bytes take reads of up to
		// 10000, 10000 and 5000 before reaching 0. A declared length of 0 skips the loop entirely.
		if (remainLength>0) {
			while (true) {
				totalRead = is.read(data,0,readLength);
				if (totalRead<0) {
					break;
				} else {
					f.write(data,0,totalRead);
					// Flushes every chunk so the bytes written so far are in the file even if a
					// later read throws.
					f.flush();
				}
				remainLength-=totalRead;
				if (remainLength<=0) {
					break;
				}
			}
		}  
		is.close();
		// Closes the caller's FileOutputStream as well, so it cannot be written to afterwards. The
		// method returns true on every normal exit, and failures surface only as exceptions.
		f.close();
		return true;
	}
	public static InputSource getUrlContent(String link) throws Exception {
		Log.d(TAG, "getUrlContent:"+link);
		try {
			// Uses a plain URL.openStream rather than the Apache client, so no headers or timeouts
			// are set here.
			URL url = new URL(encodeURL(link)); 
			InputStream is = url.openStream();  // throws an IOException
			// The bytes are kept as they came, so the parser reads the document's own encoding.
			InputSource inputSource = new InputSource(new ByteArrayInputStream(readStream(is)));
			is.close();
			return inputSource;
		} catch (Exception ex) {
			ex.printStackTrace();
			// Every failure is rethrown as a generic Exception whose message does not include the
			// cause, after the stack trace is printed.
			throw new Exception("Failed load data");
		}
	}
	/**
	 * obj must be non-null because it is logged before the request is built. Its toString()
	 * becomes the body, sent with JSON content headers.
	 */
	public static String postJSON(String path, JSONObject obj , String authorizationHeader )  throws Exception {
		Log.d(TAG, "postJSON path=" + path);
		Log.d(TAG, "postJSON data=" + obj.toString());

		DefaultHttpClient httpclient = new DefaultHttpClient();
		HttpPost httpost = new HttpPost(path);

		StringEntity se = new StringEntity(obj.toString()); 
		httpost.setEntity(se);  

		httpost.setHeader("Accept", "application/json");
		httpost.setHeader("Content-type", "application/json");
		if (authorizationHeader != null) {
			Log.d(TAG, "Authorization header set");
			httpost.addHeader(new BasicHeader("Authorization", authorizationHeader));
		}
		HttpResponse response = httpclient.execute(httpost);

		HttpEntity entity = response.getEntity();
		byte[] data = readStream(entity.getContent());
		return new String(data);
	}
	/**
	 * Same as postJSON but with the PUT method. The path is not passed through encodeURL.
	 */
	public static String putJSON(String path, JSONObject obj , String authorizationHeader )  throws Exception {
		Log.d(TAG, "putJSON path=" + path);
		Log.d(TAG, "putJSON data=" + obj.toString());

		DefaultHttpClient httpclient = new DefaultHttpClient();
		HttpPut httpPut = new HttpPut(path);

		StringEntity se = new StringEntity(obj.toString()); 
		httpPut.setEntity(se);  

		httpPut.setHeader("Accept", "application/json");
		httpPut.setHeader("Content-type", "application/json");
		if (authorizationHeader != null) {
			Log.d(TAG, "Authorization header set");
			httpPut.addHeader(new BasicHeader("Authorization", authorizationHeader));
		}
		HttpResponse response = httpclient.execute(httpPut);

		HttpEntity entity = response.getEntity();
		byte[] data = readStream(entity.getContent());
		return new String(data);
	}	
	/**
	 * Sends the pairs form-encoded, not as JSON. No Accept header is set, and the content type
	 * comes from UrlEncodedFormEntity itself.
	 */
	public static String postJSON2(String path, ArrayList<NameValuePair> nameValuePairs , String authorizationHeader )  throws Exception {
		Log.d(TAG, "postJSON2 path=" + path);
		Log.d(TAG, "postJSON2 data=" + nameValuePairs);

		DefaultHttpClient httpclient = new DefaultHttpClient();
		HttpPost httpost = new HttpPost(path);

		if (nameValuePairs != null) httpost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

		if (authorizationHeader != null) {
			httpost.setHeader("Authorization", authorizationHeader);
			Log.d(TAG, "postJSON2 Authorization header set");
		}

		HttpResponse response = httpclient.execute(httpost);

		HttpEntity entity = response.getEntity();
		byte[] data = readStream(entity.getContent());
		return new String(data);
	}	
	/**
	 * Builds a multipart/form-data POST by hand over HttpURLConnection, with one text part per
	 * pair. It never throws: any exception is printed and the literal "FAILED!" is returned, so
	 * callers must compare the result against that string.
	 */
	public static String execute(String url, ArrayList<NameValuePair> nameValuePairs, String authorizationHeader ) {
		Log.d(TAG, "execute path=" + url);
		Log.d(TAG, "execute data=" + nameValuePairs);

		String lineEnd = "\r\n";
		String twoHyphens = "--";
		String boundary =  "*****";
		String error = "FAILED!";
		try {
			URL requestUrl = new URL(url);
			HttpURLConnection conn = (HttpURLConnection)requestUrl.openConnection();
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Connection", "Keep-Alive");
			// Each part below begins with "--" plus this boundary; "--" boundary "--" closes the
			// body after the last part.
			conn.setRequestProperty("Content-Type", "multipart/form-data;boundary="+boundary);
			if (authorizationHeader != null) {
				conn.setRequestProperty("Authorization", authorizationHeader);
				Log.d(TAG, "Authorization header set");
			}

			DataOutputStream dos;
			// With null pairs, no body is written.
			if (nameValuePairs != null) {
				dos = new DataOutputStream( conn.getOutputStream() );
				ListIterator<NameValuePair> litr = nameValuePairs.listIterator();
				while (litr.hasNext()) {
					NameValuePair element = litr.next();
					// Writes each part as a boundary line, a Content-Disposition line, a blank
					// line, then the value. The pair (a, 1) becomes
					// "--*****\r\nContent-Disposition: form-data; name='a'\r\n\r\n1\r\n".
					// writeBytes keeps only the low byte of each char.
					dos.writeBytes(twoHyphens + boundary +lineEnd);
					dos.writeBytes("Content-Disposition: form-data; name='"+element.getName()+"'"+lineEnd);
					dos.writeBytes(lineEnd);
					dos.writeBytes(element.getValue()+lineEnd);
					Log.d(TAG, "element.getName()="+element.getName() + ", element.getValue()="+element.getValue());
				}
				dos.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);
			}
			// Sends the request and reads the reply. HttpURLConnection throws here for statuses of
			// 400 and above, which ends in the "FAILED!" return.
			InputStream is = conn.getInputStream();
			byte[] data = readStream(is);
			is.close();
			return new String(data, "UTF-8");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return error;

	}

}
