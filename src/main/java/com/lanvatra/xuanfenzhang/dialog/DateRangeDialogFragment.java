/*
 * onCreateDialog inflates the layout, keeps both pickers and routes the complete and cancel
 * buttons to onClick. Complete reads both pickers through formatDate and compares the two strings
 * before calling the listener, since fixed-width padding makes string order equal date order. The
 * listener is a plain field set by setOnClickListener, so after the framework recreates the
 * fragment it is null again and a chosen range only closes the dialog.
 */
package com.lanvatra.xuanfenzhang.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.lanvatra.xuanfenzhang.R;

import java.util.Locale;

/**
 * 选择日期区间: a start and an end date, both today at first. Complete sends them as yyyy-MM-dd
 * and closes; an end before the start is refused with a toast and the dialog stays open.
 */
public class DateRangeDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private DatePicker mDpStart;
    private DatePicker mDpEnd;
    private OnClickListener mOnClickListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // mActivity is set in BaseDialogFragment.onAttach, which runs before onCreateDialog, so it
        // is non-null here.
        View view = View.inflate(mActivity, R.layout.dialog_date_range, null);
        mDpStart = view.findViewById(R.id.dp_date_range_start);
        mDpEnd = view.findViewById(R.id.dp_date_range_end);
        view.findViewById(R.id.tv_date_range_complete).setOnClickListener(this);
        view.findViewById(R.id.tv_date_range_cancel).setOnClickListener(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setView(view);
        AlertDialog alertDialog = builder.create();
        // Touching outside closes the dialog without calling the listener, just like cancel.
        alertDialog.setCanceledOnTouchOutside(true);
        return alertDialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_date_range_complete:
                String startDateStr = formatDate(mDpStart);
                String endDateStr = formatDate(mDpEnd);
                // yyyy-MM-dd compares in date order
                if (endDateStr.compareTo(startDateStr) < 0) {
                    Toast.makeText(mActivity, R.string.toast_date_range_end_before_start, Toast.LENGTH_SHORT).show();
                    return;
                }
                // With no listener set, a valid range only closes the dialog.
                if (mOnClickListener != null) {
                    mOnClickListener.onCompleteClick(startDateStr, endDateStr);
                }
                dismiss();
                break;
            case R.id.tv_date_range_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * For example, month index 2 and day 5 give "-03-05"; Locale.CHINA formats with ASCII digits,
     * so the compareTo in onClick sees plain characters.
     */
    private String formatDate(DatePicker datePicker) {
        // DatePicker months start at 0
        return String.format(Locale.CHINA, "%04d-%02d-%02d",
                datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth());
    }

    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    public interface OnClickListener {
        void onCompleteClick(String selectStartDateStr, String selectEndDateStr);
    }

}
