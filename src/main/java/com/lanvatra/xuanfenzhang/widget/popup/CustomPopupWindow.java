/*
 * Builder inflates the content layout, and build wraps it in the popup. Showing the popup is left
 * to the caller through PopupWindow's show methods, and findViewById reaches views inside the
 * content.
 */
package com.lanvatra.xuanfenzhang.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

/**
 * PopupWindow built from a layout: wraps its content, takes focus, and a touch outside dismisses it.
 * new CustomPopupWindow.Builder(context).contentView(R.layout.xxx).build()
 */
public class CustomPopupWindow extends PopupWindow {

    private CustomPopupWindow(View contentView) {
        // The final true makes the popup focusable, so it takes key events, and the back key
        // dismisses it.
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 需要背景才能响应外部点击
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    public <T extends View> T findViewById(@IdRes int id) {
        // Searches the popup content only, so ids that belong to the surrounding screen return
        // null.
        return getContentView().findViewById(id);
    }

    public static class Builder {

        private final Context mContext;
        private View mContentView;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder contentView(@LayoutRes int layoutId) {
            // Inflated with a null parent, so the layout root's layout_ attributes are ignored and
            // the WRAP_CONTENT size applies. Calling contentView again replaces the earlier view.
            mContentView = LayoutInflater.from(mContext).inflate(layoutId, null);
            return this;
        }

        public CustomPopupWindow build() {
            // Fails at build time rather than creating a popup with nothing in it.
            if (mContentView == null) {
                throw new IllegalStateException("contentView(layoutId) must be called before build()");
            }
            return new CustomPopupWindow(mContentView);
        }
    }
}
