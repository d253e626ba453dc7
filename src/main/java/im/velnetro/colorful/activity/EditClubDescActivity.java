/*
 * Lets the user edit a club's description and send it to the server. onCreate fills the input from
 * the "club_desc" extra and reads the club id from "apiCid", with -1 when it is missing. The
 * navigation-bar confirm button calls submitDesc, which builds UpdateClubDescParams with the
 * access token and passes a request with response and error callbacks to executeRequest.
 */
package im.velnetro.colorful.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.velnetro.api.request.UpdateClubDescParams;
import com.velnetro.api.request.UpdateClubDescRequest;

import im.velnetro.colorful.R;
import im.velnetro.colorful.app.ColorfulApplication;

public class EditClubDescActivity extends NavigationBarActivity {
    private final String TAG = "EditClubDescActivity";
    private long clubId;

    EditText descInput;

    private void submitDesc() {
        String desc = descInput.getText().toString();

        UpdateClubDescParams editClubDescRequest = new UpdateClubDescParams(
                ColorfulApplication.getAccessToken());

        // Clearing all the text sends an empty description with clearDesc set to true, so the
        // server gets an explicit removal; any non-empty text is sent as typed, untrimmed.
        if (TextUtils.isEmpty(desc)) {
            desc = "";
            editClubDescRequest.setClearDesc(true);
        }

        editClubDescRequest.setClubId(clubId);

        editClubDescRequest.setClubDesc(desc);

        UpdateClubDescRequest editClubDescResponse = new UpdateClubDescRequest(
                editClubDescRequest, new EditClubDescResponseCallback(this, this),
                new EditClubDescErrorCallback(this, this));

        executeRequest(editClubDescResponse);
    }

    // 回调函数区
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit_desc);

        setNavigationTitle(getString(R.string.club_desc));

        setNavigationRightText("确定");

        clubId = getIntent().getLongExtra("apiCid", -1L);

        descInput = (EditText) findViewById(R.id.desc_input);

        descInput.setText(getIntent().getStringExtra("club_desc"));

        // The existing text is selected so that typing replaces it.
        descInput.selectAll();

        descInput.addTextChangedListener(new DescTextWatcher(this));
    }

    @Override
    public void onNavigationRightClick() {
        submitDesc();
    }
}
