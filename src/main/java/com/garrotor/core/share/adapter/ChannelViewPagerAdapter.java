/*
 * Splits a flat list of share targets into pages of rowCount × columnCount (eight) items and
 * serves each page to a ViewPager as a ChannelPageView laid out in columnCount columns. Pages are
 * built once in the constructor, so later changes to the source list are not reflected. The click
 * listener is handed to each page view when it is instantiated, so it should be set before the
 * pager creates pages.
 */
package com.garrotor.core.share.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.garrotor.android.views.ChannelPageView;
import com.garrotor.core.share.data.ShareTarget;

import java.util.ArrayList;
import java.util.List;

public class ChannelViewPagerAdapter extends PagerAdapter {
    private int columnCount = 4;
    private int rowCount = 2;
    private List<List<ShareTarget>> pages;
    private ChannelPageView.OnItemClickListener itemClickListener;

    public ChannelViewPagerAdapter(List<ShareTarget> data) {
        List<ShareTarget> rawData = data == null ? new ArrayList<ShareTarget>() : data;
        pages = new ArrayList<>();
        int count = rowCount * columnCount;
        int pageCount = (int) Math.ceil((rawData.size() * 1.0 / count));
        // Split the channels into pages of rowCount * columnCount items
        List<ShareTarget> currentPage = new ArrayList<>();
        int number = 0;
        for (ShareTarget vo : rawData) {
            // A page is closed only when one more item arrives, so a full last page is never
            // followed by an empty one. Example: 17 items give pages of 8, 8 and 1; 16 items give
            // two pages of 8.
            if (number == count) {
                pages.add(currentPage);
                currentPage = new ArrayList<>();
                currentPage.add(vo);
                number = 1;
            } else {
                currentPage.add(vo);
                number++;
            }
        }
        // The last page is always added, so an empty list still yields one empty page and getCount
        // returns 1.
        pages.add(currentPage);
    }

    @Override
    public int getCount() {
        return pages == null ? 0 : pages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ChannelPageView contentView = new ChannelPageView(container.getContext(), pages.get(position), columnCount);
        contentView.setOnItemClickListener(itemClickListener);
        container.addView(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return contentView;
    }

    public void setOnItemClickListener(ChannelPageView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
