/*
 * Fills each fragment_mine_item row from a MineItemBean2 using BaseQuickAdapter's convert
 * callback. It sets the icon and title from resource ids and switches three optional prompts (icon
 * text, plain text, red dot) on the bean's flags. It shows the bottom divider on every row except
 * the last.
 */
package com.lanvatra.xuanfenzhang.ui.mainmine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvatra.xuanfenzhang.R;
import com.lanvatra.xuanfenzhang.bean.MineItemBean2;
import com.lanvatra.xuanfenzhang.util.ListUtils;
import com.lanvatra.xuanfenzhang.util.ViewUtils;

import java.util.List;

public class MineAdapter extends BaseQuickAdapter<MineItemBean2, BaseViewHolder> {

    public MineAdapter(@Nullable List<MineItemBean2> data) {
        super(R.layout.fragment_mine_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineItemBean2 bean) {
        ImageView ivImg = helper.getView(R.id.iv_mine_item_img);
        TextView tvTitle = helper.getView(R.id.tv_mine_item_title);
        TextView tvIconPrompt = helper.getView(R.id.tv_mine_item_prompt_icon);
        TextView tvTextPrompt = helper.getView(R.id.tv_mine_item_prompt_text);
        ImageView ivRedDot = helper.getView(R.id.iv_mine_item_prompt_red_dot);
        View viewLine = helper.getView(R.id.view_mine_item_line);
        ivImg.setImageResource(bean.getImageResId());
        tvTitle.setText(bean.getTitleResId());
        ViewUtils.setIsGone(tvIconPrompt, bean.isIconPromptVisible());
        // Text is set only while the prompt is shown, so a hidden prompt may still hold an earlier
        // row's text until it is shown again.
        if (bean.isIconPromptVisible()) {
            tvIconPrompt.setText(bean.getIconTextPromptResId());
        }
        ViewUtils.setIsVisible(tvTextPrompt, bean.isTextPromptVisible());
        if (bean.isTextPromptVisible()) {
            tvTextPrompt.setText(bean.getTextPromptResId());
        }
        ViewUtils.setIsVisible(ivRedDot, bean.isRedDotPromptVisible());
        // For example, with 4 items, positions 0 to 2 show the line and position 3, which equals
        // size minus 1, hides it.
        if (ListUtils.notEmpty(mData)) {
            ViewUtils.setIsVisible(viewLine, helper.getAdapterPosition() != mData.size() - 1);
        }
    }

}
