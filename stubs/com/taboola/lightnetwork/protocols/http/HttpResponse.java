// Stand-in for Taboola's light-network HTTP response: its status and body (mMessage).
package com.taboola.lightnetwork.protocols.http;

public class HttpResponse {
    public final int mCode;
    public final String mMessage;

    public HttpResponse(int code, String message) {
        this.mCode = code;
        this.mMessage = message;
    }
}
