package com.lanvatra.xuanfenzhang.widget.banner;

import com.youth.banner.loader.ImageLoader;

/**
 * Banner 的图片加载器：子类实现 displayImage(Context, Object path, ImageView)，
 * path 是 setImages 传入列表中的一项（本应用里是 BannerBean.ListBean）
 */
public abstract class BannerImageLoader extends ImageLoader {
}
