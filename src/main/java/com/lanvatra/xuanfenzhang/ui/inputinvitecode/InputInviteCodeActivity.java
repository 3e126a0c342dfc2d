/*
 * Lets the user bind an invite code and share an invite from one screen. Taps on the confirm and
 * invite views go through the presenter, and results come back through onBind, onInvite and
 * onGetWxAppId. A successful bind posts an event, sets RESULT_OK and finishes. Sharing takes two
 * steps: invite stores the chosen type in mInviteType, and onInvite branches on it. The WeChat
 * Moments branch then makes a further getWxAppId request, whose callback reads the mInviteBean
 * saved by onInvite, so both fields must be set before that callback runs.
 */
package com.lanvatra.xuanfenzhang.ui.inputinvitecode;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvatra.xuanfenzhang.R;
import com.lanvatra.xuanfenzhang.base.BaseMvpActivity;
import com.lanvatra.xuanfenzhang.bean.InviteBean;
import com.lanvatra.xuanfenzhang.bean.WXAppIdBean;
import com.lanvatra.xuanfenzhang.dialog.InviteDialogFragment;
import com.lanvatra.xuanfenzhang.dialog.ThirdAppDialogFragment;
import com.lanvatra.xuanfenzhang.eventbus.EventBusUtils;
import com.lanvatra.xuanfenzhang.eventbus.MessageEvent;
import com.lanvatra.xuanfenzhang.qq.QQUtils;
import com.lanvatra.xuanfenzhang.util.ActivityManagers;
import com.lanvatra.xuanfenzhang.util.ClipboardUtils;
import com.lanvatra.xuanfenzhang.util.DeviceUtils;
import com.lanvatra.xuanfenzhang.util.LoginUtils;
import com.lanvatra.xuanfenzhang.wx.WxUtils;

public class InputInviteCodeActivity extends BaseMvpActivity<InputInviteCodePresenter, InputInviteCodeModel>
        implements InputInviteCodeContract.IView, View.OnClickListener {

    @BindView(R.id.et_input_invite_code)
    EditText mEtInviteCode;
    @BindView(R.id.tv_input_invite_code_confirm)
    TextView mTvConfirm;
    @BindView(R.id.tv_input_invite_code_invite)
    TextView mTvInvite;

    /**
     * Holds the payload of the last successful onInvite; shareWebpageToWx reads it later, after
     * the extra app-id request has returned.
     */
    private InviteBean mInviteBean;
    /**
     * 邀请类型 2：微信朋友圈 3：QQ好友 4：链接
     */
    private int mInviteType;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_input_invite_code;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        // Both views send their taps to this activity's onClick, which tells them apart by view
        // id.
        mTvConfirm.setOnClickListener(this);
        mTvInvite.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, R.string.mine_input_invite_code);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 确定
            case R.id.tv_input_invite_code_confirm:
                bind();
                break;
            // 邀请好友
            case R.id.tv_input_invite_code_invite:
                showInviteDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 绑定邀请码
     */
    private void bind() {
        // The text is trimmed, so input of only spaces counts as empty; in that case the field's
        // hint is shown as a toast and no request is sent.
        String inviteCode = mEtInviteCode.getText().toString().trim();
        if (TextUtils.isEmpty(inviteCode)) {
            showToast(mEtInviteCode.getHint().toString());
            return;
        }
        hideSoftInput(mEtInviteCode);
        // This check comes before showLoadingDialog, so returning early never leaves a loading
        // dialog open.
        if (mPresenter == null) {
            return;
        }
        showLoadingDialog();
        mPresenter.bind(inviteCode);
    }

    @Override
    public void onBind(boolean isSuccess, String msg) {
        // On both outcomes the loading dialog closes and the message from the presenter is shown;
        // only success closes the screen.
        hideLoadingDialog();
        showToast(msg);
        if (isSuccess) {
            // 绑定成功
            EventBusUtils.post(new MessageEvent(104));
            // RESULT_OK tells the starting screen that the code was bound, after the event has
            // been posted through EventBusUtils.
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * 显示邀请对话框
     */
    private void showInviteDialog() {
        // 如果未登陆
        if (LoginUtils.notLogin()) {
            // A user who is not logged in is sent to login, and the dialog is not shown.
            ActivityManagers.startLogin(mContext);
            return;
        }
        InviteDialogFragment inviteDialogFragment = new InviteDialogFragment();
        // Each dialog option maps to the invite type listed in the field's comment: Moments 2, QQ
        // friends 3, link 4.
        inviteDialogFragment.setOnClickListener(new InviteDialogFragment.OnClickListener() {
            @Override
            public void onWXMomentsClick() {
                invite(2);
            }

            @Override
            public void onQQFriendsClick() {
                invite(3);
            }

            @Override
            public void onLinkClick() {
                invite(4);
            }
        });
        inviteDialogFragment.show(getSupportFragmentManager(), null);
    }

    /**
     * 邀请
     */
    private void invite(int inviteType) {
        // 如果未登陆
        if (LoginUtils.notLogin()) {
            // Login is checked again at the moment an option is picked, not only when the dialog
            // opened.
            ActivityManagers.startLogin(mContext);
            return;
        }
        if (mPresenter == null) {
            return;
        }
        // The type is stored before the request so that onInvite can pick the share branch. A
        // second pick before the reply overwrites it, and the reply is then handled with the newer
        // type.
        this.mInviteType = inviteType;
        showLoadingDialog();
        mPresenter.invite(inviteType);
    }

    @Override
    public void onInvite(boolean isSuccess, InviteBean inviteBean) {
        if (isSuccess) {
            mInviteBean = inviteBean;
            String title = inviteBean.getTitle();
            String describe = inviteBean.getDescribe();
            String shareImg = inviteBean.getShare_img();
            String url = inviteBean.getUrl();
            String inviteContentLink = inviteBean.getInviteContentLink();
            switch (mInviteType) {
                // 微信朋友圈
                case 2:
                    // The loading dialog stays open here; onGetWxAppId closes it once the app-id
                    // request returns.
                    getWxAppId();
                    break;
                // QQ好友
                case 3:
                    hideLoadingDialog();
                    // The QQ share uses the bean's url, title, description and image, and passes
                    // the app name as the last argument.
                    QQUtils.getInstance().shareWebpageToQQ(mContext, url, title,
                            describe, shareImg, getString(R.string.app_name));
                    break;
                // 链接
                case 4:
                    hideLoadingDialog();
                    // The link option copies inviteContentLink, not url, to the clipboard.
                    ClipboardUtils.copyTextToClipboard(mContext, inviteContentLink);
                    showToast(R.string.toast_invite_link_to_clipboard);
                    break;
                default:
                    break;
            }
        } else {
            // On failure the presenter passes a null bean, so only the dialog is closed and no
            // field is touched.
            hideLoadingDialog();
        }
    }

    /**
     * 获取微信参数
     */
    private void getWxAppId() {
        if (mPresenter == null) {
            return;
        }
        mPresenter.getWxAppId();
    }

    @Override
    public void onGetWxAppId(boolean isSuccess, WXAppIdBean wxAppIdBean) {
        // Closes the loading dialog left open by the Moments branch of onInvite, whatever the
        // result.
        hideLoadingDialog();
        if (isSuccess) {
            shareWebpageToWx(wxAppIdBean);
        }
    }

    /**
     * 分享网页到微信
     */
    private void shareWebpageToWx(WXAppIdBean wxAppIdBean) {
        // When WxUtils asks for a notice first, only ThirdAppDialogFragment is shown, with the
        // bean's title, subtitle, precautions and circle values; no share is sent on this path.
        if (WxUtils.getInstance().isShowThirdAppDialogBeforeShare2Moments(wxAppIdBean)) {
            ThirdAppDialogFragment.actionShow(getSupportFragmentManager(),
                    wxAppIdBean.getTitle(), wxAppIdBean.getSubtitle(),
                    wxAppIdBean.getPrecautions_title(), wxAppIdBean.getPrecautions_content(),
                    wxAppIdBean.getCircle());
        } else {
            // mInviteBean stays null until an invite succeeds, and without it nothing is shared.
            if (mInviteBean != null) {
                String url = mInviteBean.getUrl();
                String title = mInviteBean.getTitle();
                String describe = mInviteBean.getDescribe();
                String shareImg = mInviteBean.getShare_img();
                WxUtils.getInstance(wxAppIdBean, 1)
                        .shareWebpageToWx(
                                url, title, describe, shareImg, 1);
            }
        }
    }

}
