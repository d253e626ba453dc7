// Stands in for the Weibo SDK's error (shrunk to com.sina.weibo.sdk.b.c_2) that its listeners receive.
package com.sina.weibo.sdk.b;

public class c_2 extends RuntimeException {

    public c_2(String message) {
        super(message);
    }
}
