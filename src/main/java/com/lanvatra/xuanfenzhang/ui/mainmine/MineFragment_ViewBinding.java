/*
 * Connects MineFragment's view fields to the views in its inflated layout, and disconnects them
 * again. The constructor looks up each id once in the given root view, casts it where a type is
 * given, and stores it in the matching fragment field. unbind sets every one of those fields back
 * to null and marks this binding as spent. The constructor must run before the fragment touches
 * any of these fields. unbind may run only once, and after it the fields are null.
 */
package com.lanvatra.xuanfenzhang.ui.mainmine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvatra.xuanfenzhang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment from construction until unbind; null here means the binding was already
     * cleared.
     */
    private MineFragment target;

    /**
     * source is the root view searched for every id. The fields are filled in one pass, so none of
     * them is ready until this constructor returns.
     */
    public MineFragment_ViewBinding(MineFragment target, View source) {
        this.target = target;

        // The quoted string names the field so that Butter Knife's Utils can report which binding
        // failed when a required view is missing or has the wrong type.
        target.mSrl = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSrl'", SmartRefreshLayout.class);
        target.mIvTopBg = Utils.findRequiredViewAsType(source, R.id.iv_mine_top_bg, "field 'mIvTopBg'", ImageView.class);
        // The status bar placeholder is bound as a plain View with no cast, so any view type under
        // this id is accepted.
        target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_mine_avatar, "field 'mIvAvatar'", ImageView.class);
        target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_mine_nickname, "field 'mTvNickname'", TextView.class);
        target.mTvUserType = Utils.findRequiredViewAsType(source, R.id.tv_mine_user_type, "field 'mTvUserType'", TextView.class);
        target.mTvId = Utils.findRequiredViewAsType(source, R.id.tv_mine_id, "field 'mTvId'", TextView.class);
        target.mTvMasterId = Utils.findRequiredViewAsType(source, R.id.tv_mine_master_id, "field 'mTvMasterId'", TextView.class);
        // The field name spelling must match the declaration in MineFragment exactly, since this
        // class assigns that field directly.
        target.mIvOffcialAccounts = Utils.findRequiredViewAsType(source, R.id.iv_mine_offcial_accounts, "field 'mIvOffcialAccounts'", ImageView.class);
        target.mIvQrcodeInvite = Utils.findRequiredViewAsType(source, R.id.iv_mine_qrcode_invite, "field 'mIvQrcodeInvite'", ImageView.class);
        target.mTvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_mine_invite_code, "field 'mTvInviteCode'", TextView.class);
        target.mTvMyIncomeAmount = Utils.findRequiredViewAsType(source, R.id.tv_mine_my_income_amount, "field 'mTvMyIncomeAmount'", TextView.class);
        target.mTvMyIncome = Utils.findRequiredViewAsType(source, R.id.tv_mine_my_income, "field 'mTvMyIncome'", TextView.class);
        target.mIvMyIncomeArrow = Utils.findRequiredViewAsType(source, R.id.iv_mine_my_income_arrow, "field 'mIvMyIncomeArrow'", ImageView.class);
        target.mTvTodayIncomeAmount = Utils.findRequiredViewAsType(source, R.id.tv_mine_today_income_amount, "field 'mTvTodayIncomeAmount'", TextView.class);
        target.mTvTodayIncome = Utils.findRequiredViewAsType(source, R.id.tv_mine_today_income, "field 'mTvTodayIncome'", TextView.class);
        target.mIvTodayIncomeArrow = Utils.findRequiredViewAsType(source, R.id.iv_mine_today_income_arrow, "field 'mIvTodayIncomeArrow'", ImageView.class);
        target.mTvForwardIncomeAmount = Utils.findRequiredViewAsType(source, R.id.tv_mine_forward_income_amount, "field 'mTvForwardIncomeAmount'", TextView.class);
        target.mTvForwardIncome = Utils.findRequiredViewAsType(source, R.id.tv_mine_forward_income, "field 'mTvForwardIncome'", TextView.class);
        target.mIvForwardIncomeArrow = Utils.findRequiredViewAsType(source, R.id.iv_mine_forward_income_arrow, "field 'mIvForwardIncomeArrow'", ImageView.class);
        target.mTvBalanceAmount = Utils.findRequiredViewAsType(source, R.id.tv_mine_balance_amount, "field 'mTvBalanceAmount'", TextView.class);
        target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_mine_balance, "field 'mTvBalance'", TextView.class);
        target.mIvBalanceArrow = Utils.findRequiredViewAsType(source, R.id.iv_mine_balance_arrow, "field 'mIvBalanceArrow'", ImageView.class);
        target.mLlWithdraw = Utils.findRequiredViewAsType(source, R.id.ll_mine_withdraw, "field 'mLlWithdraw'", LinearLayout.class);
        target.mLlIncomeDetail = Utils.findRequiredViewAsType(source, R.id.ll_mine_income_detail, "field 'mLlIncomeDetail'", LinearLayout.class);
        target.mRlMyUpload = Utils.findRequiredViewAsType(source, R.id.rl_mine_my_upload, "field 'mRlMyUpload'", RelativeLayout.class);
        target.mTvMyUploadBadge = Utils.findRequiredViewAsType(source, R.id.tv_mine_my_upload_badge, "field 'mTvMyUploadBadge'", TextView.class);
        target.mLlCustomerService = Utils.findRequiredViewAsType(source, R.id.ll_mine_customer_service, "field 'mLlCustomerService'", LinearLayout.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
        // The cl_mine_item ids are numbered and do not follow the field names; for example, item9
        // is mClAgencyPush and item1 is mClTaskCenter. Renaming or renumbering a layout id means
        // changing the matching line here.
        target.mClAgencyPush = Utils.findRequiredViewAsType(source, R.id.cl_mine_item9, "field 'mClAgencyPush'", ConstraintLayout.class);
        target.mClTaskCenter = Utils.findRequiredViewAsType(source, R.id.cl_mine_item1, "field 'mClTaskCenter'", ConstraintLayout.class);
        // The task center row binds all three prompt views (icon text, plain text and red dot);
        // the message row below binds only plain text and red dot.
        target.mTvTaskCenterIconPrompt = Utils.findRequiredViewAsType(source, R.id.tv_mine_item1_prompt_icon, "field 'mTvTaskCenterIconPrompt'", TextView.class);
        target.mTvTaskCenterTextPrompt = Utils.findRequiredViewAsType(source, R.id.tv_mine_item1_prompt_text, "field 'mTvTaskCenterTextPrompt'", TextView.class);
        target.mIvTaskCenterRedDot = Utils.findRequiredViewAsType(source, R.id.iv_mine_item1_prompt_red_dot, "field 'mIvTaskCenterRedDot'", ImageView.class);
        target.mClInputInviteCode = Utils.findRequiredViewAsType(source, R.id.cl_mine_item2, "field 'mClInputInviteCode'", ConstraintLayout.class);
        target.mClMyMaster = Utils.findRequiredViewAsType(source, R.id.cl_mine_item3, "field 'mClMyMaster'", ConstraintLayout.class);
        target.mClMyMsg = Utils.findRequiredViewAsType(source, R.id.cl_mine_item5, "field 'mClMyMsg'", ConstraintLayout.class);
        // These ids share the item5 prefix with mClMyMsg, so they belong to the message row.
        target.mTvMyMsgTextPrompt = Utils.findRequiredViewAsType(source, R.id.tv_mine_item5_prompt_text, "field 'mTvMyMsgTextPrompt'", TextView.class);
        target.mIvMyMsgRedDot = Utils.findRequiredViewAsType(source, R.id.iv_mine_item5_prompt_red_dot, "field 'mIvMyMsgRedDot'", ImageView.class);
        target.mClFaq = Utils.findRequiredViewAsType(source, R.id.cl_mine_item6, "field 'mClFaq'", ConstraintLayout.class);
        target.mClFeedback = Utils.findRequiredViewAsType(source, R.id.cl_mine_item7, "field 'mClFeedback'", ConstraintLayout.class);
        target.mClSettings = Utils.findRequiredViewAsType(source, R.id.cl_mine_item8, "field 'mClSettings'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is cleared first, so a second call to
        // unbind sees null and fails.
        MineFragment target = this.target;
        // Calling unbind twice throws IllegalStateException rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each reference lets the views be garbage collected once the fragment's view is
        // gone, even if the fragment object stays alive; fragment code that runs after this finds
        // these fields null.
        target.mSrl = null;
        target.mIvTopBg = null;
        target.mViewStatusBar = null;
        target.mIvAvatar = null;
        target.mTvNickname = null;
        target.mTvUserType = null;
        target.mTvId = null;
        target.mTvMasterId = null;
        target.mIvOffcialAccounts = null;
        target.mIvQrcodeInvite = null;
        target.mTvInviteCode = null;
        target.mTvMyIncomeAmount = null;
        target.mTvMyIncome = null;
        target.mIvMyIncomeArrow = null;
        target.mTvTodayIncomeAmount = null;
        target.mTvTodayIncome = null;
        target.mIvTodayIncomeArrow = null;
        target.mTvForwardIncomeAmount = null;
        target.mTvForwardIncome = null;
        target.mIvForwardIncomeArrow = null;
        target.mTvBalanceAmount = null;
        target.mTvBalance = null;
        target.mIvBalanceArrow = null;
        target.mLlWithdraw = null;
        target.mLlIncomeDetail = null;
        target.mRlMyUpload = null;
        target.mTvMyUploadBadge = null;
        target.mLlCustomerService = null;
        // This list must match the constructor field for field: a field bound above but not
        // cleared here would keep its view reachable after unbind.
        target.mBanner = null;
        target.mClAgencyPush = null;
        target.mClTaskCenter = null;
        target.mTvTaskCenterIconPrompt = null;
        target.mTvTaskCenterTextPrompt = null;
        target.mIvTaskCenterRedDot = null;
        target.mClInputInviteCode = null;
        target.mClMyMaster = null;
        target.mClMyMsg = null;
        target.mTvMyMsgTextPrompt = null;
        target.mIvMyMsgRedDot = null;
        target.mClFaq = null;
        target.mClFeedback = null;
        target.mClSettings = null;
    }
}
