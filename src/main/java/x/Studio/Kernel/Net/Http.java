package x.Studio.Kernel.Net;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;

public class Http {
	/**
	 * Posts one fixed form field and returns the response body on HTTP 200; "-1" on another status
	 * or a socket error, "-2" on any other failure.
	 */
	public String Get() {
		String result = "-1";
		BasicHttpParams httpParams = null;
		HttpClient httpClient = null;
		BufferedReader reader = null;
		try {
			httpParams = new BasicHttpParams();    
	        // Connect and read each time out after 20 seconds, 20 * 1000 ms.
	        HttpConnectionParams.setConnectionTimeout(httpParams, 20 * 1000);
	        HttpConnectionParams.setSoTimeout(httpParams, 20 * 1000);
	        HttpConnectionParams.setSocketBufferSize(httpParams, 8192);
	        HttpClientParams.setRedirecting(httpParams, true);
	        
	        httpClient = new DefaultHttpClient(httpParams);
	        org.apache.http.client.methods.HttpPost httppost = new org.apache.http.client.methods.HttpPost();
	        
	        httppost.setURI(new java.net.URI("http://service.example/api/c.aspx"));
	        
	        httppost.setHeader("Content-Type", "application/x-www-form-urlencoded");
	        
	        List<NameValuePair> params = new ArrayList<NameValuePair>();
	        params.add(new BasicNameValuePair("M", "d7b649b36ee2b309557d3499e10f0e1daa1be127a8783d53ef318f411176f409c668406b55fcebc7d1029ff75dda411d403809a158afa8e16bad984e0f921fb19a5302e006f2637b"));
	        httppost.setEntity(new org.apache.http.client.entity.UrlEncodedFormEntity(params, HTTP.UTF_8));
	        
	        HttpResponse response = httpClient.execute(httppost);
	        if (response.getStatusLine().getStatusCode() == HttpURLConnection.HTTP_OK) {
	        	// No charset is given, so the body is decoded with the platform default charset.
	        	reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
	        	String line = "";
	            // readLine drops line terminators, so lines are joined with no separator between
	            // them.
	            StringBuffer buffer = new StringBuffer("");
	            while ((line = reader.readLine()) != null) buffer.append(line);
	            reader.close();
	            result = buffer.toString();
	        }
		} catch (SocketException e) { } catch (Exception ex) {
			// A SocketException lands in the first catch and leaves the result at "-1".
			result = "-2";
		} finally {
			if (reader != null) try { reader.close(); } catch (IOException e) { }
		}
		return result;
	}
}
