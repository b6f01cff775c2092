/*
 * Sends one HTTP request with the Apache HttpClient and returns the response body as a string. The
 * body is returned only for statuses below 400; higher statuses and caught exceptions give null.
 * request is the no-parameter form and forwards to sendRequest with a null list. sendRequest
 * builds a new DefaultHttpClient per call and encodes parameters as a UTF-8 form body for POST or
 * as a query string for GET.
 */
package com.exam.preparation.validation;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Each request starts with no body, so a request that fails returns null, never the body of an
 * earlier one.
 */
public class HttpRequester {

	/**
	 * Shared across calls on the same instance and overwritten by each one, so it holds only the
	 * latest result.
	 */
	String responseBody;

	/**
	 * The method code is passed on unchanged; with no parameters a POST has no body and a GET URL
	 * is used as given.
	 */
	public String request(String serviceUrl, int method) {
		return this.sendRequest(serviceUrl, method, null);
	}
	
	// method: 2 = POST, 1 = GET
	public String sendRequest(String serviceUrl, int method,
			List<NameValuePair> params) {
		responseBody = null;
		try {
			// A fresh client per call means no cookies or connections are kept between requests.
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpEntity httpEntity = null;
			HttpResponse httpResponse = null;

			if (method == 2) {
				HttpPost httpPost = new HttpPost(serviceUrl);

				if (params != null) {
					httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
				}

				httpResponse = httpClient.execute(httpPost);

			} else if (method == 1) {

				if (params != null) {
					// Parameters id=5 and name "a b" turn a base URL u into u?id=5&name=a+b; the
					// "?" is always appended, whatever u already contains.
					serviceUrl += "?" + URLEncodedUtils.format(params, "utf-8");
				}

				HttpGet httpGet = new HttpGet(serviceUrl);

				httpResponse = httpClient.execute(httpGet);
			}

			int statusCode = httpResponse.getStatusLine().getStatusCode();
			// For example 200 or 302 reads the body; 404 or 500 leaves it null and the body
			// unread.
			if(statusCode < 400)
			{
				httpEntity = httpResponse.getEntity();
				responseBody = EntityUtils.toString(httpEntity);
			}

		} catch (UnsupportedEncodingException e) {
			// Encoding, protocol and I/O failures are printed and not rethrown; the caller gets null.
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return responseBody;
	}
}
