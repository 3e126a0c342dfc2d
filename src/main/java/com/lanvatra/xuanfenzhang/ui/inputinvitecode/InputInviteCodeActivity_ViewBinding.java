/*
 * Binds the activity's three view fields to views found by id and clears them again. The
 * one-argument constructor searches the window's decor view. findRequiredViewAsType fails when a
 * view is missing or has another type. unbind may run only once; a second call throws
 * IllegalStateException because target is already null.
 */
package com.lanvatra.xuanfenzhang.ui.inputinvitecode;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvatra.xuanfenzhang.R;

public class InputInviteCodeActivity_ViewBinding implements Unbinder {

    private InputInviteCodeActivity target;

    public InputInviteCodeActivity_ViewBinding(InputInviteCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public InputInviteCodeActivity_ViewBinding(InputInviteCodeActivity target, View source) {
        this.target = target;

        target.mEtInviteCode = Utils.findRequiredViewAsType(source, R.id.et_input_invite_code, "field 'mEtInviteCode'", EditText.class);
        target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_input_invite_code_confirm, "field 'mTvConfirm'", TextView.class);
        target.mTvInvite = Utils.findRequiredViewAsType(source, R.id.tv_input_invite_code_invite, "field 'mTvInvite'", TextView.class);
    }

    @Override
    public void unbind() {
        InputInviteCodeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mEtInviteCode = null;
        target.mTvConfirm = null;
        target.mTvInvite = null;
    }

}
