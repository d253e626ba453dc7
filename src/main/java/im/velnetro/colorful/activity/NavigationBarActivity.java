/*
 * Adds a navigation bar on top of BaseActivity: onCreate finds the bar in the frame, colours and
 * shows it, looks up its title, left and right icons and texts and a close button, and routes each
 * of their clicks through onClick to one hook method. Setters switch what each side shows, mostly
 * hiding the text when an icon appears and the icons when text appears. The hooks are empty or
 * call finish, so subclasses override them to react.
 */
package im.velnetro.colorful.activity;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import im.velnetro.colorful.R;

public class NavigationBarActivity extends BaseActivity {
    private TextView mClose;
    private ImageView mLeftImageView;
    /**
     * Last resource set through setNavigationLeftIcon, 0 until then; the right-side ids follow the
     * same rule.
     */
    private int mLeftResId;
    private TextView mLeftTextView, mRightTextView;
    private View mNavigationBar;
    private ImageView mRightImageView, mRightImageView2;
    private int mRightResId, mRightResId2;
    private TextView mTitle;

    /**
     * Shared by the left-text overloads: a textColor of 0 keeps the current colour, a non-null
     * colorStateList is applied after it and so wins, and a drawable id of 0 leaves that side
     * empty. With both ids 0 any drawables set earlier are removed.
     */
    private void setNavigationLeftText(String text, int textColor, ColorStateList colorStateList, int leftDrawableResId, int rightDrawableResId) {
        mLeftImageView.setVisibility(View.GONE);
        mLeftTextView.setVisibility(View.VISIBLE);
        mLeftTextView.setText(text);
        if (textColor != 0)
            mLeftTextView.setTextColor(textColor);

        if (colorStateList != null)
            mLeftTextView.setTextColor(colorStateList);

        Drawable leftDrawable = null;
        if (leftDrawableResId != 0)
            leftDrawable = getResources().getDrawable(leftDrawableResId);

        Drawable rightDrawable = null;
        if (rightDrawableResId != 0)
            rightDrawable = getResources().getDrawable(rightDrawableResId);

        mLeftTextView.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, rightDrawable, null);
    }

    private void setNavigationRightText(String text, int textColor,
                                        ColorStateList colorStateList, int leftDrawableResId, int rightDrawableResId) {
        // Same rules as the left version, except that text replaces both right icons.
        mRightImageView.setVisibility(View.GONE);
        mRightImageView2.setVisibility(View.GONE);
        mRightTextView.setVisibility(View.VISIBLE);
        mRightTextView.setText(text);
        if (textColor != 0)
            mRightTextView.setTextColor(textColor);

        if (colorStateList != null)
            mRightTextView.setTextColor(colorStateList);

        Drawable leftDrawable = null;
        if (leftDrawableResId != 0)
            leftDrawable = getResources().getDrawable(leftDrawableResId);

        Drawable rightDrawable = null;
        if (rightDrawableResId != 0)
            rightDrawable = getResources().getDrawable(rightDrawableResId);

        mRightTextView.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, rightDrawable, null);
    }

    public View getNavigationBar() {
        return mNavigationBar;
    }

    public int getNavigationLeftIconResId() {
        return this.mLeftResId;
    }

    public ImageView getNavigationLeftIconView() {
        return this.mLeftImageView;
    }

    public String getNavigationLeftText() {
        return this.mLeftTextView.getText().toString();
    }

    public TextView getNavigationLeftTextView() {
        return this.mLeftTextView;
    }

    public int getNavigationRightIcon2ResId() {
        return this.mRightResId2;
    }

    public ImageView getNavigationRightIcon2View() {
        return this.mRightImageView2;
    }

    public int getNavigationRightIconResId() {
        return this.mRightResId;
    }

    public ImageView getNavigationRightIconView() {
        return this.mRightImageView;
    }

    public String getNavigationRightText() {
        return this.mRightTextView.getText().toString();
    }

    public TextView getNavigationRightTextView() {
        return this.mRightTextView;
    }

    public boolean isNavigationBarVisible() {
        // 0 is the value of View.VISIBLE, so this is the same test the other visibility getters
        // make.
        return this.mNavigationBar.getVisibility() == 0;
    }

    public boolean isNavigationLeftIconVisible() {
        return this.mLeftImageView.getVisibility() == View.VISIBLE;
    }

    public boolean isNavigationLeftTextVisible() {
        return this.mLeftTextView.getVisibility() == View.VISIBLE;
    }

    public boolean isNavigationRightIcon2Visible() {
        return this.mRightImageView2.getVisibility() == View.VISIBLE;
    }

    public boolean isNavigationRightIconVisible() {
        return this.mRightImageView.getVisibility() == 0;
    }

    public boolean isNavigationRightTextVisible() {
        return this.mRightTextView.getVisibility() == 0;
    }

    public void onClick(View view) {
        super.onClick(view);
        // Icon and text on each side lead to the same hook, so a subclass cannot tell which was
        // tapped; only the second right icon and the close button have their own hooks.
        switch (view.getId()) {
            case R.id.navigation_bar:
                onNavigationBarClick();
                break;
            case R.id.navigation_left_icon:
                onNavigationLeftClick();
                break;
            case R.id.navigation_left_text:
                onNavigationLeftClick();
                break;
            case R.id.web_btn_colse:
                onWebViewClose();
                break;
            case R.id.navigation_right_icon:
                onNavigationRightClick();
                break;
            case R.id.navigation_right_icon2:
                onNavigationRightIcon2Click();
                break;
            case R.id.navigation_right_text:
                onNavigationRightClick();
                break;
            default:
                break;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        // Runs after BaseActivity has installed the frame, so navigation_bar must exist in it; its
        // children are looked up within the bar.
        super.onCreate(savedInstanceState);

        mNavigationBar = findViewById(R.id.navigation_bar);
        mNavigationBar.setBackgroundColor(getResources().getColor(R.color.home_title_bg));
        // Forced visible regardless of the layout's own setting.
        mNavigationBar.setVisibility(View.VISIBLE);

        mLeftImageView = ((ImageView) mNavigationBar
                .findViewById(R.id.navigation_left_icon));
        mRightImageView = ((ImageView) mNavigationBar
                .findViewById(R.id.navigation_right_icon));
        mRightImageView2 = ((ImageView) mNavigationBar
                .findViewById(R.id.navigation_right_icon2));
        mTitle = ((TextView) mNavigationBar.findViewById(R.id.nav_title));
        mLeftTextView = ((TextView) mNavigationBar
                .findViewById(R.id.navigation_left_text));
        mRightTextView = ((TextView) mNavigationBar
                .findViewById(R.id.navigation_right_text));
        mClose = ((TextView) mNavigationBar.findViewById(R.id.web_btn_colse));
        // The activity itself is the listener, so each click arrives at onClick above.
        mLeftImageView.setOnClickListener(this);
        mRightImageView.setOnClickListener(this);
        mRightImageView2.setOnClickListener(this);
        mRightTextView.setOnClickListener(this);
        mLeftTextView.setOnClickListener(this);
        mNavigationBar.setOnClickListener(this);
        mClose.setOnClickListener(this);
    }

    public void onNavigationBarClick() {
    }

    /**
     * By default the left side closes the screen, as does the close button.
     */
    public void onNavigationLeftClick() {
        finish();
    }

    public void onNavigationRightClick() {
    }

    public void onNavigationRightIcon2Click() {
    }

    public void onWebViewClose() {
        finish();
    }

    public void setNavigationBarBackgroundColor(int color) {
        this.mNavigationBar.setBackgroundColor(color);
    }

    public void setNavigationBarTransparent() {
        // Colour 0 is fully transparent, so views behind the bar show through.
        this.mNavigationBar.setBackgroundColor(0);
    }

    public void setNavigationBarVisible(boolean value) {
        int visible = value ? View.VISIBLE : View.GONE;
        this.mNavigationBar.setVisibility(visible);
        // -1 is MATCH_PARENT for both sides, and these params replace whatever the content
        // container had. Shown, the container is pushed down by actionbar_title_diameter so
        // content starts below the bar; hidden, the margin drops to 0 and content fills the frame.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        if (value) {
            int diameter = (int) getResources().getDimension(R.dimen.actionbar_title_diameter);
            layoutParams.setMargins(0, diameter, 0, 0);
        }
        else
            layoutParams.setMargins(0, 0, 0, 0);

        mContentView.setLayoutParams(layoutParams);
    }

    public void setNavigationLeftEnable(boolean value) {
        this.mLeftTextView.setEnabled(value);
        this.mLeftImageView.setEnabled(value);
    }

    public void setNavigationLeftIcon(int resId) {
        // Stored for getNavigationLeftIconResId; the icon then replaces the left text.
        this.mLeftResId = resId;
        this.mLeftImageView.setImageResource(this.mLeftResId);
        this.mLeftImageView.setVisibility(View.VISIBLE);
        this.mLeftTextView.setVisibility(View.GONE);
    }

    public void setNavigationLeftIconAction(int actionType) {
        // Stored as the icon's tag, where it can be read back with getTag.
        this.mLeftImageView.setTag(Integer.valueOf(actionType));
    }

    public void setNavigationLeftIconVisible(boolean value) {
        int visible = value ? View.VISIBLE : View.GONE;
        this.mLeftImageView.setVisibility(visible);
        // Showing the icon hides the text; hiding it leaves the text as it was.
        if (value)
            this.mLeftTextView.setVisibility(View.GONE);
    }

    public void setNavigationLeftText(String text) {
        this.mLeftImageView.setVisibility(View.GONE);
        this.mLeftTextView.setText(text);
        this.mLeftTextView.setVisibility(View.VISIBLE);
    }

    public void setNavigationLeftText(String text,
                                      int leftDrawableResId, int rightDrawableResId) {
        // A textColor of 0 keeps the current colour.
        setNavigationLeftText(text, 0, null, leftDrawableResId, rightDrawableResId);
    }

    public void setNavigationLeftText(String text, int textColor,
                                      int leftDrawableResId, int rightDrawableResId) {
        setNavigationLeftText(text, textColor, null, leftDrawableResId, rightDrawableResId);
    }

    public void setNavigationLeftText(String text,
                                      ColorStateList colorStateList, int leftDrawableResId, int rightDrawableResId) {
        setNavigationLeftText(text, 0, colorStateList, leftDrawableResId,
                rightDrawableResId);
    }

    public void setNavigationLeftTextAction(int actionType) {
        this.mLeftTextView.setTag(actionType);
    }

    public void setNavigationLeftTextVisible(boolean value) {
        int visible = value ? View.VISIBLE : View.GONE;
        this.mLeftTextView.setVisibility(visible);
        if (value)
            this.mLeftImageView.setVisibility(View.GONE);
    }

    public void setNavigationRightEnable(boolean value) {
        this.mRightTextView.setEnabled(value);
        this.mRightImageView.setEnabled(value);
        this.mRightImageView2.setEnabled(value);
    }

    public void setNavigationRightIcon(int resId) {
        this.mRightResId = resId;
        this.mRightImageView.setImageResource(this.mRightResId);
        this.mRightImageView.setVisibility(View.VISIBLE);
        this.mRightTextView.setVisibility(View.GONE);
    }

    public void setNavigationRightIcon2(int resId) {
        this.mRightResId2 = resId;
        this.mRightImageView2.setImageResource(this.mRightResId2);
        this.mRightImageView2.setVisibility(View.VISIBLE);
        // The second icon hides the right text but leaves the first right icon as it is.
        this.mRightTextView.setVisibility(View.GONE);
    }

    public void setNavigationRightIcon2Action(int actionType) {
        this.mRightImageView2.setTag(Integer.valueOf(actionType));
    }

    public void setNavigationRightIcon2Enable(boolean value) {
        this.mRightImageView2.setEnabled(value);
    }

    public void setNavigationRightIcon2Visible(boolean value) {
        int visible = value ? View.VISIBLE : View.GONE;
        this.mRightImageView2.setVisibility(visible);
        if (value)
            this.mRightTextView.setVisibility(View.GONE);
    }

    public void setNavigationRightIconAction(int actionType) {
        this.mRightImageView.setTag(Integer.valueOf(actionType));
    }

    public void setNavigationRightIconEnable(boolean value) {
        this.mRightImageView.setEnabled(value);
    }

    public void setNavigationRightIconVisible(boolean value) {
        int visible = value ? View.VISIBLE : View.GONE;
        this.mRightImageView.setVisibility(visible);
        if (value)
            this.mRightTextView.setVisibility(View.GONE);
    }

    public void setNavigationRightText(String text) {
        // Text replaces both right icons.
        this.mRightImageView.setVisibility(View.GONE);
        this.mRightImageView2.setVisibility(View.GONE);
        this.mRightTextView.setText(text);
        this.mRightTextView.setVisibility(View.VISIBLE);
    }

    public void setNavigationRightText(String text, int leftDrawableResId, int rightDrawableResId) {
        // Delegates with textColor 0, so the current colour is kept.
        setNavigationRightText(text, 0, leftDrawableResId, rightDrawableResId);
    }

    public void setNavigationRightText(String text, int textColor, int leftDrawableResId, int rightDrawableResId) {
        setNavigationRightText(text, textColor, null, leftDrawableResId,
                rightDrawableResId);
    }

    public void setNavigationRightText(String text,
                                       ColorStateList colorStateList, int leftDrawableResId, int rightDrawableResId) {
        setNavigationRightText(text, 0, colorStateList, leftDrawableResId,
                rightDrawableResId);
    }

    public void setNavigationRightTextAction(int actionType) {
        this.mRightTextView.setTag(actionType);
    }

    public void setNavigationRightTextColor(int color) {
        this.mRightTextView.setTextColor(color);
    }

    public void setNavigationRightTextColor(ColorStateList colorstateList) {
        this.mRightTextView.setTextColor(colorstateList);
    }

    public void setNavigationRightTextSize(float textSize) {
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so textSize is taken in raw pixels, not sp.
        this.mRightTextView.setTextSize(0, textSize);
    }

    public void setNavigationRightTextVisible(boolean visible) {
        int i = 0;
        TextView textView = this.mRightTextView;
        if (visible) {
            i = View.VISIBLE;
        } else {
            i = View.GONE;
        }
        textView.setVisibility(i);
        // Showing the text hides both right icons; hiding it leaves the icons unchanged.
        if (visible) {
            this.mRightImageView.setVisibility(View.GONE);
            this.mRightImageView2.setVisibility(View.GONE);
        }
    }

    public void setNavigationTitle(SpannableString title) {
        this.mTitle.setText(title);
    }

    public void setNavigationTitle(String title) {
        this.mTitle.setText(title);
    }

    public void setNavigationTitlePadding(int leftPadding) {
        // Left padding only: top, right and bottom padding are reset to 0.
        this.mTitle.setPadding(leftPadding, 0, 0, 0);
    }

    protected void setWebViewCloseBtnVisible(boolean value) {
        int visible = value ? View.VISIBLE : View.GONE;
        // Only the button's visibility changes; its click still goes to onWebViewClose.
        this.mClose.setVisibility(visible);
    }
}
