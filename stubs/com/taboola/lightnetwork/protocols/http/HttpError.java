// Stand-in for the lightnetwork HTTP error of the Taboola SDK: the status code (-1 when no connection was made)
// and the message.
package com.taboola.lightnetwork.protocols.http;

public class HttpError {
    public final int mCode;
    public final String mMessage;

    public HttpError(int code, String message) {
        mCode = code;
        mMessage = message;
    }

    @Override
    public String toString() {
        return "HttpError{" + mCode + ", " + mMessage + "}";
    }
}
