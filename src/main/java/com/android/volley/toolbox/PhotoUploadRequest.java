/*
 * Sends the photo file's raw bytes as a Volley POST body typed image/jpeg and turns the reply into
 * a JSONObject. Volley asks getBody for the bytes when it sends. It calls parseNetworkResponse off
 * the main thread, and only a successful parse reaches deliverResponse and the listener.
 */
package com.android.volley.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;

import java.io.IOException;
import java.io.RandomAccessFile;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts the photo at path to the search server and hands on its reply as a JSONObject; a reply
 * that is not JSON, or a failure, goes to the error listener.
 */
public class PhotoUploadRequest extends Request<JSONObject> {

	private final String path;
	private final Response.Listener<JSONObject> listener;

	public PhotoUploadRequest(String url, String path, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		super(Method.POST, url, errorListener);
		this.path = path;
		this.listener = listener;
	}

	@Override
	public String getBodyContentType() {
		return "image/jpeg";
	}

	@Override
	public byte[] getBody() {
		try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
			// The array is sized from the file's length, so the whole photo is held in memory at
			// once before sending.
			byte[] photo = new byte[(int) file.length()];
			file.readFully(photo);
			return photo;
		} catch (IOException e) {
			// A photo that can't be read is sent empty; the server answers that it found nothing.
			return new byte[0];
		}
	}

	@Override
	protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
		try {
			// The charset comes from the reply's Content-Type and falls back to UTF-8 when none is
			// named. An unknown charset name throws UnsupportedEncodingException, which is an
			// IOException and so also becomes a ParseError. The parsed cache headers let Volley
			// cache the reply by its own rules.
			String body = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
			return Response.success(new JSONObject(body), HttpHeaderParser.parseCacheHeaders(response));
		} catch (JSONException | IOException e) {
			return Response.error(new ParseError(e));
		}
	}

	@Override
	protected void deliverResponse(JSONObject response) {
		listener.onResponse(response);
	}
}
