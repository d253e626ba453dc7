/*
 * Edits the user's signature in a text field and sends it to the server with
 * UpdateSignatureRequest. onCreate fills the field from "extra_signature", selects it so typing
 * replaces it, and shows the characters left as 15 minus the current length. SignatureTextWatcher
 * is attached for later edits. The confirm text in the navigation bar checks the input before
 * saving.
 */
package im.velnetro.colorful.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velnetro.api.request.UpdateSignatureParams;
import com.velnetro.api.request.UpdateSignatureRequest;

import im.velnetro.colorful.R;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.util.AppHelper;

public class EditSignatureActivity extends NavigationBarActivity {
    EditText input;

    TextView counter;

    // 私有方法区
    private void saveSignature(String signature) {
        UpdateSignatureParams request = new UpdateSignatureParams(ColorfulApplication
                .getAccessToken());
        request.setSignature(signature);
        UpdateSignatureRequest response = new UpdateSignatureRequest(request,
                new SaveSignatureResponseCallback(this, this, signature),
                new SaveSignatureErrorCallback(this, this));
        executeRequest(response);
    }

    // 回调方法区
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.navigation_right_text:
                // Empty text and whitespace-only text get different toasts: "   " trims to "" and
                // shows the second one. Only visible text is saved, untrimmed, after the soft
                // keyboard is hidden.
                if (input.getText().toString().isEmpty()) {
                    AppHelper.showCenterToast(this, "你还没有输入签名");
                } else if (input.getText().toString().trim().equals("")) {
                    AppHelper.showCenterToast(this, "输入一点可见的签名吧");
                } else {
                    AppHelper.hideSoftInput(this);

                    saveSignature(input.getText().toString());
                }
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_signature);
        setNavigationTitle("签名");
        setNavigationRightText("确定");

        input = (EditText) findViewById(R.id.input);
        input.setText(getIntent().getStringExtra("extra_signature"));

        input.selectAll();

        input.addTextChangedListener(new SignatureTextWatcher(this));

        counter = (TextView) findViewById(R.id.counter);
        // A prefill of "hello" shows 10; a prefill longer than 15 characters gives a negative
        // number.
        counter.setText(String.valueOf(15 - input.length()));
    }

}
