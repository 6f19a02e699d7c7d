/*
 * ViewPager that sizes its height to the current page's content instead of the height it is given.
 * On each measure it gets the current page from the adapter, measures it with the given width and
 * no height limit, and hands that measured height as an exact spec to ViewPager's own measurement.
 */
package com.garrotor.core.share.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class FixHeightViewPager extends ViewPager {

    public FixHeightViewPager(@NonNull Context context) {
        super(context);
    }

    public FixHeightViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int currentItem = getCurrentItem();
        int childCount = getChildCount();
        View view = null;
        try {
            // instantiateItem may add a new child to the pager; if there is no adapter or the call
            // fails, the exception is printed and the incoming height spec is kept.
            view = (View) getAdapter().instantiateItem(this, currentItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (view != null) {
            int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(widthMeasureSpec, widthSpec);
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(view.getMeasuredHeight(), View.MeasureSpec.EXACTLY);
            // a page that was added only to be measured goes again
            if (getChildCount() > childCount) {
                getAdapter().destroyItem(this, currentItem, view);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
