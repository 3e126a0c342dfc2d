/*
 * Stand-in for Fragmentation's SupportFragment (AndroidX build): an androidx Fragment with lazy
 * init. onLazyInitView is called once, the first time the fragment is visible: resumed, not
 * hidden and with a true user-visible hint (pager pages get the hint from their adapter).
 * Written from its callers (BaseFragment).
 */
package me.yokeyword.fragmentation;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

@SuppressWarnings("deprecation")
public class SupportFragment extends Fragment implements ISupportFragment {

    private boolean mIsLazyInited;
    private Bundle mSavedInstanceState;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden() && getUserVisibleHint()) {
            dispatchLazyInit();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed() && getUserVisibleHint()) {
            dispatchLazyInit();
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed() && !isHidden()) {
            dispatchLazyInit();
        }
    }

    private void dispatchLazyInit() {
        if (mIsLazyInited) {
            return;
        }
        mIsLazyInited = true;
        onLazyInitView(mSavedInstanceState);
    }

    /**
     * 第一次对用户可见时调用（只调用一次）
     */
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }
}
