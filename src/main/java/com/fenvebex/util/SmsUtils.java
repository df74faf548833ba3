/*
 * Sends a verification code by SMS as an HTTP GET to a gateway whose base URL comes from a string
 * resource. send builds the query string, passes it to submitGetData, and counts the send as a
 * success only when the response body contains the gateway's success text. submitGetData opens the
 * connection, reads the whole body and returns it, or returns "" on any exception.
 * convertStreamToString is a separate helper that reads a stream into a UTF-8 string.
 */
package com.fenvebex.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import com.fenvebex.cam.R;
import com.message.module.app.XIpcApplication;

public class SmsUtils {
	private final static String Tag = "HttpUtils";
	/**
	 * Returns 0 on success and -1 when the response lacks the success text or any exception is
	 * thrown.
	 */
	public static int send(String code, String mobile){
        try{
        	String sign="【SIPC】";
        	String content="您的验证码为："+code;
        	// The content is encoded once here and appended as is later, while mobile and sign are
        	// encoded at the point they are appended.
        	content = URLEncoder.encode(content, "UTF-8");
        	
        	// The resource URL must already end with "?" or "&", because "name=" is appended to it
        	// directly.
        	StringBuffer httpArg = new StringBuffer(XIpcApplication.getTheApplicationContext().getString(R.string.sms_gateway_url));
       	 
     		httpArg.append("name=").append("YOUR_SMS_ACCOUNT").append("&pwd=").append("YOUR_SMS_PASSWORD");
     		httpArg.append("&mobile=").append(URLEncoder.encode(mobile, "UTF-8"));
     		httpArg.append("&sign=").append(URLEncoder.encode(sign,"UTF-8"));
     		httpArg.append("&content=").append(content);
     		httpArg.append("&stime=").append("");
     		httpArg.append("&type=pt&extno=");
     		String res = submitGetData(httpArg.toString());      
     		// Only the body text is checked, not the HTTP status; the "" returned by submitGetData
     		// on error therefore gives -1.
     		if (res.contains("提交成功")){
     			return 0;
     		}else{
     			return -1;
     		}
        } catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return -1;
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}
	/**
	 * Reads 4096-byte chunks until read returns -1 or 0. The stream is closed in every case, and
	 * on an IOException the text read so far is returned.
	 */
	public static String convertStreamToString(InputStream is) {
	    StringBuilder sb1= new StringBuilder();
	    byte[] bytes = new byte[4096];

	    int size = 0;

	    try {
	        while ((size = is.read(bytes)) > 0) {
	            String str = new String(bytes, 0, size, StandardCharsets.UTF_8);
	            sb1.append(str);
	        }
	    } catch (IOException e) {
	        e.printStackTrace();
	    } finally {
	        try {
	            is.close();
	        } catch (IOException ex) {
	            ex.printStackTrace();
	        }
	    }
	    return sb1.toString();
	}
	/**
	 * Returns the response body, or "" if building the URL, connecting or reading throws.
	 */
	public static String submitGetData(String urlPath) {
		  String jsonStr = null;
		  try {
		   URL url = new URL(urlPath);
		   HttpURLConnection httpURL = (HttpURLConnection) url.openConnection();
		   if (httpURL != null) {
		    httpURL.setDoInput(true);
		    httpURL.setConnectTimeout(10000);// 设置连接超时时间
		    httpURL.setRequestMethod("GET");// 设置请求方法为GET
		    httpURL.setRequestProperty("accept", "*//*");
		    httpURL.getRequestProperty("location");
		    httpURL.getResponseCode();// 获取服务器响应代码
		    httpURL.connect();// 连接指定的资源
		     // 获取网络输入流
		    InputStream inputStream = httpURL.getInputStream();
		    // 定义缓冲区  
		    byte[] buffer = new byte[1024 * 50];  
		    // 读取到的数据长度  
		    int len;  
		    jsonStr = "";
		    ByteArrayOutputStream out = new ByteArrayOutputStream();
		     // The loop ends when read returns -1 at the end of the stream; each chunk is copied
		     // into the byte buffer before decoding.
		     while ((len = inputStream.read(buffer, 0, 1024 * 50)) > 0) {  
		      out.write(buffer, 0, len);
		    }  
		    // 返回获取到的数据
		    jsonStr = new String(out.toByteArray());
		    inputStream.close();
		    httpURL.disconnect();
		    System.out.println(jsonStr);
		    return jsonStr;
		   }
		  } catch (Exception e) {
		   e.printStackTrace();
		   System.out.println("................" + jsonStr);
		  }
		  return "";
		 }
}
