// Stands in for the Weibo SDK's open-API request listener (shrunk to com.sina.weibo.sdk.net.h):
// a(String) gets the JSON answer, a(c_2) the error.
package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.b.c_2;

public interface h {

    void a(String response);

    void a(c_2 exception);
}
