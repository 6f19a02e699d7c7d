/*
 * Shows share targets in a RecyclerView, one share_view_channel_item row each, filling the name
 * text with the target's label and the icon image with its drawable.
 */
package com.garrotor.core.share.adapter;

import android.content.Context;
import android.os.Build;
import android.widget.ImageView;

import com.garrotor.android.R;
import com.garrotor.core.share.data.ShareTarget;

import java.util.List;

public class ChannelItemAdapter extends BaseRecyclerAdapter<ShareTarget> {

    public ChannelItemAdapter(Context context, List<ShareTarget> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.share_view_channel_item;
    }

    @Override
    public void bindData(RecyclerViewHolder viewHolder, int position, ShareTarget item) {
        viewHolder.setText(R.id.name, item.getLabel());
        ImageView iconView = viewHolder.getImageView(R.id.icon);
        // Any exception thrown while setting the icon is printed and swallowed, so a single
        // failing drawable does not stop the row from binding.
        try {
            if (iconView != null) {
                iconView.setImageDrawable(item.getIcon());
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    iconView.setBackground(null);
                } else {
                    iconView.setBackgroundDrawable(null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
