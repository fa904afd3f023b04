// Stand-in for androidx's RecyclerView: a vertical ScrollView whose one child, a LinearLayout,
// shows one row per adapter item and rebuilds all of them on every adapter notify call (no
// recycling).
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Unlike androidx, rows show even when no layout manager has been set, which androidx needs before
 * it lays anything out.
 */
public class RecyclerView extends ScrollView {
    public static final int VERTICAL = LinearLayout.VERTICAL;

    private final LinearLayout rows;
    private Adapter<?> adapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    // Rows are laid out vertically whatever the layout manager.
    public void setLayoutManager(LayoutManager layout) {
    }

    public void setAdapter(Adapter<?> newAdapter) {
        if (adapter != null) {
            adapter.recyclerView = null;
        }
        adapter = newAdapter;
        if (newAdapter != null) {
            newAdapter.recyclerView = this;
            newAdapter.onAttachedToRecyclerView(this);
        }
        rebuild();
    }

    void rebuild() {
        rows.removeAllViews();
        if (adapter != null) {
            fill(adapter);
        }
    }

    /**
     * Every item is created and bound at once, including rows off screen; androidx binds only the
     * rows it lays out.
     */
    private <VH extends ViewHolder> void fill(Adapter<VH> a) {
        int count = a.getItemCount();
        for (int i = 0; i < count; i++) {
            VH holder = a.onCreateViewHolder(this, 0);
            a.onBindViewHolder(holder, i);
            rows.addView(holder.itemView);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.rebuild();
            }
        }

        public final void notifyItemInserted(int position) {
            notifyDataSetChanged();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
    }
}
