/*
 * Shows member and contribution totals for one of the first three preview tabs. newInstance stores
 * the page type and optional member id in the arguments. initData reads them, sets the member
 * label and immediately asks the presenter for a preview with no date range. onGetPreview then
 * hides the loading dialog and fills both totals.
 */
package com.lanvatra.xuanfenzhang.ui.agencycontributionpreview;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvatra.xuanfenzhang.R;
import com.lanvatra.xuanfenzhang.base.BaseMvpFragment;
import com.lanvatra.xuanfenzhang.bean.ContributionPreviewPageBean;
import com.lanvatra.xuanfenzhang.util.StringUtils;

/**
 * 代理贡献预览 子页1（子页1、2、3）
 */
public class ContributionPreviewPageFragment1 extends BaseMvpFragment<ContributionPreviewPagePresenter, ContributionPreviewPageModel> implements ContributionPreviewPageContract.IView {
    @BindView(R.id.tv_contribution_preview_page_member_number)
    TextView mTvMemberNumber;
    @BindView(R.id.tv_contribution_preview_page_member)
    TextView mTvMember;
    @BindView(R.id.tv_contribution_preview_page_contribution_time)
    TextView mTvContributionTime;

    private int mPageType;
    private String mMemberId;

    public static ContributionPreviewPageFragment1 newInstance(int pageType, String memberId) {
        ContributionPreviewPageFragment1 pageFragment1 = new ContributionPreviewPageFragment1();
        Bundle args = new Bundle();
        args.putInt("page_type", pageType);
        args.putString("member_id", memberId);
        pageFragment1.setArguments(args);
        return pageFragment1;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_contribution_preview_page1;
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // The typeface is loaded from assets each time the view is initialised and is applied only
        // to the two numeric fields.
        Typeface bebasTypeface = Typeface.createFromAsset(mActivity.getAssets(), "fonts/BEBAS.ttf");
        mTvMemberNumber.setTypeface(bebasTypeface);
        mTvContributionTime.setTypeface(bebasTypeface);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Without arguments mPageType stays 0 and mMemberId null, so the request carries type 0
        // and no member id.
        if (getArguments() != null) {
            mPageType = getArguments().getInt("page_type");
            mMemberId = getArguments().getString("member_id");
        }

        // Picks the apprentice label when a member id is present, otherwise the member label.
        mTvMember.setText(StringUtils.notEmpty(mMemberId) ? R.string.contribution_preview_page_apprentice : R.string.contribution_preview_page_member);

        //请求
        getPreview();
    }

    /**
     * 获取预览
     */
    private void getPreview() {
        // Returning before showLoadingDialog means no dialog is shown when no response will come
        // to hide it.
        if (mPresenter == null) {
            return;
        }
        //转圈圈
        showLoadingDialog();
        // Null dates make the presenter leave start_date and end_date out of the map.
        mPresenter.getPreview(mPageType, null, null, mMemberId);
    }

    @Override
    public void onGetPreview(boolean success, ContributionPreviewPageBean dataBean) {
        hideLoadingDialog();
        // On failure or null data the earlier texts stay as they were; the loading dialog is
        // hidden above in both cases.
        if (success && dataBean != null) {
            // The null check covers a response that arrives after unbind has cleared the view; an
            // empty total is shown with the zero string.
            if (mTvMemberNumber != null) {
                mTvMemberNumber.setText(getString(R.string.placeholder_number_people,
                        StringUtils.notEmpty(dataBean.getAgencyMemberTotal()) ? dataBean.getAgencyMemberTotal() : getString(R.string.zero)));
            }

            if (mTvContributionTime != null) {
                mTvContributionTime.setText(getString(R.string.placeholder_times,
                        StringUtils.notEmpty(dataBean.getAgencyContributionTotal()) ? dataBean.getAgencyContributionTotal() : getString(R.string.zero)));
            }
        }
    }

}
