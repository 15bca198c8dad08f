/*
 * Backs a grid or list with drawable resource ids: a position indexes the array directly, and
 * getItem returns the id boxed as an Integer. Each cell is a fixed-size square.
 */
package com.jalmetix.bighead.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalmetix.bighead.R;

/** One icon cell per resource id; each cell carries its id under R.id.bh_icon_tag_txt. */
public class BHIconAdapter extends BaseAdapter {
    private final Context context;
    private final int[] imgIds;

    public BHIconAdapter(Context context, int[] imgIds) {
        this.context = context;
        this.imgIds = imgIds;
    }

    @Override
    public int getCount() {
        return imgIds.length;
    }

    @Override
    public Object getItem(int position) {
        return imgIds[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is cast to ImageView because every cell this adapter makes is one.
        ImageView icon = convertView != null ? (ImageView) convertView : new ImageView(context);
        // 56 dp in pixels: at density 3.0 each cell is 168 px square.
        int size = (int) (56 * context.getResources().getDisplayMetrics().density);
        icon.setLayoutParams(new AbsListView.LayoutParams(size, size));
        icon.setImageResource(imgIds[position]);
        // The tag is set again on each bind, so a recycled view reports the id of its new
        // position.
        icon.setTag(R.id.bh_icon_tag_txt, imgIds[position]);
        return icon;
    }
}
