/*
 * onCreateDialog inflates the invite layout and routes all four text buttons to onClick, which
 * switches on the view id. The listener is called before dismiss, while the fragment is still
 * attached. With no listener set, or after the framework recreates the fragment and the plain
 * field is null again, every share choice only closes the dialog.
 */
package com.lanvatra.xuanfenzhang.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.lanvatra.xuanfenzhang.R;

/**
 * 邀请对话框: WeChat moments, QQ friends or copy link. Each choice notifies the listener and then
 * closes the dialog; cancel only closes it.
 */
public class InviteDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private OnClickListener mOnClickListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.dialog_invite, null);
        view.findViewById(R.id.tv_invite_dialog_wx_moments).setOnClickListener(this);
        view.findViewById(R.id.tv_invite_dialog_qq_friends).setOnClickListener(this);
        view.findViewById(R.id.tv_invite_dialog_link).setOnClickListener(this);
        view.findViewById(R.id.tv_invite_dialog_cancel).setOnClickListener(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setView(view);
        AlertDialog alertDialog = builder.create();
        // An outside touch closes the dialog with no listener call.
        alertDialog.setCanceledOnTouchOutside(true);
        return alertDialog;
    }

    @Override
    public void onClick(View v) {
        // Switching on R.id values needs them to be compile-time constants; in a module where they
        // are not, this would have to become if/else.
        switch (v.getId()) {
            case R.id.tv_invite_dialog_wx_moments:
                if (mOnClickListener != null) {
                    mOnClickListener.onWXMomentsClick();
                }
                dismiss();
                break;
            case R.id.tv_invite_dialog_qq_friends:
                if (mOnClickListener != null) {
                    mOnClickListener.onQQFriendsClick();
                }
                dismiss();
                break;
            case R.id.tv_invite_dialog_link:
                if (mOnClickListener != null) {
                    mOnClickListener.onLinkClick();
                }
                dismiss();
                break;
            case R.id.tv_invite_dialog_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    /**
     * Each method maps to one button; cancel has no callback.
     */
    public interface OnClickListener {
        //微信朋友圈
        void onWXMomentsClick();

        //QQ好友
        void onQQFriendsClick();

        //复制链接
        void onLinkClick();
    }

}
