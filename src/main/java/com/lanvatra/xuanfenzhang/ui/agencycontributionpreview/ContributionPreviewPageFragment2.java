/*
 * Shows member and contribution totals for a date range the user picks, on the fourth preview tab.
 * newInstance stores the page type and optional member id, and initData reads them, sets the
 * member label and hides the result card. Tapping the range button opens DateRangeDialogFragment.
 * Its completion callback writes the range into the button and the card, shows the card and sends
 * the request through the presenter, whose answer arrives in onGetPreview.
 */
package com.lanvatra.xuanfenzhang.ui.agencycontributionpreview;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.lanvatra.xuanfenzhang.R;
import com.lanvatra.xuanfenzhang.base.BaseMvpFragment;
import com.lanvatra.xuanfenzhang.bean.ContributionPreviewPageBean;
import com.lanvatra.xuanfenzhang.dialog.DateRangeDialogFragment;
import com.lanvatra.xuanfenzhang.util.StringUtils;

/**
 * 代理贡献预览 子页2（子页4）
 */
public class ContributionPreviewPageFragment2 extends BaseMvpFragment<ContributionPreviewPagePresenter, ContributionPreviewPageModel> implements ContributionPreviewPageContract.IView, View.OnClickListener {
    @BindView(R.id.tv_contribution_preview_page_select_date_range)
    TextView mTvSelectDateRange;
    @BindView(R.id.cl_contribution_preview_page_card)
    ConstraintLayout mClCard;
    @BindView(R.id.tv_contribution_preview_page_date_range)
    TextView mTvDateRange;
    @BindView(R.id.tv_contribution_preview_page_member_number)
    TextView mTvMemberNumber;
    @BindView(R.id.tv_contribution_preview_page_member)
    TextView mTvMember;
    @BindView(R.id.tv_contribution_preview_page_contribution_time)
    TextView mTvContributionTime;

    private int mPageType;
    private String mMemberId;

    public static ContributionPreviewPageFragment2 newInstance(int pageType, String memberId) {
        ContributionPreviewPageFragment2 pageFragment2 = new ContributionPreviewPageFragment2();
        Bundle args = new Bundle();
        args.putInt("page_type", pageType);
        args.putString("member_id", memberId);
        pageFragment2.setArguments(args);
        return pageFragment2;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_contribution_preview_page2;
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // The fragment itself is the click listener, and onClick dispatches by view id.
        mTvSelectDateRange.setOnClickListener(this);
        Typeface bebasTypeface = Typeface.createFromAsset(mActivity.getAssets(), "fonts/BEBAS.ttf");
        mTvMemberNumber.setTypeface(bebasTypeface);
        mTvContributionTime.setTypeface(bebasTypeface);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getArguments() != null) {
            mPageType = getArguments().getInt("page_type");
            mMemberId = getArguments().getString("member_id");
        }
        mTvMember.setText(StringUtils.notEmpty(mMemberId) ? R.string.contribution_preview_page_apprentice : R.string.contribution_preview_page_member);
        // Unlike ContributionPreviewPageFragment1, no request is sent at start; INVISIBLE hides
        // the card but keeps its layout space until a range is chosen.
        mClCard.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_contribution_preview_page_select_date_range) {
            //选择日期区间
            showSelectDateRangeDialog();
        }
    }

    /**
     * 选择日期区间对话框
     */
    private void showSelectDateRangeDialog() {
        DateRangeDialogFragment fragment = new DateRangeDialogFragment();
        fragment.setOnClickListener(new DateRangeDialogFragment.OnClickListener() {
            @Override
            public void onCompleteClick(String selectStartDateStr, String selectEndDateStr) {
                // Runs once the dialog reports start and end strings; the card becomes visible
                // before its data arrives, while the loading dialog covers the wait.
                mClCard.setVisibility(View.VISIBLE);
                //更新控件
                String placeholderText = getString(R.string.contribution_preview_page_placeholder_date_range, selectStartDateStr, selectEndDateStr);
                mTvSelectDateRange.setTextColor(ContextCompat.getColor(mActivity, R.color.color_333333));
                //日期区间按钮
                mTvSelectDateRange.setText(placeholderText);
                //日期区间
                mTvDateRange.setText(placeholderText);
                //请求数据
                getPreview(selectStartDateStr, selectEndDateStr);
            }
        });
        // Shown through the child fragment manager and tagged with this class's simple name.
        fragment.show(getChildFragmentManager(), getClass().getSimpleName());
    }

    /**
     * 获取预览
     */
    private void getPreview(String selectStartDateStr, String selectEndDateStr) {
        // Without a presenter the card stays visible with its old totals, and no loading dialog
        // appears.
        if (mPresenter == null) {
            return;
        }
        //转圈圈
        showLoadingDialog();
        // The chosen strings are passed unchanged; the presenter drops either date if it is empty.
        mPresenter.getPreview(mPageType, selectStartDateStr, selectEndDateStr, mMemberId);
    }

    @Override
    public void onGetPreview(boolean success, ContributionPreviewPageBean dataBean) {
        hideLoadingDialog();
        // Failure or null data leaves earlier totals in place; an empty total is shown with the
        // zero string.
        if (success && dataBean != null) {
            // The null checks cover a response that arrives after unbind has cleared the views.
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
