// Stand-in for the adapter library's quick adapter: one row layout, backed by the very list it was
// given; subclasses bind a row in convert(holder, item).
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    private final int layoutResId;
    private final List<T> data;
    private RecyclerView recyclerView;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<>() : data;
    }

    protected abstract void convert(VH holder, T item);

    @Override
    public int getItemCount() {
        return data.size();
    }

    // Rows are plain BaseViewHolders; VH is expected to be BaseViewHolder itself.
    @SuppressWarnings("unchecked")
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return (VH) new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        convert(holder, data.get(position));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    // Appends the item to the list and shows it.
    public void addData(T item) {
        data.add(item);
        notifyItemInserted(data.size() - 1);
    }

    // The context of the RecyclerView this adapter is attached to.
    public Context getContext() {
        return recyclerView.getContext();
    }

    // The item's position in the list, or -1.
    public int getItemPosition(T item) {
        return data.indexOf(item);
    }
}
