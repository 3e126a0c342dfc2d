/*
 * Stand-in for youth Banner 1.x loader.ImageLoader: an ImageLoaderInterface whose pages are plain
 * ImageViews; subclasses only draw the item. Written from its callers.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
