/*
 * Feeds announcement strings to a flipper view, one text row per string, reusing recycled rows and
 * reading the caller's list directly each time.
 */
package com.lanvatra.xuanfenzhang.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvatra.xuanfenzhang.R;

import java.util.List;

/**
 * 公告滚动文字 (AdapterViewFlipper). Keeps the caller's list, so notifyDataSetChanged shows its
 * changes.
 */
public class MarqueeAdapter extends BaseAdapter {

    private List<String> mData;

    public MarqueeAdapter(List<String> data) {
        mData = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the flipper shows nothing instead of failing.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when no recycled view is given; the parent supplies layout params but
            // the row is not attached to it.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_marquee, parent, false);
        }
        TextView tvMarquee = convertView.findViewById(R.id.tv_marquee);
        tvMarquee.setText(mData.get(position));
        return convertView;
    }

}
