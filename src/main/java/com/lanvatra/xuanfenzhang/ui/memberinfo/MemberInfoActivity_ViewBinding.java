/*
 * Connects MemberInfoActivity's nine view fields to the views in its layout, and clears them
 * again. The one-argument constructor searches the window's decor view, while the two-argument one
 * searches any given root. unbind undoes the lookup once, and target holds the activity only
 * between construction and unbind.
 */
package com.lanvatra.xuanfenzhang.ui.memberinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvatra.xuanfenzhang.R;

public class MemberInfoActivity_ViewBinding implements Unbinder {

    private MemberInfoActivity target;

    public MemberInfoActivity_ViewBinding(MemberInfoActivity target) {
        // Searches the decor view, so the content view must already be set or the required lookups
        // fail.
        this(target, target.getWindow().getDecorView());
    }

    public MemberInfoActivity_ViewBinding(MemberInfoActivity target, View source) {
        this.target = target;

        // Each lookup finds the id under source and casts it to the given class. The quoted text
        // names the field in the exception raised when the view is missing or of another type.
        target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvActionBarTitle'", TextView.class);
        target.ivMemberInfoAvatar = Utils.findRequiredViewAsType(source, R.id.iv_member_info_avatar, "field 'ivMemberInfoAvatar'", ImageView.class);
        target.tvMemberInfoNickName = Utils.findRequiredViewAsType(source, R.id.tv_member_info_nickname, "field 'tvMemberInfoNickName'", TextView.class);
        target.tvMemberInfoId = Utils.findRequiredViewAsType(source, R.id.tv_member_info_id, "field 'tvMemberInfoId'", TextView.class);
        target.tvMemberInfoInviter = Utils.findRequiredViewAsType(source, R.id.tv_member_info_inviter, "field 'tvMemberInfoInviter'", TextView.class);
        target.tvMemberInfoWechatNumber = Utils.findRequiredViewAsType(source, R.id.tv_member_info_wechat_number, "field 'tvMemberInfoWechatNumber'", TextView.class);
        target.tvMemberInfoPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_member_info_phone_number, "field 'tvMemberInfoPhoneNumber'", TextView.class);
        target.tvMemberInfoRegisterTime = Utils.findRequiredViewAsType(source, R.id.tv_member_info_register_time, "field 'tvMemberInfoRegisterTime'", TextView.class);
        target.tvMemberInfoLastLogin = Utils.findRequiredViewAsType(source, R.id.tv_member_info_last_login, "field 'tvMemberInfoLastLogin'", TextView.class);
    }

    @Override
    public void unbind() {
        MemberInfoActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views.
        target.tvActionBarTitle = null;
        target.ivMemberInfoAvatar = null;
        target.tvMemberInfoNickName = null;
        target.tvMemberInfoId = null;
        target.tvMemberInfoInviter = null;
        target.tvMemberInfoWechatNumber = null;
        target.tvMemberInfoPhoneNumber = null;
        target.tvMemberInfoRegisterTime = null;
        target.tvMemberInfoLastLogin = null;
    }
}
