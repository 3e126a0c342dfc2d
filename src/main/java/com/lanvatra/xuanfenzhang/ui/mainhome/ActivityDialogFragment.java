/*
 * Shows a poster image in a custom-styled AlertDialog and reports a tap on the poster to a
 * callback. actionShow builds the fragment through newInstance, which stores the image path in the
 * arguments bundle, then attaches the listener and shows it. onCreateDialog reads that path back
 * to load the image. A tap on either image dismisses the dialog, and only a poster tap also fires
 * the callback.
 */
package com.lanvatra.xuanfenzhang.ui.mainhome;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.lanvatra.xuanfenzhang.R;
import com.lanvatra.xuanfenzhang.dialog.BaseDialogFragment;
import com.lanvatra.xuanfenzhang.util.ImageLoader;

public class ActivityDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Kept only in this field, not in the arguments, so a fragment the system rebuilds from its
     * arguments has no listener, and a poster tap then just dismisses.
     */
    private OnClickListener mOnClickListener;

    public static void actionShow(FragmentManager fragmentManager, String path, OnClickListener listener) {
        ActivityDialogFragment activityDialogFragment = newInstance(path);
        activityDialogFragment.setOnClickListener(listener);
        activityDialogFragment.show(fragmentManager, null);
    }

    public static ActivityDialogFragment newInstance(String path) {
        Bundle args = new Bundle();
        args.putString("poster_img_url", path);
        ActivityDialogFragment fragment = new ActivityDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.dialog_fragment_home_activity, null);
        ImageView ivPoster = view.findViewById(R.id.iv_poster);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        ivPoster.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        // Without arguments the poster stays unloaded, but the dialog is still built and shown.
        if (getArguments() != null) {
            String posterImgUrl = getArguments().getString("poster_img_url");
            ImageLoader.load(mActivity, posterImgUrl, ivPoster);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.dialog_style_custom);
        builder.setView(view);
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(true);
        return alertDialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_poster:
                // The dialog is dismissed first and the callback runs afterwards; with no listener
                // set, the tap only dismisses.
                dismiss();
                if (mOnClickListener != null) {
                    mOnClickListener.onClick();
                }
                break;
            case R.id.iv_close:
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    public interface OnClickListener {
        void onClick();
    }

}
