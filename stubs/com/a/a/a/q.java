package com.a.a.a;

import org.apache.http.Header;

/**
 * Stand-in for the async HTTP client's text response handler; a_2 calls it on the main thread.
 */
public abstract class q {
    public abstract void a(int statusCode, Header[] headers, String responseBody);

    public abstract void a(int statusCode, Header[] headers, String responseBody, Throwable error);
}
