/*
 * Connects MyInfoActivity's ten view fields and routes clicks on the WeChat and phone rows to
 * onViewClicked, then undoes both in unbind. The row views are kept in inputWxView and
 * boundPhoneView only so unbind can detach their listeners. target holds the activity between
 * construction and unbind.
 */
package com.lanvatra.xuanfenzhang.ui.myinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvatra.xuanfenzhang.R;

public class MyInfoActivity_ViewBinding implements Unbinder {

    private MyInfoActivity target;

    private View inputWxView;
    private View boundPhoneView;

    public MyInfoActivity_ViewBinding(MyInfoActivity target) {
        // Searches the window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public MyInfoActivity_ViewBinding(MyInfoActivity target, View source) {
        this.target = target;

        target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvActionBarTitle'", TextView.class);
        target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'ivPortrait'", ImageView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
        target.tvInvitedPerson = Utils.findRequiredViewAsType(source, R.id.tv_invited_person, "field 'tvInvitedPerson'", TextView.class);
        target.tvInputWx = Utils.findRequiredViewAsType(source, R.id.tv_input_wx, "field 'tvInputWx'", TextView.class);
        target.ivBindInviteCode = Utils.findRequiredViewAsType(source, R.id.iv_bind_invite_code, "field 'ivBindInviteCode'", ImageView.class);
        target.tvBoundPhone = Utils.findRequiredViewAsType(source, R.id.tv_bound_phone, "field 'tvBoundPhone'", TextView.class);
        target.ivInputWx = Utils.findRequiredViewAsType(source, R.id.iv_input_wx, "field 'ivInputWx'", ImageView.class);
        target.ivBoundPhone = Utils.findRequiredViewAsType(source, R.id.iv_bound_phone, "field 'ivBoundPhone'", ImageView.class);

        View view;
        // The description names onViewClicked in the exception raised when the row id is absent.
        view = Utils.findRequiredView(source, R.id.ll_input_wx, "method 'onViewClicked'");
        inputWxView = view;
        // DebouncingOnClickListener drops a rapid second tap while the first is being handled, so
        // a fast double tap opens one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Both rows share onViewClicked, which tells them apart by view id.
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_bound_phone, "method 'onViewClicked'");
        boundPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        MyInfoActivity target = this.target;
        // Calling unbind twice throws, since the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvActionBarTitle = null;
        target.ivPortrait = null;
        target.tvNickname = null;
        target.tvId = null;
        target.tvInvitedPerson = null;
        target.tvInputWx = null;
        target.ivBindInviteCode = null;
        target.tvBoundPhone = null;
        target.ivInputWx = null;
        target.ivBoundPhone = null;

        // Detaching the listeners stops clicks from reaching an activity whose view fields are now
        // null.
        inputWxView.setOnClickListener(null);
        inputWxView = null;
        boundPhoneView.setOnClickListener(null);
        boundPhoneView = null;
    }
}
