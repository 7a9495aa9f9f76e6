// Stand-in for Taboola's light-network HTTP error: what went wrong (mMessage).
package com.taboola.lightnetwork.protocols.http;

public class HttpError {
    public final String mMessage;

    public HttpError(String message) {
        this.mMessage = message;
    }
}
