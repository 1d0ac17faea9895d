package com.king.alltranslator.exit;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Sends its params to a url and keeps the reply's body as text.
 */
public class RestClient {

	/** The method that sends the params as a form body; any other sends them in the query string. */
	public static final int POST = 1;

	private String url;
	private StringBuilder params = new StringBuilder();
	private String response;

	public RestClient(String url) {
		this.url = url;
	}

	public void addParam(String name, String value) throws IOException {
		if (params.length() > 0) {
			params.append('&');
		}
		params.append(URLEncoder.encode(name, "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
	}

	/**
	 * Sends the params, URL-encoded in UTF-8, with the method given. The body of an error reply is
	 * kept as the response too.
	 */
	public void execute(int method) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(method == POST ? url : url + "?" + params).openConnection();
		if (method == POST) {
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			out.write(params.toString().getBytes("UTF-8"));
			out.close();
		}
		InputStream in = connection.getResponseCode() < HttpURLConnection.HTTP_BAD_REQUEST ? connection.getInputStream() : connection.getErrorStream();
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
		StringBuilder body = new StringBuilder();
		String line;
		while ((line = reader.readLine()) != null) {
			body.append(line).append('\n');
		}
		reader.close();
		connection.disconnect();
		response = body.toString();
	}

	public String getResponse() {
		return response;
	}
}
