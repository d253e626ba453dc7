/*
 * Lets the user write a message, pick a lifetime of 1 to 7 days on a wheel and send it with the
 * device position. onCreate only sets the layout and titles, then posts message 0 to a handler
 * that receives this activity; the views are looked up in initViews. Sending checks the text,
 * shows progress and starts a location request whose receiver gets this activity. submitMessage
 * then builds the create request from the content, lifetime and coordinate fields. Every exit
 * reports RESULT_OK to the caller.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.velnetro.api.request.PigeonCreateParams;
import com.velnetro.api.request.PigeonCreateRequest;

import im.velnetro.colorful.R;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.data.LocationHelper;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.widget.wheels.adapters.ArrayWheelAdapter;
import im.velnetro.colorful.widget.wheels.wheel.WheelView;

/**
 * 鸽子留言界面
 * 
 */
public class SendBirdMsgActivity extends NavigationBarActivity {

    private final String tag = SendBirdMsgActivity.class.getSimpleName();
    private final int type = 0;
    /** 存活天数 */
    int lifeDays = 1;
    /** 留言内容 */
    private String messageContent;

    /** UI delegates */
    EditText messageInput;
    TextView lifetimeText;
    private WheelView dayWheel;
    private Button sendButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_bird_msg);

        setNavigationTitle(getString(R.string.send_bird_msg));
        setNavigationRightText("我的信鸽");
        // The handler field is set when the activity is constructed, so it is already non-null
        // here even though it is declared further down.
        handler.sendEmptyMessage(0);
    }

    @Override
    protected void onDestroy() {
        // Stops location updates before teardown, including when a send is still waiting for a
        // position.
        LocationHelper.stop();
        super.onDestroy();
    }

    /** current position latitude */
    double latitude;
    /** current position longitude */
    double longitude;
    private Handler handler = new SendBirdMsgHandler(this);

    /**
     * initial views
     */
    final void initViews() {
        messageInput = (EditText) findViewById(R.id.et_msg);
        messageInput.setOnClickListener(this);
        messageInput.addTextChangedListener(new SendBirdTextWatcher(this));

        lifetimeText = (TextView) findViewById(R.id.tv_lifetime);
        // Matches the default lifeDays value of 1.
        lifetimeText.setText("存活时间     1天");
        lifetimeText.setOnClickListener(this);
        sendButton = (Button) findViewById(R.id.btn_send);
        sendButton.setOnClickListener(this);
        dayWheel = (WheelView) findViewById(R.id.wheel_day);
        setupDayWheel();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.et_msg:
            messageInput.setCursorVisible(true);
            break;
        case R.id.btn_send:
            sendMessage();
            break;
        case R.id.tv_lifetime:
            // Tapping the lifetime label only hides the soft keyboard.
            AppHelper.hideSoftInput(this);
            break;
        default:
            super.onClick(v);
            break;
        }
    }

    /**
     * 初始化存活天数滚轮
     */
    private void setupDayWheel() {
        // Wheel positions 0 to 6 show the days 1 to 7.
        String items[] = new String[] { "1", "2", "3", "4", "5", "6", "7" };
        ArrayWheelAdapter<String> dayAdapter = new ArrayWheelAdapter<String>(this, items, R.layout.wheel_text_centered_msg_lifetime, R.id.text, R.id.wheel_image);
        Resources res = getResources();
        dayAdapter.setTextColor(res.getColor(R.color.wheel_side));
        dayAdapter.setSizeFactor(90f);
        dayAdapter.setItemHeight(100);
        dayWheel.setViewAdapter(dayAdapter);
        // set listener
        dayWheel.addChangingListener(new WheelChangeListener(this, dayAdapter));
    }

    /**
     * 发送信鸽
     */
    private void sendMessage() {
        // The text is kept in messageContent so that submitMessage can read it after the location
        // request.
        messageContent = messageInput.getText().toString();
        // Only plain spaces are stripped before the check. So "   " counts as empty, while text
        // made only of tabs or line breaks passes.
        String matchStr = messageContent.replaceAll(" ", "");
        if (TextUtils.isEmpty(matchStr)) {
            AppHelper.showToastSafe(getApplicationContext(), getString(R.string.msg_isEmpty));
        } else {
            showProgress();
            LocationHelper.start(new LocationReceiver2(this));
        }
    }

    @Override
    public void onNavigationRightClick() {
        Intent intent = new Intent(this, MyBirdMsgActivity.class);
        startActivity(intent);
    }

    /**
     * 提交信息
     */
    final void submitMessage() {
        PigeonCreateParams request = new PigeonCreateParams(ColorfulApplication.getAccessToken());
        request.setLongitude(longitude);
        // Uses latitude and longitude as they stand when this runs; both are 0.0 until assigned.
        request.setLatitude(Double.valueOf(latitude));
        request.setContent(messageContent);
        request.setLifeDays(Integer.valueOf(lifeDays));
        executeRequest(new PigeonCreateRequest(request, new PigeonCreateCallback(this, this), new SendBirdErrorCallback(this, this)), false);
    }

    @Override
    public void finish() {
        // RESULT_OK is set on every finish, back navigation included.
        setResult(RESULT_OK);
        super.finish();
    }
}
