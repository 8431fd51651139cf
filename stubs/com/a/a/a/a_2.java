package com.a.a.a;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

/**
 * Stand-in for the async HTTP client that no registry serves: a GET over HttpURLConnection on a
 * background thread that sends the set request headers and hands the status, headers and body to
 * the q handler on the main thread; a connection error or a non-2xx status goes to its failure
 * callback.
 */
public class a_2 {
    private final Map headers = new HashMap();

    public void a(String userAgent) {
        headers.put("User-Agent", userAgent);
    }

    public void a(String name, String value) {
        headers.put(name, value);
    }

    public void a(final String url, final q handler) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                int status = 0;
                List responseHeaders = new ArrayList();
                String body = null;
                Throwable error = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    for (Object name : headers.keySet()) {
                        connection.setRequestProperty((String) name, (String) headers.get(name));
                    }
                    status = connection.getResponseCode();
                    for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
                        // The status line comes under a null key; it is not a header.
                        if (field.getKey() == null) {
                            continue;
                        }
                        for (String value : field.getValue()) {
                            responseHeaders.add(new BasicHeader(field.getKey(), value));
                        }
                    }
                    InputStream stream = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                    body = stream == null ? null : new String(stream.readAllBytes(), "UTF-8");
                    connection.disconnect();
                    if (status / 100 != 2) {
                        error = new IOException("HTTP status " + status);
                    }
                } catch (IOException e) {
                    error = e;
                }
                deliver(mainHandler, handler, status, (Header[]) responseHeaders.toArray(new Header[0]), body, error);
            }
        }).start();
    }

    private static void deliver(Handler mainHandler, final q handler, final int status, final Header[] headers, final String body, final Throwable error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    handler.a(status, headers, body);
                } else {
                    handler.a(status, headers, body, error);
                }
            }
        });
    }
}
