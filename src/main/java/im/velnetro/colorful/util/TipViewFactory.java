/*
 * Builds a tip view from the view_tip layout and fills in an icon, a message and an action button,
 * but only for the inputs supplied. The two shorter factories call createTipViewWithButton with
 * the inputs they don't use set to 0 or null.
 */
package im.velnetro.colorful.util;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import im.velnetro.colorful.R;

/**
 * 用于生成通用的带提示信息的View。
 */
public class TipViewFactory {



    /**
     * 生成带按钮的提示信息页面
     *
     * @param inflater       布局加载器
     * @param tipIcon        提示的图标
     * @param tipText        提示的文字
     * @param onButtonClick  如果需要生成按钮，则提供按钮的点击事件，如果不需要则传null
     * @param buttonText     按钮文字，同样的如果不需要按钮，则传null
     */
    public static View createTipViewWithButton(LayoutInflater inflater, int tipIcon, String tipText, View.OnClickListener onButtonClick, String buttonText) {
        // Inflated with no parent, so the root's layout attributes from XML are not applied, and
        // the caller must add the view to a container.
        View tipView = inflater.inflate(R.layout.view_tip, null);

        // 设置提示图标
        if (tipIcon != 0) {
            // Reached only for a nonzero icon; any part that is skipped keeps the visibility the
            // layout gives it.
            ImageView ivTipIcon = (ImageView) tipView.findViewById(R.id.iv_tip_icon);
            ivTipIcon.setImageResource(tipIcon);
            ivTipIcon.setVisibility(View.VISIBLE);
        }

        // 设置文字
        if (!TextUtils.isEmpty(tipText)) {
            // Null or empty text leaves the message view untouched.
            TextView textView = (TextView) tipView.findViewById(R.id.tv_tip_message);
            textView.setText(tipText);
            textView.setVisibility(View.VISIBLE);
        }

        // 设置按钮
        if (!TextUtils.isEmpty(buttonText) && onButtonClick != null) {
            // The button is set up only when both the text and the listener are given; either one
            // alone leaves it untouched.
            Button button = (Button) tipView.findViewById(R.id.btn_tip_action);
            button.setText(buttonText);
            button.setOnClickListener(onButtonClick);
            button.setVisibility(View.VISIBLE);
        }

        return tipView;
    }

    /**
     * 创建通用的提示界面，带有图标、提示消息，不带按钮
     */
    public static View createTipView(LayoutInflater inflater, int tipIcon, String tipText) {
        // Null for both button inputs means the button is never set up.
        return createTipViewWithButton(inflater, tipIcon, tipText, null, null);
    }




    public static View createTipViewTextOnly(LayoutInflater inflater, String tipText) {
        // Icon 0 and null button inputs leave only the message to set, and nothing is set at all
        // when the text is empty.
        return createTipViewWithButton(inflater, 0, tipText, null, null);

    }
}
