// Stands in for the Weibo SDK's sign-in listener (com.sina.weibo.sdk.a): onComplete gets the
// account's "uid" and "access_token" in a Bundle, from which b_2 is made.
package com.sina.weibo.sdk.a;

import android.os.Bundle;

import com.sina.weibo.sdk.b.c_2;

public interface WeiboAuthListener {

    void onComplete(Bundle values);

    void onWeiboException(c_2 exception);

    void onCancel();
}
