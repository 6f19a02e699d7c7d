/* Stand-in for AndroidX GridLayoutManager: the number of columns that RecyclerView lays its items out in. */
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends RecyclerView.LayoutManager {
    private final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        // Clamps counts below 1 to 1; AndroidX throws instead.
        this.spanCount = Math.max(1, spanCount);
    }

    public int getSpanCount() {
        return spanCount;
    }
}
