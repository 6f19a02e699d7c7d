/*
 * Binds each CrossData item to a card in a recycler list. The first item gets the hot label
 * background and every later item gets the new one. Each card also gets a fixed play-button text,
 * the item's description, and an icon loaded from its URL.
 */
package com.calnevia.android.dialog;

import android.content.Context;
import android.widget.ImageView;

import com.calnevia.android.ImageLoader;
import com.calnevia.android.R;
import com.garrotor.core.share.adapter.BaseRecyclerAdapter;
import com.garrotor.core.share.adapter.RecyclerViewHolder;
import com.garrotor.core.share.data.CrossData;

import java.util.List;

public class CrossInfoAdapter extends BaseRecyclerAdapter<CrossData> {


    public CrossInfoAdapter(Context context , List<CrossData> mData){
        super(context,mData);
    }


    @Override
    public void bindData(RecyclerViewHolder holder, int position, CrossData itemData) {

        // Position 0 gets the hot drawable; positions 1 and up get the new drawable.
        holder.setBackground(
                R.id.share_mark,
                position > 0 ? R.drawable.share_cro_item_lab_new
                        : R.drawable.share_cro_item_lab_hot);

        holder.setText(R.id.share_btn, mContext.getString(R.string.share_cro_info_btn_play));
        holder.setText(R.id.share_tips, itemData.getDesc());

        ImageLoader.loadImage(mContext,(ImageView)holder.findViewById(R.id.share_icon),itemData.getIconUrl());
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Every view type uses the same item layout.
        return R.layout.share_cro_view_item;
    }
}
