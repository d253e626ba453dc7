// Stands in for xUtils' HttpRequest (xUtils is not served): only its method names are used.
package com.lidroid.xutils.http.client;

public class HttpRequest {

    public enum HttpMethod {
        POST
    }
}
