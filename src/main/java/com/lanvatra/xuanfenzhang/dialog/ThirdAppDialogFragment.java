/*
 * actionShow packs five texts into an arguments Bundle under the KEY_ constants and shows a new
 * instance tagged with the class's simple name; onCreateDialog reads them back into five
 * TextViews. Only the close button, an outside touch or the back key closes the dialog, and
 * nothing is reported to the caller.
 */
package com.lanvatra.xuanfenzhang.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.lanvatra.xuanfenzhang.R;

/**
 * 通过第三方应用分享到朋友圈的引导对话框: title, subtitle, circle text and precautions, closed by
 * the close button. The texts travel in the arguments, so a rebuilt dialog keeps them.
 */
public class ThirdAppDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * These keys link actionShow to onCreateDialog; renaming one on one side only makes getString
     * return null and leaves that TextView empty.
     */
    private static final String KEY_TITLE = "title";
    private static final String KEY_SUBTITLE = "subtitle";
    private static final String KEY_PRECAUTIONS_TITLE = "precautions_title";
    private static final String KEY_PRECAUTIONS_CONTENT = "precautions_content";
    private static final String KEY_CIRCLE = "circle";

    public static void actionShow(FragmentManager fm, String title, String subtitle, String precautionsTitle,
                                  String precautionsContent, String circle) {
        // After the host saved its state a transaction would throw, so nothing is shown then.
        if (fm == null || fm.isStateSaved()) {
            return;
        }
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_SUBTITLE, subtitle);
        args.putString(KEY_PRECAUTIONS_TITLE, precautionsTitle);
        args.putString(KEY_PRECAUTIONS_CONTENT, precautionsContent);
        args.putString(KEY_CIRCLE, circle);
        ThirdAppDialogFragment fragment = new ThirdAppDialogFragment();
        fragment.setArguments(args);
        // Every call adds a new fragment under the same tag and nothing checks for one already
        // showing, so two calls show two dialogs.
        fragment.show(fm, ThirdAppDialogFragment.class.getSimpleName());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.dialog_third_app, null);
        TextView tvTitle = view.findViewById(R.id.tv_third_app_title);
        TextView tvSubtitle = view.findViewById(R.id.tv_third_app_subtitle);
        TextView tvPrecautionsTitle = view.findViewById(R.id.tv_third_app_precautions_title);
        TextView tvPrecautionsContent = view.findViewById(R.id.tv_third_app_precautions_content);
        TextView tvCircle = view.findViewById(R.id.tv_third_app_circle);
        view.findViewById(R.id.tv_third_app_close).setOnClickListener(this);
        Bundle args = getArguments();
        // Arguments are null only for an instance created without actionShow; the views then keep
        // their layout text.
        if (args != null) {
            tvTitle.setText(args.getString(KEY_TITLE));
            tvSubtitle.setText(args.getString(KEY_SUBTITLE));
            tvPrecautionsTitle.setText(args.getString(KEY_PRECAUTIONS_TITLE));
            tvPrecautionsContent.setText(args.getString(KEY_PRECAUTIONS_CONTENT));
            tvCircle.setText(args.getString(KEY_CIRCLE));
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setView(view);
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(true);
        return alertDialog;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_third_app_close) {
            dismiss();
        }
    }

}
