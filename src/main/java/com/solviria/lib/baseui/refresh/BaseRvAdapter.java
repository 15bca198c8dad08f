/*
 * Subclasses create the view holders and fill them in bind; onBindViewHolder first attaches the
 * tap handler to the row, then hands bind the item at that position in the current list.
 */
package com.solviria.lib.baseui.refresh;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** A RecyclerView adapter over a list that reports item taps to its listener. */
public abstract class BaseRvAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private List<T> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public void setData(List<T> data) {
        // The caller's list itself is stored and every row redrawn.
        this.data = data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, so it stays right after items move, and may be
            // NO_POSITION while the row is being removed.
            if (onItemClickListener != null) onItemClickListener.onItemClick(v, holder.getAdapterPosition());
        });
        bind(holder, data.get(position));
    }

    protected abstract void bind(VH holder, T item);

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
