/*
 * Reuses the others-income list page for another income type: only getIncomeType changes, so its
 * requests carry 104.
 */
package com.lanvatra.xuanfenzhang.ui.incomedetailcontribution;

import android.os.Bundle;

import com.lanvatra.xuanfenzhang.ui.incomedetailothers.OthersIncomeFragment;

/**
 * Description：贡献收益，收益明细类型 104；列表、分页和空视图同其他收益
 */
public class ContributionIncomeFragment extends OthersIncomeFragment {

    /**
     * The from value reaches the fragment through its arguments Bundle under the key "from", set
     * before the fragment is attached.
     */
    public static ContributionIncomeFragment newInstance(int from) {
        ContributionIncomeFragment contributionIncomeFragment = new ContributionIncomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        contributionIncomeFragment.setArguments(bundle);
        return contributionIncomeFragment;
    }

    @Override
    protected int getIncomeType() {
        return 104;
    }
}
