/*
 * Grid page of share targets: a RecyclerView with a column grid layout. Each item click is turned
 * into the ShareTarget at that position and passed to the page's listener.
 */
package com.garrotor.android.views;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrotor.core.share.adapter.ChannelItemAdapter;
import com.garrotor.core.share.data.ShareTarget;

import java.util.List;

/**
 * 一页分享渠道的网格
 */
public class ChannelPageView extends FrameLayout {
    private final ChannelItemAdapter adapter;
    private OnItemClickListener listener;

    public ChannelPageView(Context context, List<ShareTarget> targets, int columns) {
        super(context);
        RecyclerView grid = new RecyclerView(context);
        grid.setLayoutManager(new GridLayoutManager(context, columns));
        adapter = new ChannelItemAdapter(context, targets);
        // The listener field is read at click time, so it may be set after construction; while it
        // is null, clicks are dropped.
        adapter.setOnItemClickListener((view, position) -> {
            if (listener != null) {
                listener.onItemClick(adapter.getItem(position));
            }
        });
        grid.setAdapter(adapter);
        // The grid fills the width and wraps its height to its rows.
        addView(grid, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(ShareTarget target);
    }
}
