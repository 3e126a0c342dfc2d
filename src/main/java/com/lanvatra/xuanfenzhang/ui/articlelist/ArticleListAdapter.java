/*
 * Renders article rows in a RecyclerView through the BaseQuickAdapter library, picking one of
 * seven row layouts per item. The constructor installs a MultiTypeDelegate that, from the page
 * type given at construction and each item's article_type and show_img_num, stores a view type on
 * the item and returns it. Each type is tied to one layout. convert then sends each bound holder
 * to one of five binder methods by its view type. The page type, kept in mPageType, also decides
 * inside the binders whether a row shows rank flags and total counts or a share count, and how the
 * title is coloured.
 */
package com.lanvatra.xuanfenzhang.ui.articlelist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.lanvatra.xuanfenzhang.R;
import com.lanvatra.xuanfenzhang.bean.ArticleListBean;
import com.lanvatra.xuanfenzhang.util.ImageLoader;
import com.lanvatra.xuanfenzhang.util.ListUtils;
import com.lanvatra.xuanfenzhang.util.StringUtils;
import com.lanvatra.xuanfenzhang.util.ViewUtils;

import java.util.List;

/**
 * Description：用于展示文章列表适配器
 */
public class ArticleListAdapter extends BaseQuickAdapter<ArticleListBean.ListBean, BaseViewHolder> {

    //无图样式 1
    private static final int TYPE_TEXT = 0;
    //图文样式 1-图 1
    private static final int TYPE_IMG_TEXT_1IMG_LARGE = 1;
    //图文样式 1-图 2
    private static final int TYPE_IMG_TEXT_1IMG_SMALL = 2;
    //图文样式 3-图
    private static final int TYPE_IMG_TEXT_3IMG = 3;
    //视频样式 首页列表视频
    private static final int TYPE_VIDEO_HOME = 4;
    //视频样式 视频类型文章列表视频
    private static final int TYPE_VIDEO_VIDEO = 5;
    //视频样式 排行榜列表视频
    private static final int TYPE_VIDEO_TOP = 6;

    /**
     * Page type fixed at construction; read by the binders, where 102 and 104 change title
     * colouring and the rank/share areas.
     */
    private final int mPageType;

    /**
     * articleListPageType is captured both here and by the delegate below, so one adapter instance
     * serves a single page type for its lifetime.
     */
    public ArticleListAdapter(int articleListPageType, List<ArticleListBean.ListBean> data) {
        super(data);
        mPageType = articleListPageType;
        // getItemType has a side effect: it writes the chosen type into the bean with setItemType
        // before returning it, so the bean carries its layout type afterwards.
        setMultiTypeDelegate(new MultiTypeDelegate<ArticleListBean.ListBean>() {
            @Override
            protected int getItemType(ArticleListBean.ListBean bean) {
                // Page types not listed here (anything but 101, 102, 103, 104) assign nothing, and
                // the bean's existing item type is returned unchanged.
                switch (articleListPageType) {
                    case 101:
                    case 103:
                        // Article type 1 is a text/image article laid out by show_img_num. For
                        // example, page 101 with show_img_num 2 gives TYPE_IMG_TEXT_1IMG_SMALL
                        // (2). Article type 2 gives TYPE_VIDEO_HOME. A show_img_num outside 0..3,
                        // or another article type, leaves the bean's type as it was.
                        if (bean.getArticle_type() == 1) {
                            switch (bean.getShow_img_num()) {
                                case 0:
                                    //无图样式
                                    bean.setItemType(TYPE_TEXT);
                                    break;
                                case 1:
                                    //图文样式 1图1
                                    bean.setItemType(TYPE_IMG_TEXT_1IMG_LARGE);
                                    break;
                                case 2:
                                    //图文样式 1图2
                                    bean.setItemType(TYPE_IMG_TEXT_1IMG_SMALL);
                                    break;
                                case 3:
                                    //图文样式 3图
                                    bean.setItemType(TYPE_IMG_TEXT_3IMG);
                                    break;
                            }
                        } else if (bean.getArticle_type() == 2) {
                            //视频样式 首页列表视频
                            bean.setItemType(TYPE_VIDEO_HOME);
                        }
                        break;
                    // Every item on page type 102 gets the video-list layout, whatever its
                    // article_type or image count.
                    case 102:
                        //视频样式 视频文章列表视频
                        bean.setItemType(TYPE_VIDEO_VIDEO);
                        break;
                    // Same image-count mapping as 101/103, but type 2 articles use the ranking
                    // video layout TYPE_VIDEO_TOP instead of TYPE_VIDEO_HOME.
                    case 104:
                        if (bean.getArticle_type() == 1) {
                            switch (bean.getShow_img_num()) {
                                case 0:
                                    //无图样式
                                    bean.setItemType(TYPE_TEXT);
                                    break;
                                case 1:
                                    //图文样式 1图1
                                    bean.setItemType(TYPE_IMG_TEXT_1IMG_LARGE);
                                    break;
                                case 2:
                                    //图文样式 1图2
                                    bean.setItemType(TYPE_IMG_TEXT_1IMG_SMALL);
                                    break;
                                case 3:
                                    //图文样式 3图
                                    bean.setItemType(TYPE_IMG_TEXT_3IMG);
                                    break;
                            }
                        } else if (bean.getArticle_type() == 2) {
                            //视频样式 排行榜列表视频
                            bean.setItemType(TYPE_VIDEO_TOP);
                        }
                        break;
                }
                // The value returned is whatever the bean now holds. That may be a type set on an
                // earlier call if no branch above matched this time.
                return bean.getItemType();
            }
        });

        // Each view type constant maps to exactly one layout. A type returned by getItemType that
        // is not registered here has no layout to inflate.
        getMultiTypeDelegate().registerItemType(TYPE_TEXT, R.layout.item_article_list_text)
                .registerItemType(TYPE_IMG_TEXT_1IMG_LARGE, R.layout.item_article_list_img_text_1large)
                .registerItemType(TYPE_IMG_TEXT_1IMG_SMALL, R.layout.item_article_list_img_text_1small)
                .registerItemType(TYPE_IMG_TEXT_3IMG, R.layout.item_article_list_img_text_3)
                .registerItemType(TYPE_VIDEO_HOME, R.layout.item_article_list_video_home)
                .registerItemType(TYPE_VIDEO_VIDEO, R.layout.item_article_list_video_video)
                .registerItemType(TYPE_VIDEO_TOP, R.layout.item_article_list_video_top);
    }

    /**
     * Called by the base adapter for each bind. Views are recycled between items of the same type,
     * so each binder sets visibility in both branches to undo state left by a previous item.
     */
    @Override
    protected void convert(BaseViewHolder helper, ArticleListBean.ListBean item) {
        switch (helper.getItemViewType()) {
            case TYPE_TEXT:
                setTextDatas(helper, item);
                break;
            case TYPE_IMG_TEXT_1IMG_LARGE:
            case TYPE_IMG_TEXT_1IMG_SMALL:
                // The item type is passed on so the binder can pick a placeholder that fits the
                // large or small single-image layout.
                setImgText1ImgDatas(helper.getItemViewType(), helper, item);
                break;
            case TYPE_IMG_TEXT_3IMG:
                setImgText3ImgDatas(helper, item);
                break;
            case TYPE_VIDEO_HOME:
            case TYPE_VIDEO_VIDEO:
                // Both video layouts share one binder. The difference for page type 102 (white
                // title) is handled inside setHomeVideoDatas from mPageType.
                setHomeVideoDatas(helper, item);
                break;
            case TYPE_VIDEO_TOP:
                // The ranking video layout is bound separately because it has rank flag and
                // total-times views instead of a share view.
                setTopVideoDatas(helper, item);
                break;
            default:
                break;
        }
    }

    /**
     * Binds the no-image layout: title, tag label, price, then either rank flag plus total count
     * (page type 104) or share count.
     */
    private void setTextDatas(BaseViewHolder helper, ArticleListBean.ListBean item) {
        //标题
        TextView tvArticleTitle = helper.getView(R.id.tv_article_list_title);
        //标签
        TextView tvArticleLabel = helper.getView(R.id.tv_article_list_label);
        //金额
        TextView tvArticlePrice = helper.getView(R.id.tv_article_list_price);
        //分享
        TextView tvArticleShare = helper.getView(R.id.tv_article_list_share);
        //排行榜标志
        ImageView ivArticleTopFlag = helper.getView(R.id.iv_article_list_top_flag);
        //排行榜 总
        TextView tvArticleTopTotal = helper.getView(R.id.tv_article_list_top_total);
        //排行榜 总-次
        TextView tvArticleTopTotalTimes = helper.getView(R.id.tv_article_list_top_total_times);

        // Read titles are grey (999999) and unread ones dark (333333), except on page type 102,
        // where titles stay dark even when read. An empty title leaves the view's text and colour
        // untouched.
        if (StringUtils.notEmpty(item.getTitle())) {
            //已读标题为灰色
            if (mPageType != 102 && item.isRead()) {
                tvArticleTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
            } else {
                tvArticleTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            }
            tvArticleTitle.setText(item.getTitle());
        }
        // The label is hidden rather than left blank when the item has no tag names, so it takes
        // no space in the row.
        if (StringUtils.notEmpty(item.getTagsName())) {
            tvArticleLabel.setVisibility(View.VISIBLE);
            tvArticleLabel.setText(item.getTagsName());
        } else {
            tvArticleLabel.setVisibility(View.GONE);
        }
        // The price is formatted on every bind, with no emptiness check, unlike the share count
        // below.
        tvArticlePrice.setText(mContext.getString(R.string.home_page_placeholder_price, item.getPrice()));

        // The rank comes from the holder's adapter position, not from any field of the item, so
        // rank flags assume the list is in rank order starting at position 0.
        if (mPageType == 104) {
            //显示总次数 不显示分享数
            ViewUtils.setIsGone(ivArticleTopFlag,helper.getAdapterPosition() < 3);
            // Positions 0, 1 and 2 get flag images 1, 2 and 3. Whether the flag view is shown was
            // decided just above by ViewUtils.setIsGone from position < 3.
            if (helper.getAdapterPosition() == 0) {
                ivArticleTopFlag.setBackgroundResource(R.drawable.top_flag_1);
            }
            if (helper.getAdapterPosition() == 1) {
                ivArticleTopFlag.setBackgroundResource(R.drawable.top_flag_2);
            }
            if (helper.getAdapterPosition() == 2) {
                ivArticleTopFlag.setBackgroundResource(R.drawable.top_flag_3);
            }
            tvArticleTopTotal.setVisibility(View.VISIBLE);
            tvArticleTopTotalTimes.setVisibility(View.VISIBLE);
            // A missing total count is shown as the zero string inside the times template rather
            // than leaving the template's argument blank.
            tvArticleTopTotalTimes.setText(mContext.getString(R.string.placeholder_times,
                    StringUtils.notEmpty(item.getTotal_times()) ? item.getTotal_times() : mContext.getString(R.string.zero)));

            tvArticleShare.setVisibility(View.GONE);
        } else {
            //不显示总次数 显示分享数
            ivArticleTopFlag.setVisibility(View.GONE);
            // Outside the ranking page, the flag and total views are hidden and the share view is
            // shown.
            tvArticleTopTotal.setVisibility(View.GONE);
            tvArticleTopTotalTimes.setVisibility(View.GONE);

            tvArticleShare.setVisibility(View.VISIBLE);
            // The share text is only replaced when the item has a share total; otherwise the view
            // keeps its earlier text.
            if (StringUtils.notEmpty(item.getShare_total())) {
                tvArticleShare.setText(mContext.getString(R.string.home_page_placeholder_share, item.getShare_total()));
            }
        }
    }

    /**
     * Binds both single-image layouts. Apart from the cover image, the steps match setTextDatas,
     * including the read-title colour and the split between page type 104 and other pages.
     */
    private void setImgText1ImgDatas(int itemType, BaseViewHolder helper, ArticleListBean.ListBean item) {
        //标题
        TextView tvArticleTitle = helper.getView(R.id.tv_article_list_title);
        //头图
        ImageView ivArticleTopImage = helper.getView(R.id.iv_article_list_image);
        //标签
        TextView tvArticleLabel = helper.getView(R.id.tv_article_list_label);
        //金额
        TextView tvArticlePrice = helper.getView(R.id.tv_article_list_price);
        //分享
        TextView tvArticleShare = helper.getView(R.id.tv_article_list_share);
        //排行榜标志
        ImageView ivArticleTopFlag = helper.getView(R.id.iv_article_list_top_flag);
        //排行榜 总
        TextView tvArticleTopTotal = helper.getView(R.id.tv_article_list_top_total);
        //排行榜 总-次
        TextView tvArticleTopTotalTimes = helper.getView(R.id.tv_article_list_top_total_times);
        if (StringUtils.notEmpty(item.getTitle())) {
            //已读标题为灰色
            if (mPageType != 102 && item.isRead()) {
                tvArticleTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
            } else {
                tvArticleTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            }
            tvArticleTitle.setText(item.getTitle());
        }
        List<String> img = item.getImg();
        if (ListUtils.notEmpty(img)) {
            // Only the first URL is used. TYPE_IMG_TEXT_1IMG_LARGE uses the type2 placeholder and
            // the small layout uses type1. When the list is empty no load is started, and the
            // image view keeps whatever it showed before.
            ImageLoader.load(mContext, img.get(0), itemType == TYPE_IMG_TEXT_1IMG_LARGE ? R.drawable.placeholder_home_page_type2 : R.drawable.placeholder_home_page_type1, ivArticleTopImage);
        }
        if (StringUtils.notEmpty(item.getTagsName())) {
            tvArticleLabel.setVisibility(View.VISIBLE);
            tvArticleLabel.setText(item.getTagsName());
        } else {
            tvArticleLabel.setVisibility(View.GONE);
        }
        tvArticlePrice.setText(mContext.getString(R.string.home_page_placeholder_price, item.getPrice()));

        // Same ranking logic as in setTextDatas: position-based flags and total count on page type
        // 104, share count elsewhere.
        if (mPageType == 104) {
            //显示总次数 不显示分享数
            ViewUtils.setIsGone(ivArticleTopFlag,helper.getAdapterPosition() < 3);
            if (helper.getAdapterPosition() == 0) {
                ivArticleTopFlag.setBackgroundResource(R.drawable.top_flag_1);
            }
            if (helper.getAdapterPosition() == 1) {
                ivArticleTopFlag.setBackgroundResource(R.drawable.top_flag_2);
            }
            if (helper.getAdapterPosition() == 2) {
                ivArticleTopFlag.setBackgroundResource(R.drawable.top_flag_3);
            }
            tvArticleTopTotal.setVisibility(View.VISIBLE);
            tvArticleTopTotalTimes.setVisibility(View.VISIBLE);
            tvArticleTopTotalTimes.setText(mContext.getString(R.string.placeholder_times,
                    StringUtils.notEmpty(item.getTotal_times()) ? item.getTotal_times() : mContext.getString(R.string.zero)));

            tvArticleShare.setVisibility(View.GONE);
        } else {
            //不显示总次数 显示分享数
            ivArticleTopFlag.setVisibility(View.GONE);
            tvArticleTopTotal.setVisibility(View.GONE);
            tvArticleTopTotalTimes.setVisibility(View.GONE);

            tvArticleShare.setVisibility(View.VISIBLE);
            if (StringUtils.notEmpty(item.getShare_total())) {
                tvArticleShare.setText(mContext.getString(R.string.home_page_placeholder_share, item.getShare_total()));
            }
        }
    }

    /**
     * Binds the three-image layout, filling up to three image slots in list order. The rest
     * matches the other text/image binders.
     */
    private void setImgText3ImgDatas(BaseViewHolder helper, ArticleListBean.ListBean item) {
        //标题
        TextView tvArticleTitle = helper.getView(R.id.tv_article_list_title);
        //头图1
        ImageView ivArticleTopImage1 = helper.getView(R.id.iv_article_list_image1);
        //头图2
        ImageView ivArticleTopImage2 = helper.getView(R.id.iv_article_list_image2);
        //头图3
        ImageView ivArticleTopImage3 = helper.getView(R.id.iv_article_list_image3);
        //标签
        TextView tvArticleLabel = helper.getView(R.id.tv_article_list_label);
        //金额
        TextView tvArticlePrice = helper.getView(R.id.tv_article_list_price);
        //分享
        TextView tvArticleShare = helper.getView(R.id.tv_article_list_share);
        //排行榜标志
        ImageView ivArticleTopFlag = helper.getView(R.id.iv_article_list_top_flag);
        //排行榜 总
        TextView tvArticleTopTotal = helper.getView(R.id.tv_article_list_top_total);
        //排行榜 总-次
        TextView tvArticleTopTotalTimes = helper.getView(R.id.tv_article_list_top_total_times);

        if (StringUtils.notEmpty(item.getTitle())) {
            //已读标题为灰色
            if (mPageType != 102 && item.isRead()) {
                tvArticleTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
            } else {
                tvArticleTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            }
            tvArticleTitle.setText(item.getTitle());
        }
        List<String> img = item.getImg();
        if (ListUtils.notEmpty(img)) {
            // Each slot loads only if the list is long enough. For example, two URLs fill image1
            // and image2 and start no load for image3.
            ImageLoader.load(mContext, img.get(0), R.drawable.placeholder_home_page_type3, ivArticleTopImage1);
        }
        if (ListUtils.notEmpty(img) && img.size() > 1) {
            ImageLoader.load(mContext, img.get(1), R.drawable.placeholder_home_page_type3, ivArticleTopImage2);
        }
        if (ListUtils.notEmpty(img) && img.size() > 2) {
            ImageLoader.load(mContext, img.get(2), R.drawable.placeholder_home_page_type3, ivArticleTopImage3);
        }

        if (StringUtils.notEmpty(item.getTagsName())) {
            tvArticleLabel.setVisibility(View.VISIBLE);
            tvArticleLabel.setText(item.getTagsName());
        } else {
            tvArticleLabel.setVisibility(View.GONE);
        }
        tvArticlePrice.setText(mContext.getString(R.string.home_page_placeholder_price, item.getPrice()));

        // Same ranking and share handling as the other text/image binders.
        if (mPageType == 104) {
            //显示总次数 不显示分享数
            ViewUtils.setIsGone(ivArticleTopFlag,helper.getAdapterPosition() < 3);
            if (helper.getAdapterPosition() == 0) {
                ivArticleTopFlag.setBackgroundResource(R.drawable.top_flag_1);
            }
            if (helper.getAdapterPosition() == 1) {
                ivArticleTopFlag.setBackgroundResource(R.drawable.top_flag_2);
            }
            if (helper.getAdapterPosition() == 2) {
                ivArticleTopFlag.setBackgroundResource(R.drawable.top_flag_3);
            }
            tvArticleTopTotal.setVisibility(View.VISIBLE);
            tvArticleTopTotalTimes.setVisibility(View.VISIBLE);
            tvArticleTopTotalTimes.setText(mContext.getString(R.string.placeholder_times,
                    StringUtils.notEmpty(item.getTotal_times()) ? item.getTotal_times() : mContext.getString(R.string.zero)));

            tvArticleShare.setVisibility(View.GONE);
        } else {
            //不显示总次数 显示分享数
            ivArticleTopFlag.setVisibility(View.GONE);
            tvArticleTopTotal.setVisibility(View.GONE);
            tvArticleTopTotalTimes.setVisibility(View.GONE);

            tvArticleShare.setVisibility(View.VISIBLE);
            if (StringUtils.notEmpty(item.getShare_total())) {
                tvArticleShare.setText(mContext.getString(R.string.home_page_placeholder_share, item.getShare_total()));
            }
        }
    }

    /**
     * Binds the home and video-list video layouts. These have no rank views, so the share count is
     * set on every page type.
     */
    private void setHomeVideoDatas(BaseViewHolder helper, ArticleListBean.ListBean item) {
        //标题
        TextView tvArticleTitle = helper.getView(R.id.tv_article_list_title);
        //视频封面
        ImageView ivArticleVideoCover = helper.getView(R.id.iv_article_list_video_cover);
        //视频时间
        TextView tvArticleVideoDuration = helper.getView(R.id.tv_article_list_video_duration);
        //标签
        TextView tvArticleLabel = helper.getView(R.id.tv_article_list_label);
        //金额
        TextView tvArticlePrice = helper.getView(R.id.tv_article_list_price);
        //分享
        TextView tvArticleShare = helper.getView(R.id.tv_article_list_share);
        if (StringUtils.notEmpty(item.getTitle())) {
            // On page type 102 the title is always white, so read state is ignored there. Other
            // page types use the grey/dark read colouring.
            if (mPageType != 102) {
                //已读标题为灰色
                if (item.isRead()) {
                    tvArticleTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                } else {
                    tvArticleTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                }
            } else {
                //标题为白色
                tvArticleTitle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            }
            tvArticleTitle.setText(item.getTitle());
        }
        List<String> img = item.getImg();
        if (ListUtils.notEmpty(img)) {
            // The cover is the first image URL, with the cover placeholder while it loads.
            ImageLoader.load(mContext, img.get(0), R.drawable.placeholder_home_page_cover, ivArticleVideoCover);
        }

        // The duration text is only set when present, so a recycled row keeps its old duration if
        // the new item has none.
        if (StringUtils.notEmpty(item.getVideo_time())) {
            tvArticleVideoDuration.setText(item.getVideo_time());
        }
        if (StringUtils.notEmpty(item.getTagsName())) {
            tvArticleLabel.setVisibility(View.VISIBLE);
            tvArticleLabel.setText(item.getTagsName());
        } else {
            tvArticleLabel.setVisibility(View.GONE);
        }

        // Unlike the text/image binders, the price here is only formatted when non-empty.
        if (StringUtils.notEmpty(item.getPrice())) {
            tvArticlePrice.setText(mContext.getString(R.string.home_page_placeholder_price, item.getPrice()));
        }
        if (StringUtils.notEmpty(item.getShare_total())) {
            tvArticleShare.setText(mContext.getString(R.string.home_page_placeholder_share, item.getShare_total()));
        }
    }

    /**
     * Binds the ranking video layout. It always shows the position-based rank flag and total
     * count, and never checks mPageType for them.
     */
    private void setTopVideoDatas(BaseViewHolder helper, ArticleListBean.ListBean item) {
        //标题
        TextView tvArticleTitle = helper.getView(R.id.tv_article_list_title);
        //标签
        TextView tvArticleLabel = helper.getView(R.id.tv_article_list_label);
        //金额
        TextView tvArticlePrice = helper.getView(R.id.tv_article_list_price);
        //视频封面
        ImageView ivArticleVideoCover = helper.getView(R.id.iv_article_list_video_cover);
        //视频时间
        TextView tvArticleVideoDuration = helper.getView(R.id.tv_article_list_video_duration);
        //排行榜标志
        ImageView ivArticleTopFlag = helper.getView(R.id.iv_article_list_top_flag);
        //排行榜 总-次
        TextView tvArticleTopTotalTimes = helper.getView(R.id.tv_article_list_top_total_times);
        if (StringUtils.notEmpty(item.getTitle())) {
            //已读标题为灰色
            if (mPageType != 102 && item.isRead()) {
                tvArticleTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
            } else {
                tvArticleTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            }
            tvArticleTitle.setText(item.getTitle());
        }

        if (StringUtils.notEmpty(item.getTagsName())) {
            tvArticleLabel.setVisibility(View.VISIBLE);
            tvArticleLabel.setText(item.getTagsName());
        } else {
            tvArticleLabel.setVisibility(View.GONE);
        }

        if (StringUtils.notEmpty(item.getPrice())) {
            tvArticlePrice.setText(mContext.getString(R.string.home_page_placeholder_price, item.getPrice()));
        }

        List<String> img = item.getImg();
        if (ListUtils.notEmpty(img)) {
            // The video cover here uses the type1 placeholder rather than the cover placeholder
            // used by setHomeVideoDatas.
            ImageLoader.load(mContext, img.get(0), R.drawable.placeholder_home_page_type1, ivArticleVideoCover);
        }
        if (StringUtils.notEmpty(item.getVideo_time())) {
            tvArticleVideoDuration.setText(item.getVideo_time());
        }
        // No page-type check is made: any row bound with this layout gets a flag decision from its
        // adapter position.
        ViewUtils.setIsGone(ivArticleTopFlag,helper.getAdapterPosition() < 3);
        if (helper.getAdapterPosition() == 0) {
            ivArticleTopFlag.setBackgroundResource(R.drawable.top_flag_1);
        }
        if (helper.getAdapterPosition() == 1) {
            ivArticleTopFlag.setBackgroundResource(R.drawable.top_flag_2);
        }
        if (helper.getAdapterPosition() == 2) {
            ivArticleTopFlag.setBackgroundResource(R.drawable.top_flag_3);
        }
        // As in the other ranking rows, a missing total count falls back to the zero string.
        tvArticleTopTotalTimes.setText(mContext.getString(R.string.placeholder_times,
                StringUtils.notEmpty(item.getTotal_times()) ? item.getTotal_times() : mContext.getString(R.string.zero)));
    }

}
