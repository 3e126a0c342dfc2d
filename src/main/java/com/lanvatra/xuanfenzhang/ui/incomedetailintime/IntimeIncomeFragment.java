/*
 * Same list page as the others-income fragment, differing only in getIncomeType, which returns
 * 101.
 */
package com.lanvatra.xuanfenzhang.ui.incomedetailintime;

import android.os.Bundle;

import com.lanvatra.xuanfenzhang.ui.incomedetailothers.OthersIncomeFragment;

/**
 * Description：即时收益，收益明细类型 101；列表、分页和空视图同其他收益
 */
public class IntimeIncomeFragment extends OthersIncomeFragment {

    /**
     * The from value travels in the arguments Bundle under "from", as in the contribution
     * fragment.
     */
    public static IntimeIncomeFragment newInstance(int from) {
        IntimeIncomeFragment intimeIncomeFragment = new IntimeIncomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        intimeIncomeFragment.setArguments(bundle);
        return intimeIncomeFragment;
    }

    @Override
    protected int getIncomeType() {
        return 101;
    }
}
