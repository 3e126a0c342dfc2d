/*
 * ButterKnife binding for ContributionPreviewPageFragment1 that assigns its three TextViews from
 * the fragment's root view and nulls them again on unbind.
 */
package com.lanvatra.xuanfenzhang.ui.agencycontributionpreview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvatra.xuanfenzhang.R;

public class ContributionPreviewPageFragment1_ViewBinding implements Unbinder {
    private ContributionPreviewPageFragment1 target;

    public ContributionPreviewPageFragment1_ViewBinding(ContributionPreviewPageFragment1 target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing from the layout or belongs to
        // another view type, so the layout must contain all three ids.
        target.mTvMemberNumber = Utils.findRequiredViewAsType(source, R.id.tv_contribution_preview_page_member_number, "field 'mTvMemberNumber'", TextView.class);
        target.mTvMember = Utils.findRequiredViewAsType(source, R.id.tv_contribution_preview_page_member, "field 'mTvMember'", TextView.class);
        target.mTvContributionTime = Utils.findRequiredViewAsType(source, R.id.tv_contribution_preview_page_contribution_time, "field 'mTvContributionTime'", TextView.class);
    }

    @Override
    public void unbind() {
        ContributionPreviewPageFragment1 target = this.target;
        // Unbinding twice throws; nulling the fields means the fragment keeps no references to
        // views that are gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvMemberNumber = null;
        target.mTvMember = null;
        target.mTvContributionTime = null;
    }
}
