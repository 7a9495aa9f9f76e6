// Stand-in for Taboola's light-network HTTP response: its body (mMessage).
package com.taboola.lightnetwork.protocols.http;

public class HttpResponse {
    public final String mMessage;

    public HttpResponse(String message) {
        this.mMessage = message;
    }
}
