/*
 * Turns a city and address into a static map image URL through two web requests. queryLocation
 * stores the label and address and sends an asynchronous geocode request. MapResponseHandler hands
 * the reply text to handleGeocodeResponse, which reads the coordinates and fills the static map
 * template. It then sends MSG_MAP_SUCCESS to the handler with the URL under the bundle key
 * "baiduMap", or sends MSG_MAP_FAIL.
 */
package com.landalia.platenumberquery.data;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import com.landalia.platenumberquery.Constants;
import com.loopj.android.http.AsyncHttpClient;

public class BaiduMapLoader {
	private static String staticMapUrl="http://api.map.baidu.com/staticimage?center=(lnglat)&width=800&height=1000&scale=2&zoom=6&labels=(label)&labelStyles=(content),1,32,0x990099,0xff00,1";
	private static String geocodeUrl="http://api.map.baidu.com/geocoder/v2/?ak=YOUR_BAIDU_MAP_AK&output=json&address=(address)&city=(city)";
	Context context;
	Handler handler;
	AsyncHttpClient client = null;
	private static String logTag = "BaiduStaticMap";
	int retryCount = 0;
	String address;
	String label;
	public BaiduMapLoader(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
		client = new AsyncHttpClient();
		// Every request from this client carries this user agent and the Referer header set below.
		client.setUserAgent("Mozilla/5.0 (Macintosh; Intel Mac OS X 10.8; rv:26.0) Gecko/20100101 Firefox/26.0");
		client.addHeader("Referer","http://www.baidu.com/");
	}
	
	final void handleGeocodeResponse(String content){
		try {
			JSONObject response = new JSONObject(content);
			int status = response.getInt("status");
			// A status of 0 is the only success case; any other status, a missing field or
			// malformed JSON ends in MSG_MAP_FAIL.
			if (status == 0) {
				JSONObject result = response.getJSONObject("result");
				JSONObject location = result.getJSONObject("location");
				double lng = location.getDouble("lng");
				double lat = location.getDouble("lat");
				String locationUrl = lng+","+lat;
				// With lng 1.5 and lat 2.5, both the (lnglat) and (label) placeholders become
				// "1.5,2.5". (content) becomes the URL-encoded text label:address stored by the
				// latest queryLocation call.
				String mapUrl = staticMapUrl.replace("(lnglat)", locationUrl).replace("(label)", locationUrl)
						 .replace("(content)",URLEncoder.encode(label+":"+address, "utf-8"));
				Bundle bundle = new Bundle();
				bundle.putString("baiduMap", mapUrl);
				Message message = handler.obtainMessage();
				message.what = Constants.MSG_MAP_SUCCESS;
				message.setData(bundle);
				handler.sendMessage(message);
			} else {
				handler.sendEmptyMessage(Constants.MSG_MAP_FAIL);
			}
		} catch (JSONException e) {
			Message message = handler.obtainMessage();
			message.what = Constants.MSG_MAP_FAIL;
			handler.sendMessage(message);
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			Message message = handler.obtainMessage();
			message.what = Constants.MSG_MAP_FAIL;
			handler.sendMessage(message);
		}
	}
	
	public String wrapImageHtml(String imageUrl) {
		String imageTagContainer = "<img src=\""+ imageUrl+"\" width=\"100%\" >";
		return "<!DOCTYPE html><html><head></head><body>" + imageTagContainer + "</body></html>";
	}
	
	public void queryLocation(String city, String address, String label) {
		// An empty city sends no request and no message to the handler.
		if(city.length()>0) {
			try {
				this.label = label;
				this.address = address;
				// City and address are URL-encoded as UTF-8 before they replace their
				// placeholders.
				String requrl = geocodeUrl.replace("(city)", URLEncoder.encode(city, "utf-8")).replace("(address)", URLEncoder.encode(address, "utf-8"));
				client.get(requrl, new MapResponseHandler(this));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}
}
