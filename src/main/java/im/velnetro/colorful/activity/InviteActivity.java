/*
 * Shows an invite page built around the current role's interest name, with buttons that open the
 * phone manager and phone invite screens.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import im.velnetro.colorful.R;
import im.velnetro.colorful.app.ColorfulApplication;

public class InviteActivity extends NavigationBarActivity
{
    @Override
    public void onClick(View v)
    {
        // The base handler runs before the switch for every click.
        super.onClick(v);
        switch(v.getId())
        {
            case R.id.import_phone_manager:
                Intent intent=new Intent(InviteActivity.this,PhoneManagerActivity.class);
                startActivity(intent);
                break;

            case R.id.invite_phone_contact:
                Intent intent2=new Intent(InviteActivity.this,PhoneInviteActivity.class);
                startActivity(intent2);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friend);
        setNavigationTitle("邀请朋友");
        findViewById(R.id.import_phone_manager).setOnClickListener(this);
        findViewById(R.id.invite_phone_contact).setOnClickListener(this);
        TextView description = (TextView)findViewById(R.id.invite_code);
        // The current role's interest name is inserted into both texts.
        String zone = ColorfulApplication.getCurrentUserRole().getInterestName();
        description.setText("邀请你的朋友一起加入" + zone + "世界,被邀请的TA可以在" + zone + "世界里找到你");
        String string = "对方下载“" + getString(R.string.app_name) + "”APP，注册帐号后自动加入到" + zone + "世界。下载地址:";
        // The grey span covers [0, string.length()) and the navigation bar color covers the
        // appended download address right after it, so the second end offset must equal
        // string.length() plus that address's length.
        Spannable spannable = new SpannableString(string + "www.download.example");
        spannable.setSpan(new ForegroundColorSpan(ColorfulApplication
                .getAppContext().getResources().getColor(R.color.grey)), 0, string.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(ColorfulApplication
                .getAppContext().getResources().getColor(R.color.navi_bar)), string.length(),
                string.length() + "www.download.example".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView)findViewById(R.id.download_link)).setText(spannable);
    }
}
