/*
 * Shows the team new user guide from its layout and closes through the acknowledge button;
 * setCanceledOnTouchOutside(false) keeps outside touches from dismissing it, though the back key
 * still cancels it, as for any cancelable dialog.
 */
package com.lanvatra.xuanfenzhang.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.lanvatra.xuanfenzhang.R;

/**
 * 团队新用户引导: a short text about inviting friends to earn, closed by "我知道了".
 */
public class TeamNewUserDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.dialog_team_new_user, null);
        view.findViewById(R.id.tv_team_new_user_know).setOnClickListener(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setView(view);
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        return alertDialog;
    }

    @Override
    public void onClick(View v) {
        // No listener exists, so closing reports nothing to the host.
        if (v.getId() == R.id.tv_team_new_user_know) {
            dismiss();
        }
    }

}
