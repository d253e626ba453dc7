/*
 * Provides the shared activity shell: it wraps the base context and the layout inflater so the
 * global EnvResourcesManager can style views, builds a frame holding a content container and a
 * progress overlay in onCreate, and records every live instance in a static list. Subclasses call
 * setBaseContentView before super.onCreate to pick the frame, then setContentView(int) to inflate
 * their own layout into content_container. onResume reapplies the skin when the stored skin path
 * no longer matches the manager's. onDestroy cancels network requests, Picasso loads and
 * registered downloads tied to the activity.
 */
package im.velnetro.colorful.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.squareup.picasso.Picasso;
import com.lidroid.xutils.http.HttpHandler;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;
import com.v7lin.android.env.EnvCallback;
import com.v7lin.android.env.EnvContextWrapper;
import com.v7lin.android.env.EnvLayoutInflaterWrapper;
import com.v7lin.android.env.EnvResourcesManager;
import com.v7lin.android.env.LayoutInflaterWrapper;
import com.v7lin.android.env.SystemResMap;
import com.v7lin.android.env.widget.EnvActivityChanger;
import com.v7lin.android.env.widget.EnvUIChanger;
import com.v7lin.android.env.widget.XActivityCall;
import com.velnetro.api.request.ApiRequest;

import im.velnetro.colorful.R;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.net.AppInitializer;
import im.velnetro.colorful.net.download.DownloadHelper;
import im.velnetro.colorful.service.ColorfulMessageService;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends FragmentActivity implements OnClickListener, XActivityCall {

    /**
     * 所有未销毁的Activity列表
     */
    protected static List<Activity> activeActivityList = new ArrayList<Activity>();
    private EnvUIChanger<Activity, XActivityCall> mEnvUIChanger;
    private Context mAttachContext;
    /**
     * Skin and font paths last applied to this activity; isSkinChanged and isFontChanged compare
     * them with the global manager's current values to detect a change made while this activity
     * was in the background.
     */
    private String mFontPath, mSkinPath;
    /**
     * Frame layout chosen by setBaseContentView, where 0 means R.layout.base_content; onCreate
     * reads it once, so it must be set before super.onCreate.
     */
    private int mLayoutResID;
    public LayoutInflater mLayoutInflater;
    /**
     * Read only by setStatusBarTint, so changing it after setContentView(int) has no effect on the
     * current tint.
     */
    private boolean mCanStatusBarTint = true;
    protected FrameLayout mRootView;
    /**
     * API 19 tint colour; 0 falls back to R.color.home_title_bg, so a fully transparent tint
     * cannot be requested.
     */
    private int mStatusBarTintColor;

    protected FrameLayout mContentView;
    protected View mProgressContainer;
    private Animation mProgressShowAnim, mProgressDismissAnim;
    private Animation.AnimationListener progressDismissAnimListener = new ProgressAnimationListener(this);
    /**
     * When false, dispatchTouchEvent drops every touch before any view sees it.
     */
    private boolean mClickable = true;

    /**
     * The frame passed to setContentView(View) in onCreate, used as the root of the font and skin
     * walks.
     */
    private View mRealContentView;

    private void attachToContentView(int layoutResId) {
        // Inflates and attaches into content_container, so the subclass layout sits inside the
        // frame rather than replacing it.
        FrameLayout container = (FrameLayout) findViewById(R.id.content_container);
        this.mLayoutInflater.inflate(layoutResId, container);
    }

    /**
     * 刷新视图字体
     */
    private void scheduleViewFont(View view) {
        if (view == null) {
            return;
        }
        // The walk stops at an EnvCallback view: a ViewGroup that is also an EnvCallback refreshes
        // itself, but its children are not visited.
        if (view instanceof EnvCallback) {
            ((EnvCallback) view).scheduleFont();
        } else if (view instanceof ViewGroup) {
            scheduleViewGroupFont((ViewGroup) view);
        }
    }

    private void scheduleViewGroupFont(ViewGroup view) {
        if (view == null) {
            return;
        }
        int i = 0;
        int j = view.getChildCount();
        while (i < j) {
            scheduleViewFont(view.getChildAt(i));
            i += 1;
        }
    }

    private void scheduleViewGroupSkin(ViewGroup view) {
        if (view == null) {
            return;
        }
        int i = 0;
        int j = view.getChildCount();
        while (i < j) {
            scheduleViewSkin(view.getChildAt(i));
            i += 1;
        }
    }

    private void setStatusBarTint() {
        // Called only from setContentView(int), so setCanStatusBarTint and setStatusBarTintColor
        // must run before that call to count.
        if ((Build.VERSION.SDK_INT == 19) && (mCanStatusBarTint)) {
            SystemBarTintManager statusBarTintManager = new SystemBarTintManager(this);
            statusBarTintManager.setStatusBarTintEnabled(true);
            int color = mStatusBarTintColor == 0 ? getResources().getColor(
                    R.color.home_title_bg) : mStatusBarTintColor;
            statusBarTintManager.setTintColor(color);
        }
    }

    protected void attachBaseContext(Context newBase) {
        // Wraps the incoming context with the global EnvResourcesManager before the framework
        // stores it; getBaseContext unwraps it again, and setSystemResMap reaches this same
        // wrapper.
        this.mAttachContext = new EnvContextWrapper(newBase, EnvResourcesManager.getGlobal());
        super.attachBaseContext(this.mAttachContext);
    }

    public void dismissProgress() {
        // The overlay stays visible while the dismiss animation plays, and
        // ProgressAnimationListener sets it to GONE when the animation ends; a second call
        // mid-animation restarts it.
        if (mProgressContainer.getVisibility() != View.GONE)
            mProgressContainer.startAnimation(mProgressDismissAnim);
    }

    public void dismissProgress(boolean animate) {
        if (mProgressContainer.getVisibility() == View.GONE)
            return;

        // Without animation the overlay is hidden at once and no listener callback runs.
        if (animate)
            dismissProgress();
        else
            mProgressContainer.setVisibility(View.GONE);
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false reports the event as unhandled, so no view in the window receives it
        // while the activity is unclickable.
        if (!mClickable)
            return false;

        return super.dispatchTouchEvent(ev);
    }

    public void executeRequest(ApiRequest request) {
        executeRequest(request, true);
    }

    public void executeRequest(ApiRequest request, boolean isShowDialog) {
        // The one-argument overload passes true, so the overlay is shown unless the caller opts
        // out; onDestroy later calls AppInitializer.cancelRequests with this same activity.
        if (isShowDialog)
            showProgress();
        AppInitializer.execute(request, this);
    }

    public Context getBaseContext() {
        Context baseContext = super.getBaseContext();
        // Strips the EnvContextWrapper installed in attachBaseContext, so callers get the plain
        // framework context; getSystemService builds its inflater from it.
        if (baseContext instanceof EnvContextWrapper)
            return ((EnvContextWrapper) baseContext).getBaseContext();
        return baseContext;
    }

    public LayoutInflater getLayoutInflater() {
        return this.mLayoutInflater;
    }

    public View getProgressContainer() {
        return mProgressContainer;
    }

    public Object getSystemService(String name) {
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE. The wrapper is
        // created on the first request and reused afterwards, so every inflation through this
        // activity passes through EnvLayoutInflaterWrapper.
        if ("layout_inflater".equals(name)) {
            if (this.mLayoutInflater == null) {
                LayoutInflater inflater = LayoutInflater.from(getBaseContext());
                this.mLayoutInflater = new EnvLayoutInflaterWrapper(inflater, this);
            }
            return this.mLayoutInflater;
        }
        return super.getSystemService(name);
    }

    /**
     * 全屏状态下 隐藏状态栏和底部导航栏
     */
    public void hideStatusBarAndNavigationBar() {
        View decorView = getWindow().getDecorView();
        // API 19 and later also hide the navigation bar in sticky immersive mode; API 16 to 18 lay
        // out full screen and hide the status bar; older versions are left unchanged.
        if (Build.VERSION.SDK_INT >= 19) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            );
        } else if (Build.VERSION.SDK_INT >= 16) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    protected boolean isFontChanged() {
        EnvResourcesManager manager = EnvResourcesManager.getGlobal();
        boolean bool = manager.isFontChanged(this, this.mFontPath);
        return bool;
    }

    protected boolean isSkinChanged() {
        EnvResourcesManager manager = EnvResourcesManager.getGlobal();
        boolean bool = manager.isSkinChanged(this, this.mSkinPath);
        return bool;
    }

    public void onClick(View view) {
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From 21 the window colours the status bar itself; API 19 uses the tint in
        // setStatusBarTint instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.home_title_bg));
        }
        activeActivityList.add(this);
        this.mEnvUIChanger = new EnvActivityChanger();
        // Applies the environment style first; the skin and font paths recorded next become the
        // baseline that onResume compares against.
        this.mEnvUIChanger.applyStyle(this, null, 0, 0, false);
        this.mSkinPath = EnvResourcesManager.getGlobal().getSkinPath(this);
        this.mFontPath = EnvResourcesManager.getGlobal().getFontPath(this);
        // Goes through getSystemService, creating the wrapped inflater here if nothing asked for
        // it earlier.
        this.mLayoutInflater = ((LayoutInflater) getSystemService("layout_inflater"));

        View parentLayoutView = null;
        if (this.mLayoutResID != 0) {
            // A layout whose root is a merge tag cannot be inflated without a parent, so it goes
            // into a new FrameLayout, and View.inflate then returns that FrameLayout as the frame.
            if (LayoutInflaterWrapper.startWithMergeTag(this, this.mLayoutResID)) {
                FrameLayout layout = new FrameLayout(this);
                parentLayoutView = View.inflate(this, this.mLayoutResID, layout);
            } else {
                parentLayoutView = View.inflate(this, this.mLayoutResID, null);
            }
        } else {
            parentLayoutView = View.inflate(this, R.layout.base_content, null);
        }

        // Calls the View overload below, which records this frame as mRealContentView.
        setContentView(parentLayoutView);

        // The frame must contain content_root, content_container and container_progress; without a
        // progress container the setOnClickListener call below fails.
        mRootView = (FrameLayout) findViewById(R.id.content_root);
        mContentView = (FrameLayout) findViewById(R.id.content_container);
        mProgressContainer = findViewById(R.id.container_progress);
        mProgressContainer.setOnClickListener(new ProgressClickListener(this));
        mProgressShowAnim = AnimationUtils.loadAnimation(this, R.anim.progress_show);
        mProgressDismissAnim = AnimationUtils.loadAnimation(this, R.anim.progress_dismiss);
        // The listener hides the overlay when the dismiss animation finishes.
        mProgressDismissAnim.setAnimationListener(this.progressDismissAnimListener);

    }

    protected void onDestroy() {
        // Removed before super.onDestroy; the calls that follow cancel requests, Picasso loads
        // tagged with this activity and downloads registered through uploadDownloadWithAutoCancel.
        activeActivityList.remove(this);
        super.onDestroy();
        AppInitializer.cancelRequests(this);
        Picasso.with(this).cancelTag(this);
        DownloadHelper.cancelAll(this);
    }

    protected void onStart() {
        super.onStart();
        // Each onStart adds one to the application's count and the matching onStop subtracts one,
        // so the count tracks started activities.
        ColorfulApplication.changeActivityCount(1);
    }

    protected void onStop() {
        super.onStop();
        ColorfulApplication.changeActivityCount(-1);
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    protected void onResume() {
        super.onResume();
        // Another screen may have switched skins while this one was stopped; scheduleSkin applies
        // the new path and stores it, so the check is false on the next resume.
        if (isSkinChanged()) {
            EnvResourcesManager manager = EnvResourcesManager.getGlobal();
            scheduleSkin(manager.getSkinPath(this));
        }
        //检测登陆异常
        if (PrefsUtils.getBoolean("is_login_on_other_device", false)) {
            // Runs on every resume while the stored flag stays true.
            AppHelper.checkLoginOnOtherDevice();
        }
        MobclickAgent.onResume(this);
        MobclickAgent.openActivityDurationTrack(false);
    }

    public void removeAllActivity() {
        if (activeActivityList != null && activeActivityList.size() > 0) {
            // Walks from the most recently added entry down, finishing each activity not already
            // finishing; the list is cleared afterwards, so the later onDestroy removals find
            // nothing to remove.
            for (int i = activeActivityList.size() - 1; i >= 0; i--) {
                Activity activity = activeActivityList.get(i);
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                }
            }
            activeActivityList.clear();
        }

    }

    /**
     * 移除除栈顶activity之外的其它所有activity
     */
    public void removeAllActivityExceptTopOne() {
        if (activeActivityList != null && activeActivityList.size() > 0) {
            // Starts one below the last entry, so the most recently added activity stays. Example:
            // [A, B, C] finishes and removes B, then A, leaving [C]. Removing while walking
            // downward skips nothing, because only lower indices are visited next.
            for (int i = activeActivityList.size() - 2; i >= 0; i--) {
                Activity activity = activeActivityList.get(i);
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                }
                activeActivityList.remove(activity);
            }
        }
    }

    public void scheduleFont(String fontPath) {
        this.mFontPath = fontPath;
        // The env changer restyles the activity itself, then the content tree is walked so each
        // EnvCallback view reloads its font.
        this.mEnvUIChanger.scheduleFont(this, this);
        scheduleViewFont(mRealContentView);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void scheduleSkin(String skinPath) {
        this.mSkinPath = skinPath;
        this.mEnvUIChanger.scheduleSkin(this, this);
        scheduleViewSkin(mRealContentView);


        // 换肤支持
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Read again after the skin change so the status bar picks up whatever home_title_bg
            // now resolves to.
            getWindow().setStatusBarColor(getResources().getColor(R.color.home_title_bg));
        }
    }

    protected void scheduleViewSkin(View view) {
        if (view == null)
            return;

        if (view instanceof EnvCallback) {
            ((EnvCallback) view).scheduleSkin();
        } else if (view instanceof ViewGroup) {
            scheduleViewGroupSkin((ViewGroup) view);
        }
    }

    public void setBaseContentView(int layoutResId) {
        // Effective only before super.onCreate, which is where the frame is inflated.
        this.mLayoutResID = layoutResId;
    }

    /**
     * 是否使用 Android 4.4StatusBarTint
     */
    protected void setCanStatusBarTint(boolean value) {
        mCanStatusBarTint = value;
    }

    public void setClickable(boolean value) {
        this.mClickable = value;
    }

    public void setContentView(int layoutResId) {
        attachToContentView(layoutResId);
        // Tinting runs after the subclass layout is in place and only on API 19.
        setStatusBarTint();
    }

    public void setContentView(View view) {
        // Replaces the whole window content and records the view as the root for font and skin
        // walks.
        this.mRealContentView = view;
        super.setContentView(view);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // Unlike the View overload, this adds the view to content_container alongside earlier
        // children instead of replacing the window content.
        FrameLayout container = (FrameLayout) findViewById(R.id.content_container);
        container.addView(view, params);
    }

    /**
     * 设置是否填充系统Window
     */
    public void setFitsSystemWindows(boolean value) {
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion >= 14) {
            findViewById(R.id.content_root).setFitsSystemWindows(value);
        }
    }

    protected void setStatusBarTintColor(int color) {
        this.mStatusBarTintColor = color;
    }

    public void setSystemResMap(SystemResMap map) {
        // Before attachBaseContext runs mAttachContext is null, and the call does nothing.
        if ((this.mAttachContext instanceof EnvContextWrapper))
            ((EnvContextWrapper) this.mAttachContext).setSystemResMap(map);
    }

    public void showProgress() {
        // The show animation starts and the overlay becomes visible in the same step; calls while
        // it is already visible do nothing.
        if (mProgressContainer.getVisibility() != View.VISIBLE) {
            mProgressContainer.startAnimation(mProgressShowAnim);
            mProgressContainer.setVisibility(View.VISIBLE);
        }
    }

    public void showProgress(boolean animate) {
        if (mProgressContainer.getVisibility() == View.VISIBLE)
            return;

        if (animate)
            showProgress();
        else
            mProgressContainer.setVisibility(View.VISIBLE);
    }


    public void startActivityWithNormalAnimation(final Activity activity, final Class activityClass) {

        // Starts from a fresh empty Intent, so no extras are passed.
        startActivityWithNormalAnimation(activity, activityClass, new Intent());
    }

    public void startActivityWithNormalAnimation(final Activity activity, final Class activityClass,
                                                 Intent intent) {
        // The target class is set with the given activity as package context, but the launch goes
        // through this activity's startActivity.
        intent.setClass(activity, activityClass);
        startActivity(intent);
    }

    /**
     * 启动聊天服务
     */
    protected void startContactService() {
        ColorfulMessageService.start(this);
    }

    /**
     * 用于下载文件
     */
    public void uploadDownloadWithAutoCancel(HttpHandler handler) {
        // Registering ties the handler to this activity, so DownloadHelper.cancelAll in onDestroy
        // can stop it.
        DownloadHelper.register(this, handler);
    }
}
