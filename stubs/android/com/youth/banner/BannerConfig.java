/*
 * Stand-in for youth Banner 1.x BannerConfig: indicator gravity constants and the autoplay delay.
 * Written from its callers (setIndicatorGravity(CENTER)).
 */
package com.youth.banner;

public class BannerConfig {
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;

    public static final int TIME = 3000;
}
