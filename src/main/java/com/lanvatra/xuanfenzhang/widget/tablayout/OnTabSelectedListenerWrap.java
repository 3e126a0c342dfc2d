/*
 * Base listener so subclasses override only the Wrap hooks. TabLayout reports onTabUnselected for
 * the old tab before onTabSelected for the new one.
 */
package com.lanvatra.xuanfenzhang.widget.tablayout;

import com.google.android.material.tabs.TabLayout;

/**
 * TabLayout.OnTabSelectedListener with empty defaults: override onTabSelectedWrap /
 * onTabUnselectedWrap; reselecting a tab does nothing.
 */
public class OnTabSelectedListenerWrap implements TabLayout.OnTabSelectedListener {

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        onTabSelectedWrap(tab);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        onTabUnselectedWrap(tab);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * The hooks are empty by default, so subclasses need not call super.
     */
    public void onTabSelectedWrap(TabLayout.Tab tab) {
    }

    public void onTabUnselectedWrap(TabLayout.Tab tab) {
    }
}
