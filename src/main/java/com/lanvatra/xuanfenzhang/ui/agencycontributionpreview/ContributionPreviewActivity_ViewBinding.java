/*
 * ButterKnife binding that looks up the activity's TabLayout and ViewPager in a source view,
 * assigns them to its fields, and clears them on unbind.
 */
package com.lanvatra.xuanfenzhang.ui.agencycontributionpreview;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvatra.xuanfenzhang.R;
import com.google.android.material.tabs.TabLayout;

public class ContributionPreviewActivity_ViewBinding implements Unbinder {
    private ContributionPreviewActivity target;

    public ContributionPreviewActivity_ViewBinding(ContributionPreviewActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public ContributionPreviewActivity_ViewBinding(ContributionPreviewActivity target, View source) {
        this.target = target;

        target.mTl = Utils.findRequiredViewAsType(source, R.id.tl_contributon_preview, "field 'mTl'", TabLayout.class);
        target.mVp = Utils.findRequiredViewAsType(source, R.id.vp_contributon_preview, "field 'mVp'", ViewPager.class);
    }

    @Override
    public void unbind() {
        ContributionPreviewActivity target = this.target;
        // A second unbind throws, because the first one clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTl = null;
        target.mVp = null;
    }
}
