/*
 * Full-screen dialog that lets the user pick a share target from pages of channels and reports the
 * outcome. onCreate builds a ChannelViewPagerAdapter from the list given to the constructor and
 * registers the dialog itself as both the page item listener and the cancel button handler. A tap
 * on an item logs an analytics event, calls share() on the target, tells the ChannelSelectListener
 * and closes the dialog only if sharing succeeded; cancel logs, notifies and always closes.
 * setSource and setSelectListener return the dialog for chaining and belong before show(), whose
 * event also carries the source.
 */
package com.garrotor.core.share.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.ixdemex.droid.tools.activity.ActivityDialog;
import com.garrotor.android.R;
import com.garrotor.android.StringCodec;
import com.garrotor.android.views.CircleIndicator;
import com.garrotor.android.views.ChannelPageView;
import com.garrotor.core.share.data.ShareTarget;

import java.util.ArrayList;
import java.util.List;

import unnamed.Analytics;
import unnamed.EventBuilder;
import com.calnevia.android.dialog.BaseDialogActivity;

public class ChannelSelectDialog extends ActivityDialog implements View.OnClickListener, ChannelPageView.OnItemClickListener {

    private ViewPager viewPager;
    private CircleIndicator indicator;
    private ChannelViewPagerAdapter pagerAdapter;
    private List<ShareTarget> channels;
    private ChannelSelectListener selectListener;
    /**
     * Copied into every analytics event this dialog sends; stays 0 unless setSource is called.
     */
    private int source;

    public ChannelSelectDialog(@NonNull Context context, List<ShareTarget> forwardChannels) {
        super(context, R.style.SunBottomDialog);
        this.channels = forwardChannels;
    }

    /**
     * Falls back to initializing analytics with the application context when no instance exists
     * yet.
     */
    private Analytics getEventLogger() {
        Analytics analytics = Analytics.get();
        return analytics == null ? Analytics.initialize(getContext().getApplicationContext()) : analytics;
    }


    public ChannelSelectDialog setSource(int source) {
        this.source = source;
        return this;
    }

    public ChannelSelectDialog setSelectListener(ChannelSelectListener listener) {
        this.selectListener = listener;
        return this;
    }

    @Override
    public void onItemClick(ShareTarget channelInfo) {
        // The selection is logged before share() runs, so it is recorded whether or not sharing
        // succeeds.
        EventBuilder event = getEventLogger().newTimingEvent(StringCodec.decode(""));
        event.setType(1);
        event.setSource(source);
        event.put(StringCodec.decode(""), channelInfo == null ? "" : channelInfo.getPackageName());
        event.put(StringCodec.decode(""), channelInfo != null ? channelInfo.getActivityName() : "");
        event.requeue();
        boolean shared = channelInfo.share();
        if (selectListener != null) {
            selectListener.onSelect(shared, channelInfo);
        }
        // On failure the dialog stays open so another channel can be picked; the listener has
        // already been told the result through the shared flag.
        if (shared) {
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_cancle) {
            // Cancel logs its own event with the source but without any target fields.
            EventBuilder event = getEventLogger().newTimingEvent(StringCodec.decode(""));
            event.setType(1);
            event.setSource(source);
            event.requeue();
            if (selectListener != null) {
                selectListener.onCancel();
            }
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_dialog_channel);
        viewPager = findViewById(R.id.content_vp);
        indicator = findViewById(R.id.indicator);
        findViewById(R.id.btn_cancle).setOnClickListener(this);
        // A null list becomes empty so the pager adapter always receives a list.
        if (channels == null) {
            channels = new ArrayList<>();
        }
        pagerAdapter = new ChannelViewPagerAdapter(channels);
        pagerAdapter.setOnItemClickListener(this);
        viewPager.setAdapter(pagerAdapter);
        indicator.setViewPager(viewPager);
        // Back presses and outside taps do not close the dialog; within this class it closes only
        // through the cancel button or a successful share.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Re-applies the hidden system UI each time the window regains focus; any failure is
        // printed and ignored.
        if (hasFocus) {
            try {
                BaseDialogActivity.hideSystemUi(getWindow());
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void show() {
        super.show();
        try {
            BaseDialogActivity.hideSystemUi(getWindow());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Attributes are changed after super.show(), once the window is set up, stretching it over
        // the whole screen with no decor padding.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(params);
        EventBuilder event = getEventLogger().newTimingEvent(StringCodec.decode(""));
        event.setType(1);
        event.setSource(source);
        event.requeue();
    }

    public interface ChannelSelectListener {
        void onCancel();

        void onSelect(boolean shared, ShareTarget channelInfo);
    }
}
