// Stand-in for androidx's LinearLayoutManager: the stand-in RecyclerView lays its rows out
// vertically, which is what every caller asks for.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = RecyclerView.VERTICAL;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    }
}
