// Stands in for xUtils' ResponseInfo (xUtils is not served): the HTTP status code and the result (the body
// text, or the downloaded file) of a finished request.
package com.lidroid.xutils.http;

public final class ResponseInfo<T> {

    public final T result;
    public final int statusCode;

    public ResponseInfo(T result, int statusCode) {
        this.result = result;
        this.statusCode = statusCode;
    }
}
