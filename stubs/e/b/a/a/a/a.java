// Stand-in for the adapter library's quick adapter: one row layout, backed by the very list it was
// given; subclasses bind a row in F(holder, item).
package e.b.a.a.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class a<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    private final int layoutResId;
    private final List<T> data;
    private RecyclerView recyclerView;

    public a(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<>() : data;
    }

    protected abstract void F(VH holder, T item);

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
        F(holder, data.get(position));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    // Redraws every row.
    public void k() {
        notifyDataSetChanged();
    }

    // Appends the item to the list and shows it.
    public void B(T item) {
        data.add(item);
        notifyItemInserted(data.size() - 1);
    }

    // The context of the RecyclerView this adapter is attached to.
    public Context M() {
        return recyclerView.getContext();
    }

    // The item's position in the list, or -1.
    public int V(T item) {
        return data.indexOf(item);
    }
}
