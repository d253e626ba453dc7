/*
 * Settings screen for message notifications (sound, vibration, night mode), cache clearing, text
 * size and image style. onCreate reads each stored preference and sets the toggle icons and
 * labels. onClick either flips a boolean preference together with its icon, or opens a
 * confirmation or option dialog. Those dialogs' listeners are separate classes that receive this
 * activity and the views they need. The textSize and imageStyle fields hold the stored values and
 * decide which option a dialog marks. The four clear methods each delete the files in one cache
 * directory.
 */
package im.velnetro.colorful.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import im.velnetro.colorful.R;
import im.velnetro.colorful.config.StoragePaths;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.PrefsUtils;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

import java.io.File;

/**
 * 系统设置
 * 
 */
public class SettingsActivity extends NavigationBarActivity {

    /**
     * Label showing the image style; onCreate sets its text from the stored value.
     */
    TextView imageStyleText;
    TextView textSizeText;
    /** 文字大小 */
    int textSize = 1;
    /** 图片风格 ，1彩色 2 黑白 */
    int imageStyle = 1;

    private ImageView notifyToggle;
    private ImageView voiceToggle;
    private ImageView shockToggle;
    private ImageView nightToggle;
    private View voiceRow;
    private View shockRow;
    private View nightRow;

    /**
     * Marks one option as chosen. Callers first reset every option to the unselected icon, so at
     * most one stays marked.
     */
    final void selectOption(ImageView option) {
        option.setImageResource(R.drawable.btn_select_2);
    }

    /**
     * Deletes each plain file directly inside the image directory; subdirectories and their
     * contents are kept. A missing path, a non-directory or a failed listing that returns null
     * does nothing.
     */
    public void clearImageCache() {
        File file = new File(StoragePaths.IMAGE_DIR);
        if (file.isDirectory()) {
            File[] listFiles = file.listFiles();
            if (listFiles != null) {
                for (File fc : listFiles) {
                    if (fc.isFile()) {
                        fc.delete();
                    }
                }
            }
        }
    }

    /**
     * Works like clearImageCache, on the voice directory.
     */
    public void clearVoiceCache() {
        File file = new File(StoragePaths.VOICE_DIR);
        if (file.isDirectory()) {
            File[] listFiles = file.listFiles();
            if (listFiles != null) {
                for (File fc : listFiles) {
                    if (fc.isFile()) {
                        fc.delete();
                    }
                }
            }
        }
    }

    /**
     * Empties the picasso-cache folder inside the app's private cache directory in the same way;
     * files in nested folders are kept.
     */
    public void clearPicassoCache() {
        File file = new File(getCacheDir() + "/picasso-cache/");
        if (file.isDirectory()) {
            File[] listFiles = file.listFiles();
            if (listFiles != null) {
                for (File fc : listFiles) {
                    if (fc.isFile()) {
                        fc.delete();
                    }
                }
            }
        }
    }

    /**
     * Works like clearImageCache, on the video directory.
     */
    public void clearVideoCache() {
        File file = new File(StoragePaths.VIDEO_DIR);
        if (file.isDirectory()) {
            File[] listFiles = file.listFiles();
            if (listFiles != null) {
                for (File fc : listFiles) {
                    if (fc.isFile()) {
                        fc.delete();
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; the switch then acts only on the ids it lists.
        super.onClick(v);
        switch (v.getId()) {
        // The row and its icon share a case, so a tap on either one toggles the setting.
        case R.id.relayout_cmn_msg:
        case R.id.img_check_cmn_msg:
            // 消息提示
            boolean isNofitied = PrefsUtils.getBoolean("msg_nofity", true);
            // A missing preference counts as on. The stored value is flipped and written back, and
            // the icon follows the new value.
            if (isNofitied) {
                notifyToggle.setImageResource(R.drawable.toggle_off);
                PrefsUtils.putBoolean("msg_nofity", false);
                // Turning notifications off hides the balloon row and the sound, vibration and
                // night-mode rows. Their own stored values are kept, so they reappear unchanged.
                findViewById(R.id.relayout_balloon).setVisibility(View.GONE);
                voiceRow.setVisibility(View.GONE);
                shockRow.setVisibility(View.GONE);
                nightRow.setVisibility(View.GONE);
            } else {
                notifyToggle.setImageResource(R.drawable.toggle_on);
                PrefsUtils.putBoolean("msg_nofity", true);
                findViewById(R.id.relayout_balloon).setVisibility(View.VISIBLE);
                voiceRow.setVisibility(View.VISIBLE);
                shockRow.setVisibility(View.VISIBLE);
                nightRow.setVisibility(View.VISIBLE);
            }
            break;
        case R.id.relayout_msg_notify_voice:
        case R.id.img_massage_sound:
            // 消息提示，声音
            boolean notifyVoice = PrefsUtils.getBoolean("msg_notify_voice", true);
            // Sound defaults to on when never stored.
            if (notifyVoice) {
                voiceToggle.setImageResource(R.drawable.toggle_off);
                PrefsUtils.putBoolean("msg_notify_voice", false);
            } else {
                voiceToggle.setImageResource(R.drawable.toggle_on);
                PrefsUtils.putBoolean("msg_notify_voice", true);
            }
            break;
        case R.id.relayout_msg_notify_shock:
        case R.id.img_massage_shock:
            // 消息提示，振动
            boolean shock = PrefsUtils.getBoolean("msg_nofity_shock", true);
            if (shock) {
                shockToggle.setImageResource(R.drawable.toggle_off);
                PrefsUtils.putBoolean("msg_nofity_shock", false);
            } else {
                shockToggle.setImageResource(R.drawable.toggle_on);
                PrefsUtils.putBoolean("msg_nofity_shock", true);
            }
            break;
        case R.id.relayout_night_mode:
        case R.id.img_night_mode:
            // 夜间模式
            boolean switchNightMode = PrefsUtils.getBoolean("night_mode", false);
            // Night mode is the only toggle that defaults to off.
            if (switchNightMode) {
                nightToggle.setImageResource(R.drawable.toggle_off);
                PrefsUtils.putBoolean("night_mode", false);
            } else {
                nightToggle.setImageResource(R.drawable.toggle_on);
                PrefsUtils.putBoolean("night_mode", true);
            }
            break;
        case R.id.relayout_cmn_clear_image:
            // 清除图片缓存
            ShareDialogBuilder builder = new ShareDialogBuilder();
            // The builder is shown before its title and buttons are set. Both button listeners
            // receive the builder.
            builder.showOn(this);
            builder.setTitle("确认清除缓存的所有图片和视频？");
            builder.addButton("取消", new SettingsCancelListener(this, builder));
            builder.addButton("确定", new ClearCacheListener(this, builder));
            break;
        case R.id.relayout_cmn_clear_record:
            // 清除聊天记录
            ShareDialogBuilder builder2 = new ShareDialogBuilder();
            // Same pattern for chat records: SettingsConfirmListener is on the cancel button and
            // ClearDataListener on the confirm button.
            builder2.showOn(this);
            builder2.setTitle("确认清除聊天记录？");
            builder2.addButton("取消", new SettingsConfirmListener(this, builder2));
            builder2.addButton("确定", new ClearDataListener(this, builder2));
            break;
        case R.id.relayout_cmn_textsize:
            // 通用-文字大小
            Dialog dialog = new Dialog(this, R.style.ShareDialogStyle);
            // The layout is inflated without a parent, so the window size is set explicitly below.
            ViewGroup view = (ViewGroup) mLayoutInflater.inflate(R.layout.dialog_textsize, null);

            ImageView smallOption = (ImageView) view.findViewById(R.id.img_option_textsize_small);
            ImageView middleOption = (ImageView) view.findViewById(R.id.img_option_textsize_middle);
            ImageView largeOption = (ImageView) view.findViewById(R.id.img_option_textsize_big);
            // Every option is reset to the unselected icon, then only the one matching textSize is
            // marked. A stored value outside 1 to 3 leaves none marked.
            smallOption.setImageResource(R.drawable.btn_select_1);
            middleOption.setImageResource(R.drawable.btn_select_1);
            largeOption.setImageResource(R.drawable.btn_select_1);
            switch (textSize) {
            case 1:
                selectOption(smallOption);
                break;
            case 2:
                selectOption(middleOption);
                break;
            case 3:
                selectOption(largeOption);
                break;
            }
            // Each option listener receives all three icons and the dialog.
            view.findViewById(R.id.rlo_option_textsize_small).setOnClickListener(new TextSizeSmallListener(this, smallOption, middleOption, largeOption, dialog));
            view.findViewById(R.id.rlo_option_middle).setOnClickListener(new TextSizeMediumListener(this, smallOption, middleOption, largeOption, dialog));
            view.findViewById(R.id.rlo_option_textsize_big).setOnClickListener(new TextSizeLargeListener(this, smallOption, middleOption, largeOption, dialog));

            dialog.setContentView(view);
            Window window = dialog.getWindow();
            // The dialog is 80% of the screen width and as tall as its content. For example, a
            // 1080 px wide display gives (int)(1080 * 0.8) = 864 px.
            window.setLayout((int) (AppHelper.getDisplayMetrics(this).widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
            // Tapping outside closes the dialog, and the dismiss listener receives this activity.
            dialog.setCanceledOnTouchOutside(true);
            dialog.setOnDismissListener(new SettingsDismissListener(this));
            dialog.show();
            break;
        case R.id.relayout_image_style:
            // 通用-图片风格
            Dialog styleDialog = new Dialog(this, R.style.ShareDialogStyle);
            View styleView = mLayoutInflater.inflate(R.layout.dialog_image_style, null);
            ImageView colorType = (ImageView) styleView.findViewById(R.id.img_option_color);
            ImageView backWhiteType = (ImageView) styleView.findViewById(R.id.img_option_black_white);
            colorType.setImageResource(R.drawable.btn_select_1);
            backWhiteType.setImageResource(R.drawable.btn_select_1);
            // Style 1 marks colour and 2 marks black-and-white; any other value marks nothing.
            switch (imageStyle) {
            case 1:
                selectOption(colorType);
                break;
            case 2:
                selectOption(backWhiteType);
                break;
            }
            styleView.findViewById(R.id.relayout_select_style_color).setOnClickListener(new ImageStyleColorListener(this, colorType, backWhiteType, styleDialog));
            styleView.findViewById(R.id.relayout_select_style_black_white).setOnClickListener(new ImageStyleBlackWhiteListener(this, colorType, backWhiteType, styleDialog));

            styleDialog.setContentView(styleView);

            Window imageStyleWindow = styleDialog.getWindow();
            // Same 80%-width rule as the text size dialog.
            imageStyleWindow.setLayout((int) (AppHelper.getDisplayMetrics(this).widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
            styleDialog.setCanceledOnTouchOutside(true);
            styleDialog.setOnDismissListener(new SettingsDialogDismissListener(this));
            styleDialog.show();
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        setNavigationTitle("通用");
        findViewById(R.id.relayout_cmn_clear_image).setOnClickListener(this);
        findViewById(R.id.relayout_cmn_clear_record).setOnClickListener(this);
        // The notification row and its icon both route to onClick.
        findViewById(R.id.relayout_cmn_msg).setOnClickListener(this);
        notifyToggle = (ImageView) findViewById(R.id.img_check_cmn_msg);
        voiceRow = findViewById(R.id.relayout_msg_notify_voice);
        shockRow = findViewById(R.id.relayout_msg_notify_shock);
        nightRow = findViewById(R.id.relayout_night_mode);
        notifyToggle.setOnClickListener(this);
        voiceRow.setOnClickListener(this);
        shockRow.setOnClickListener(this);
        nightRow.setOnClickListener(this);
        // The stored notification flag, on by default, sets the icon and whether the sub-rows are
        // visible. This matches what onClick does when it toggles the flag.
        if (PrefsUtils.getBoolean("msg_nofity", true)) {
            notifyToggle.setImageResource(R.drawable.toggle_on);
            findViewById(R.id.relayout_balloon).setVisibility(View.VISIBLE);
            voiceRow.setVisibility(View.VISIBLE);
            shockRow.setVisibility(View.VISIBLE);
            nightRow.setVisibility(View.VISIBLE);
        } else {
            notifyToggle.setImageResource(R.drawable.toggle_off);
            findViewById(R.id.relayout_balloon).setVisibility(View.GONE);
            voiceRow.setVisibility(View.GONE);
            shockRow.setVisibility(View.GONE);
            nightRow.setVisibility(View.GONE);
        }
        // 通用-消息提示 声音
        voiceToggle = (ImageView) findViewById(R.id.img_massage_sound);
        voiceToggle.setOnClickListener(this);
        // Sound and vibration default to on, night mode to off, matching the defaults used in
        // onClick.
        if (PrefsUtils.getBoolean("msg_notify_voice", true)) {
            voiceToggle.setImageResource(R.drawable.toggle_on);
        } else {
            voiceToggle.setImageResource(R.drawable.toggle_off);
        }
        // 打开消息提示 振动
        shockToggle = (ImageView) findViewById(R.id.img_massage_shock);
        shockToggle.setOnClickListener(this);
        if (PrefsUtils.getBoolean("msg_nofity_shock", true)) {
            shockToggle.setImageResource(R.drawable.toggle_on);
        } else {
            shockToggle.setImageResource(R.drawable.toggle_off);
        }
        nightToggle = (ImageView) findViewById(R.id.img_night_mode);
        nightToggle.setOnClickListener(this);
        if (PrefsUtils.getBoolean("night_mode", false)) {
            nightToggle.setImageResource(R.drawable.toggle_on);
        } else {
            nightToggle.setImageResource(R.drawable.toggle_off);
        }
        findViewById(R.id.relayout_cmn_clear_image).setOnClickListener(this);
        findViewById(R.id.relayout_cmn_clear_record).setOnClickListener(this);
        // 文字大小
        findViewById(R.id.relayout_cmn_textsize).setOnClickListener(this);

        findViewById(R.id.relayout_image_style).setOnClickListener(this);

        imageStyleText = (TextView) findViewById(R.id.tv_image_style);
        // Image style defaults to 1 (colour). The value is kept in the field so the style dialog
        // marks the current choice.
        imageStyle = PrefsUtils.getInt("image_style", 1);
        switch (imageStyle) {
        case 1:
            imageStyleText.setText("彩色");
            break;
        case 2:
            imageStyleText.setText("黑白");
            break;
        }

        textSizeText = (TextView) findViewById(R.id.tv_cmn_textsize);
        // Text size defaults to 1 (small). A value outside 1 to 3 leaves the label text unchanged.
        textSize = PrefsUtils.getInt("textsize", 1);

        switch (textSize) {
        case 1:
            textSizeText.setText("小");
            break;
        case 2:
            textSizeText.setText("中");
            break;
        case 3:
            textSizeText.setText("大");
            break;
        }
    }
}
