/*
 * Shows a two-column grid of cross data entries from FissionManager and hides itself when there
 * are none. contentView guards inflation, so the content is built once whether the constructor or
 * onFinishInflate runs first. The data reloads each time the window regains focus, and loading is
 * skipped while RewardManager reports it is not ready. Tapping an item reports its id and opens
 * its jump link through FissionManager.
 */
package com.calnevia.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnevia.android.R;
import com.calnevia.android.FissionManager;
import com.calnevia.android.dialog.CrossInfoAdapter;
import com.garrotor.core.share.adapter.BaseRecyclerAdapter;
import com.garrotor.core.share.data.CrossData;

import java.util.ArrayList;
import java.util.List;

import unnamed.FissionEventReporter;
import unnamed.RewardManager;

public class CrossItemsView extends FrameLayout {

    private View contentView;
    private RecyclerView recyclerView;
    /**
     * loadData replaces this reference, and the click handler reads the field, so tap positions
     * resolve against the latest list.
     */
    private List<CrossData> crossList;
    private CrossInfoAdapter adapter;
    private int spanCount = 2;//每行显示的个数

    public CrossItemsView(@NonNull Context context) {
        super(context);
        initView(context);

    }

    public CrossItemsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    /**
     * Leaves crossList unchanged while RewardManager is not ready; a null result becomes an empty
     * list so later size checks and iteration do not fail. Any exception is dropped.
     */
    private void loadData() {
        try {
            if (!RewardManager.getInstance().isReady()) {
                return;
            }
            crossList = FissionManager.getInstance().getCrossDataList();
            if (crossList == null) {
                crossList = new ArrayList<>();
            }
            adapter.clearAll();
            adapter.notify(crossList);
        } catch (Exception ignored) {

        }

    }

    private void updateVisibility() {
        if (contentView != null) {
            // contentView is this view itself, because inflate with attachToRoot true returns the
            // root, so an empty list hides the whole widget.
            contentView.setVisibility(crossList == null || crossList.size() == 0 ? GONE : VISIBLE);
            requestLayout();
        }
    }

    private void refreshContent() {
        if (contentView != null) {
            loadData();
            updateVisibility();
        }
    }

    private void initView(Context context) {
        // After the constructor has inflated the content, this guard turns the call from
        // onFinishInflate into a no-op.
        if (contentView == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.share_cro_item_info, CrossItemsView.this, true);
            recyclerView = contentView.findViewById(R.id.share_list);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setClipChildren(false);//设置子view无边界
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
            if (crossList == null) {
                crossList = new ArrayList<>();
            }
            // The adapter starts with this list; loadData later hands the fetched list to it
            // through notify.
            adapter = new CrossInfoAdapter(context, crossList);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    try {
                        // position indexes the field's current list; an out-of-range position or a
                        // null item throws, and the exception is only printed.
                        CrossData crossData = crossList.get(position);
                        FissionEventReporter.reportShowId(crossData.getId());
                        FissionManager.getInstance().openJumpLink(crossData.getId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            recyclerView.setAdapter(adapter);
            loadData();
            updateVisibility();
            // Runs once, on first inflation, reporting the id of each non-null loaded item; when
            // no data was ready the list is empty and nothing is reported.
            for (CrossData data : crossList) {
                if (data == null) {
                    continue;
                }
                FissionEventReporter.reportFailId(data.getId());
            }

        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.initView(getContext());
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            // Posting defers the reload until the current message finishes; because it runs on
            // every regain of focus, returning to the screen refreshes the list.
            this.post(() -> {
                CrossItemsView.this.refreshContent();
            });
        }
    }


}
