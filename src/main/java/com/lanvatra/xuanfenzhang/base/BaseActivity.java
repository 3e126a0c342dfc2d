/*
 * Common screen base: onCreate registers the activity with AppManager, sets the layout, styles the
 * status bar, binds views, lets MVP subclasses attach a presenter, then runs initView and
 * initData, and can ask the server for a newer version. Subclasses steer this through the boolean
 * hooks and the empty init hooks instead of overriding onCreate. onDestroy undoes the setup: it
 * dismisses the loading dialog, cancels the version request, unbinds views and unregisters from
 * AppManager. Toast, dialog, popup and navigation helpers are shared by subclasses.
 */
package com.lanvatra.xuanfenzhang.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.lanvatra.xuanfenzhang.R;
import com.lanvatra.xuanfenzhang.bean.VersionBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;
import com.lanvatra.xuanfenzhang.net.RetrofitManager;
import com.lanvatra.xuanfenzhang.net.api.ApiService;
import com.lanvatra.xuanfenzhang.net.observer.BaseObserver;
import com.lanvatra.xuanfenzhang.util.AppManager;
import com.lanvatra.xuanfenzhang.widget.popup.CustomPopupWindow;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.Disposable;
import me.yokeyword.fragmentation.SupportActivity;

/**
 * Description：Activity 基类
 * onCreate 顺序：setContentView -> 状态栏 -> ButterKnife.bind -> initView -> initData
 */
public abstract class BaseActivity extends SupportActivity {

    protected Context mContext;
    private Unbinder mUnbinder;
    /**
     * Created on the first showLoadingDialog call and reused after that.
     */
    private Dialog mLoadingDialog;
    /**
     * Held so onDestroy can cancel a version check that has not answered yet.
     */
    private Disposable mVersionDisposable;

    /**
     * Layout passed to setContentView; it must contain every view ButterKnife binds, since binding
     * looks them up there.
     */
    protected abstract int getLayoutResID();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Registered before any layout work; onDestroy removes it again.
        AppManager.getAppManager().addActivity(this);
        setContentView(getLayoutResID());
        initStatusBar();
        // Binding must follow setContentView because ButterKnife finds the annotated views in the
        // inflated layout.
        mUnbinder = ButterKnife.bind(this);
        // Runs after binding, so presenter setup and status views can use bound views, and before
        // initView, so mPresenter is ready there.
        attachPresenter();
        initView();
        initData(savedInstanceState);
        if (isDetectVersionUpdate()) {
            // Runs last, once the screen is populated, and only for subclasses that return true
            // from isDetectVersionUpdate.
            detectVersionUpdate();
        }
    }

    /**
     * MVP 子类在 initView 之前创建并绑定 Presenter
     */
    void attachPresenter() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here so the dialog window does not outlive the activity.
        hideLoadingDialog();
        if (mVersionDisposable != null) {
            // Cancelling keeps onSuccess from building an AlertDialog for a destroyed activity.
            mVersionDisposable.dispose();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            // Nulled after unbinding, because a ButterKnife unbinder throws if it is unbound
            // twice.
            mUnbinder = null;
        }
        AppManager.getAppManager().removeActivity(this);
    }

    /**
     * When true, the bar turns white unless it is translucent, and from API 23 its icons are drawn
     * dark.
     */
    public boolean isStatusBarLightMode() {
        return false;
    }

    /**
     * When true, content is laid out under a transparent status bar instead of below a coloured
     * one.
     */
    public boolean isTranslucentStatusBar() {
        return false;
    }

    /**
     * Opt-in: the version request runs only for screens that return true.
     */
    public boolean isDetectVersionUpdate() {
        return false;
    }

    public void initView() {
    }

    public void initData(Bundle savedInstanceState) {
    }

    private void initStatusBar() {
        // setStatusBarColor needs API 21, so older devices keep the theme's bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = getWindow();
        // Without this flag the window ignores setStatusBarColor.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Starts from the current flags, so bits set elsewhere are kept and the new ones are OR-ed
        // on.
        int flags = window.getDecorView().getSystemUiVisibility();
        if (isTranslucentStatusBar()) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            // An opaque bar is white in light mode and black otherwise.
            window.setStatusBarColor(isStatusBarLightMode() ? Color.WHITE : Color.BLACK);
        }
        // LIGHT_STATUS_BAR exists only from API 23, so on API 21 and 22 a light bar gets no
        // dark-icon flag. Example: translucent plus light on API 23 ends with LAYOUT_FULLSCREEN |
        // LAYOUT_STABLE | LIGHT_STATUS_BAR over a transparent bar.
        if (isStatusBarLightMode() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * 询问服务器最新版本，比本应用新时弹框给出下载地址
     */
    private void detectVersionUpdate() {
        // Subscribes through RetrofitManager and keeps the Disposable; the observer gets the whole
        // BaseResponse and unwraps its data itself.
        mVersionDisposable = RetrofitManager.getInstance().request(RetrofitManager.getInstance().createService(ApiService.class).version(),
                new BaseObserver<BaseResponse<VersionBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<VersionBean> response) {
                        VersionBean bean = response.getData();
                        // Strictly greater only: server 12 against installed 11 shows the dialog,
                        // 11 against 11 does not. A null bean or a finishing activity skips it.
                        if (bean != null && bean.getVersionCode() > getVersionCode() && !isFinishing()) {
                            // The download address becomes the message text; the positive button
                            // has no listener, so tapping it just closes the dialog.
                            new AlertDialog.Builder(mContext)
                                    .setTitle(getString(R.string.version_update_title, bean.getVersionName()))
                                    .setMessage(bean.getDownloadUrl())
                                    .setPositiveButton(R.string.version_update_confirm, null)
                                    .show();
                        }
                    }
                });
    }

    @SuppressWarnings("deprecation")
    private int getVersionCode() {
        try {
            // Reads the int versionCode field, deprecated on newer APIs, which the annotation
            // above silences.
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Falls back to 0, so any positive server version counts as newer.
            return 0;
        }
    }

    protected void setActionBarTitle(int textViewId, int stringResId) {
        setActionBarTitle(textViewId, getString(stringResId));
    }

    /**
     * Both views are looked up in the current layout; a screen without the title view or the back
     * icon simply skips that part.
     */
    protected void setActionBarTitle(int textViewId, String title) {
        TextView tvTitle = findViewById(textViewId);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
        View back = findViewById(R.id.iv_action_bar_back);
        if (back != null) {
            // The back icon finishes this activity.
            back.setOnClickListener(v -> finish());
        }
    }

    protected void showToast(int stringResId) {
        Toast.makeText(this, stringResId, Toast.LENGTH_SHORT).show();
    }

    protected void showToast(String msg) {
        // Null or empty messages are ignored, so server messages can be passed in unchecked.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    protected void showLoadingDialog() {
        if (mLoadingDialog == null) {
            // Built with the custom dialog style around a bare ProgressBar and made
            // non-cancelable, so only hideLoadingDialog, also called from onDestroy, closes it.
            mLoadingDialog = new Dialog(this, R.style.dialog_style_custom);
            mLoadingDialog.setContentView(new ProgressBar(this));
            mLoadingDialog.setCancelable(false);
        }
        // Skipped while finishing, and skipped when already visible, so repeated calls never stack
        // dialogs.
        if (!isFinishing() && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    protected void hideLoadingDialog() {
        // Does nothing if the dialog was never created or is already hidden.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    protected void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    protected void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    protected void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing when the view or the input service is null; the view only supplies the
        // window token.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    protected void showPw(CustomPopupWindow pw, View anchor, int gravity) {
        if (pw != null && !pw.isShowing()) {
            // Placed by gravity within the anchor's window with zero offsets; a null or
            // already-showing popup is left alone.
            pw.showAtLocation(anchor, gravity, 0, 0);
        }
    }

    protected void dismissPw(CustomPopupWindow pw) {
        if (pw != null && pw.isShowing()) {
            pw.dismiss();
        }
    }
}
