/*
 * ButterKnife binding for ContributionPreviewPageFragment2 that assigns the range button, result
 * card, range label and three total views from the fragment's root view, and nulls all six on
 * unbind.
 */
package com.lanvatra.xuanfenzhang.ui.agencycontributionpreview;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvatra.xuanfenzhang.R;

public class ContributionPreviewPageFragment2_ViewBinding implements Unbinder {
    private ContributionPreviewPageFragment2 target;

    public ContributionPreviewPageFragment2_ViewBinding(ContributionPreviewPageFragment2 target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or is not of the given class, so
        // fragment_contribution_preview_page2 must declare all six ids with these view types;
        // three of the ids are shared with page 1's layout, and each binding searches only its own
        // source view.
        target.mTvSelectDateRange = Utils.findRequiredViewAsType(source, R.id.tv_contribution_preview_page_select_date_range, "field 'mTvSelectDateRange'", TextView.class);
        target.mClCard = Utils.findRequiredViewAsType(source, R.id.cl_contribution_preview_page_card, "field 'mClCard'", ConstraintLayout.class);
        target.mTvDateRange = Utils.findRequiredViewAsType(source, R.id.tv_contribution_preview_page_date_range, "field 'mTvDateRange'", TextView.class);
        target.mTvMemberNumber = Utils.findRequiredViewAsType(source, R.id.tv_contribution_preview_page_member_number, "field 'mTvMemberNumber'", TextView.class);
        target.mTvMember = Utils.findRequiredViewAsType(source, R.id.tv_contribution_preview_page_member, "field 'mTvMember'", TextView.class);
        target.mTvContributionTime = Utils.findRequiredViewAsType(source, R.id.tv_contribution_preview_page_contribution_time, "field 'mTvContributionTime'", TextView.class);
    }

    @Override
    public void unbind() {
        ContributionPreviewPageFragment2 target = this.target;
        // A second unbind throws because the first clears the target; after it the fragment's
        // fields are null, and onGetPreview checks the two total views for that.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvSelectDateRange = null;
        target.mClCard = null;
        target.mTvDateRange = null;
        target.mTvMemberNumber = null;
        target.mTvMember = null;
        target.mTvContributionTime = null;
    }
}
