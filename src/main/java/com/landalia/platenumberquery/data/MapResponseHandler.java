/*
 * Routes the asynchronous geocode reply back to its BaiduMapLoader. Success text goes to
 * handleGeocodeResponse. On failure it shows a network error toast, resets the loader's retry
 * count and sends MSG_MAP_FAIL to the loader's handler.
 */
package com.landalia.platenumberquery.data;

import android.os.Message;
import android.widget.Toast;

import com.landalia.platenumberquery.Constants;
import com.landalia.platenumberquery.R;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

class MapResponseHandler extends TextHttpResponseHandler {

	/**
	 * Supplies the context, handler and parsing method that both callbacks use.
	 */
	final BaiduMapLoader loader;
	
	MapResponseHandler(BaiduMapLoader baiduMapLoader) {
		loader = baiduMapLoader;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseBody) {
		loader.handleGeocodeResponse(responseBody);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
		Toast.makeText(loader.context, R.string.networkerror, Toast.LENGTH_SHORT).show();
		loader.retryCount = 0;
		error.printStackTrace();
		Message message = loader.handler.obtainMessage();
		message.what = Constants.MSG_MAP_FAIL;
		loader.handler.sendMessage(message);
	}
}
