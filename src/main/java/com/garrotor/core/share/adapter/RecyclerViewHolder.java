/*
 * View holder that caches child lookups by id and offers chained setters, which skip any id
 * missing from the item view.
 */
package com.garrotor.core.share.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 缓存子视图的ViewHolder
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final Context context;

    public RecyclerViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        // A stored null reads as a miss, so an absent id is searched again on each call.
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // Unchecked cast: a wrong target type fails with ClassCastException at the caller's
        // assignment.
        return (T) view;
    }

    public RecyclerViewHolder setText(int id, CharSequence text) {
        // The view under this id must be a TextView, or the cast throws.
        TextView view = findViewById(id);
        if (view != null) {
            view.setText(text);
        }
        return this;
    }

    public ImageView getImageView(int id) {
        return findViewById(id);
    }

    public RecyclerViewHolder setBackground(int id, int drawableRes) {
        View view = findViewById(id);
        if (view != null) {
            // Loads the drawable with the holder's context theme.
            view.setBackground(context.getResources().getDrawable(drawableRes, context.getTheme()));
        }
        return this;
    }
}
