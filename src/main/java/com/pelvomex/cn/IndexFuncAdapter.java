/*
 * Inflates one item layout per holder and fills it from a single item in bind. The holder looks up
 * its icon and title views once, when it is created, so binding needs no lookups.
 */
package com.pelvomex.cn;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solviria.lib.baseui.refresh.BaseRvAdapter;

/** The home screen's function list: each item's icon, background and title. */
public class IndexFuncAdapter extends BaseRvAdapter<IndexBean, IndexFuncAdapter.Holder> {

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // false leaves attaching the view to RecyclerView; the parent only supplies the layout
        // params.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index_func, parent, false));
    }

    @Override
    protected void bind(Holder holder, IndexBean item) {
        // The background is set on every bind, so a recycled row does not keep a previous item's
        // background.
        holder.itemView.setBackgroundResource(item.getBgResId());
        holder.icon.setImageResource(item.getResId());
        holder.title.setText(item.getTitle());
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_func_icon);
            title = itemView.findViewById(R.id.tv_func_title);
        }
    }
}
