package com.lanvatra.xuanfenzhang.dialog;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the app's dialogs: keeps the host activity, used as the Context when building views.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

}
