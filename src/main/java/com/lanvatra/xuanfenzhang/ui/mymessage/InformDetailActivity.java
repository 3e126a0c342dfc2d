/*
 * Shows one message in detail, using the integer "id" extra from the launching Intent. initData
 * sends that id, as a string, to the presenter. onGetMessageDetail then fills the image, time,
 * title and content and posts a MessageEvent with code 106. When the Intent has no extras or there
 * is no presenter, nothing is requested and the fields keep their layout defaults.
 */
package com.lanvatra.xuanfenzhang.ui.mymessage;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvatra.xuanfenzhang.R;
import com.lanvatra.xuanfenzhang.base.BaseMvpActivity;
import com.lanvatra.xuanfenzhang.bean.MessageDetailBean;
import com.lanvatra.xuanfenzhang.eventbus.EventBusUtils;
import com.lanvatra.xuanfenzhang.eventbus.MessageEvent;
import com.lanvatra.xuanfenzhang.util.DeviceUtils;
import com.lanvatra.xuanfenzhang.util.ImageLoader;

public class InformDetailActivity extends BaseMvpActivity<InformDetailPresenter, InformDetailModel> implements InformDetailContract.IView {


    @BindView(R.id.tv_action_bar_title)
    TextView tvActionBarTitle;
    @BindView(R.id.iv_inform)
    ImageView ivInform;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_time)
    TextView tvTime;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_inform_detail;
    }

    @Override
    public boolean isStatusBarLightMode() {
        // Dark status bar icons are requested only on API 23 and above, the first level where
        // Android supports a light status bar.
        return DeviceUtils.isSDKVersion23AndAbove();
    }


    @Override
    public void initView() {
        super.initView();
        tvActionBarTitle.setText("通知详情");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (mPresenter == null) {
                return;
            }
            // Bundle.getInt returns 0 when the key is absent, so extras without "id" still send a
            // request, with "0" as the id.
            mPresenter.requestMessageDetail(bundle.getInt("id") + "");

        }
    }

    @Override
    public void onGetMessageDetail(MessageDetailBean bean) {
        MessageDetailBean.InfoBean infoBean = bean.getInfo();
        if (infoBean != null) {
            // The image is loaded with loadCircle, which is meant to crop it to a circle.
            ImageLoader.loadCircle(this, infoBean.getPath(), ivInform);
            tvTime.setText(infoBean.getCreated_at());
            tvTitle.setText(infoBean.getTitle());
            tvContent.setText(infoBean.getMessage());
        }

        EventBusUtils.post(new MessageEvent(106));
    }
}
