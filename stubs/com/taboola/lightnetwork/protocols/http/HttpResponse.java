// Stand-in for the lightnetwork HTTP response of the Taboola SDK: the status code and the body.
package com.taboola.lightnetwork.protocols.http;

public class HttpResponse {
    public final int mCode;
    public final String mMessage;

    public HttpResponse(int code, String message) {
        mCode = code;
        mMessage = message;
    }

    @Override
    public String toString() {
        return "HttpResponse{" + mCode + ", " + mMessage + "}";
    }
}
