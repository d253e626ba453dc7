package im.velnetro.colorful.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.sina.weibo.sdk.a.WeiboAuthListener;
import com.sina.weibo.sdk.a.a_2;

/**
 * The Weibo sign-in button: a click signs in through the given auth object, and a successful
 * sign-in screen result hands its account values to the listener.
 */
public class LoginButton extends Button implements View.OnClickListener {
    private a_2 weiboAuth;
    private WeiboAuthListener authListener;

    public LoginButton(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setWeiboAuth(a_2 weiboAuth, WeiboAuthListener authListener) {
        this.weiboAuth = weiboAuth;
        this.authListener = authListener;
    }

    @Override
    public void onClick(View v) {
        if (weiboAuth != null) {
            weiboAuth.authorize(authListener);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null && authListener != null) {
            authListener.onComplete(data.getExtras());
        }
    }
}
