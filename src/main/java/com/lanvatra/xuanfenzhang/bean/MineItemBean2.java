/*
 * Describes one locally built entry of the mine page: image and title resource ids plus three
 * optional prompts (icon text, text and red dot), each with its own visibility flag. Every value
 * is fixed by the constructor and only read afterwards, since the class has no setters.
 */
package com.lanvatra.xuanfenzhang.bean;

/**
 * Description：我的-功能项（本地数据）
 */
public class MineItemBean2 {

    private int imageResId;
    private int titleResId;
    private boolean iconPromptVisible;
    /**
     * The resource id fields are plain ints, so a hidden prompt still needs some value in the
     * constructor, for instance 0.
     */
    private int iconTextPromptResId;
    private boolean textPromptVisible;
    private int textPromptResId;
    private boolean redDotPromptVisible;

    /**
     * Arguments follow field order; each visibility flag comes right before the id it controls,
     * except the red dot, which has a flag and no id, so swapping two neighbouring ints still
     * compiles.
     */
    public MineItemBean2(int imageResId, int titleResId, boolean iconPromptVisible, int iconTextPromptResId, boolean textPromptVisible, int textPromptResId, boolean redDotPromptVisible) {
        this.imageResId = imageResId;
        this.titleResId = titleResId;
        this.iconPromptVisible = iconPromptVisible;
        this.iconTextPromptResId = iconTextPromptResId;
        this.textPromptVisible = textPromptVisible;
        this.textPromptResId = textPromptResId;
        this.redDotPromptVisible = redDotPromptVisible;
    }

    public int getImageResId() {
        return imageResId;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public boolean isIconPromptVisible() {
        return iconPromptVisible;
    }

    public int getIconTextPromptResId() {
        return iconTextPromptResId;
    }

    public boolean isTextPromptVisible() {
        return textPromptVisible;
    }

    public int getTextPromptResId() {
        return textPromptResId;
    }

    public boolean isRedDotPromptVisible() {
        return redDotPromptVisible;
    }
}
