/*
 * Stand-in for youth Banner 1.x loader.ImageLoaderInterface: makes the view of one page and
 * draws one item of the image list into it. Written from its callers.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
