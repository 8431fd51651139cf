/*
 * Tests BaiduMapLoader against the loopback GeocoderServer by making it the loader's HTTP proxy.
 * The loader reports through the Handler passed at construction. Each test waits on the main
 * looper for a message, then checks its what code and data.
 */
package com.landalia.platenumberquery.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.landalia.platenumberquery.Constants;
import com.landalia.platenumberquery.R;
import com.sun.net.httpserver.HttpServer;

import java.net.ServerSocket;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import geocoder.GeocoderServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BaiduMapLoaderTest {
    final List<Message> messages = new ArrayList<Message>();
    final BaiduMapLoader loader = new BaiduMapLoader(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            // Stores a copy because the looper recycles the delivered Message after handleMessage
            // returns, which would clear its what and data.
            messages.add(Message.obtain(message));
        }
    });

    void useProxy(int port) {
        // Sends the loader's requests to the local port instead of the map service.
        loader.client.setProxy("127.0.0.1", port);
    }

    /**
     * Polls up to tries times 10 ms, so 500 is about 5 s. Each round idles the main looper so a
     * posted message reaches handleMessage. The loop stops as soon as one arrives.
     */
    void waitForMessage(int tries) throws InterruptedException {
        for (int i = 0; i < tries && messages.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void geocodedPlaceGivesMapAndUnknownPlaceFails() throws Exception {
        // Port 0 lets the system pick a free port.
        HttpServer server = GeocoderServer.start(0);
        useProxy(server.getAddress().getPort());
        loader.queryLocation("广东", "深圳", "粤B");
        waitForMessage(500);
        assertEquals(Constants.MSG_MAP_SUCCESS, messages.get(0).what);
        String url = messages.get(0).getData().getString("baiduMap");
        assertTrue(url, url.contains("center=114.064552,22.548457&"));
        assertTrue(url, url.contains("labels=114.064552,22.548457&"));
        // The label text is plate:city, URL-encoded as UTF-8.
        assertTrue(url, url.contains("labelStyles=" + URLEncoder.encode("粤B:深圳", "utf-8") + ","));
        assertTrue(loader.wrapImageHtml(url).contains("<img src=\"" + url + "\""));

        messages.clear();
        loader.queryLocation("广东", "火星", "粤X");
        waitForMessage(500);
        server.stop(0);
        assertEquals(Constants.MSG_MAP_FAIL, messages.get(0).what);
    }

    @Test
    public void emptyCitySendsNothingAndRefusedConnectionFails() throws Exception {
        // Binding and then closing a socket yields a port with nothing listening, so the proxy
        // connection is refused.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        useProxy(closed.getLocalPort());
        // With an empty first argument, no message arrives within about 300 ms and no toast is
        // shown.
        loader.queryLocation("", "深圳", "粤B");
        waitForMessage(30);
        assertTrue(messages.isEmpty());
        assertNull(ShadowToast.getLatestToast());

        loader.queryLocation("广东", "深圳", "粤B");
        waitForMessage(500);
        assertEquals(Constants.MSG_MAP_FAIL, messages.get(0).what);
        // A refused connection also shows the networkerror string as a toast.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.networkerror), ShadowToast.getTextOfLatestToast());
    }
}
