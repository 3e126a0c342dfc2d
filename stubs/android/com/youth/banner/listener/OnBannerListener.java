/*
 * Stand-in for youth Banner 1.x listener.OnBannerListener: a click on the page at a position of
 * the image list. Written from its callers.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
