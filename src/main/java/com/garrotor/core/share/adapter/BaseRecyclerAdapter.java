/*
 * Generic RecyclerView adapter that keeps a list of items and leaves layout choice and binding to
 * subclasses. onCreateViewHolder inflates the layout id from getItemLayoutId, or uses
 * getItemLayoutView when that id is -1, wraps the view in a RecyclerViewHolder and attaches click
 * and long-click handlers if those listeners are already set. onBindViewHolder then hands each
 * position's item to bindData. The add, delete, clearAll and notify methods change mData and raise
 * the matching RecyclerView notification so the shown rows stay in step with the list.
 */
package com.garrotor.core.share.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {
    /**
     * A list passed to the constructor is kept as is, not copied, so changes made to it from
     * outside also change what the adapter shows, without any notification.
     */
    protected final List<T> mData;
    protected final Context mContext;
    protected LayoutInflater mInflater;
    protected OnItemClickListener mClickListener;
    protected OnItemLongClickListener mLongClickListener;

    /**
     * 初始化
     *
     * @param context 上下文对象
     * @param data    数据，为null时使用空列表
     */
    public BaseRecyclerAdapter(Context context, List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        this.mContext = context;
        //获取视图填充器，以便于在onCreateViewHolder中使用
        mInflater = LayoutInflater.from(context);
    }

    /**
     * 获取指定位置的条目数据
     *
     * @param position 位置
     * @return 该位置的数据，超出范围时返回null
     */
    public T getItem(int position) {
        // Bounds-checked, unlike onBindViewHolder: with three items, positions -1 and 3 both
        // return null instead of throwing.
        return mData != null && mData.size() > 0 && position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    /**
     * 添加数据条目
     *
     * @param position 位置
     * @param model    数据对象
     */
    public void add(int position, T model) {
        // position may range from 0 to size inclusive; outside that the list add throws before any
        // notification is sent.
        mData.add(position, model);
        notifyItemInserted(position);
    }

    /**
     * 删除一条数据
     *
     * @param position 位置
     */
    public void delete(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * 清空所有数据
     */
    public void clearAll() {
        mData.clear();
        // A full data-set change makes RecyclerView rebind every visible row, without per-item
        // animations.
        notifyDataSetChanged();
    }

    /**
     * 刷新数据列表
     *
     * @param listItems 列表数据
     */
    public void notify(List<T> listItems) {
        // Contents are replaced in place, so mData keeps its identity and a caller-supplied
        // backing list is changed too; a null listItems makes addAll throw after the list was
        // already cleared.
        mData.clear();
        mData.addAll(listItems);
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // Uses mData.get directly, so position must be valid; RecyclerView only passes positions
        // below getItemCount.
        bindData(holder, position, mData.get(position));
    }


    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //未指定布局ID时使用getItemLayoutView提供的视图
        View itemView = getItemLayoutId(viewType) == -1 ? getItemLayoutView(viewType) :
                //根据viewType获取对应的视图布局资源进行渲染
                mInflater.inflate(getItemLayoutId(viewType), parent, false);

        //创建RecyclerViewHolder对象
        final RecyclerViewHolder viewHolder = new RecyclerViewHolder(mContext, itemView);

        //注册了点击监听时，为itemView绑定点击事件
        if (mClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, not when the holder is created,
                    // so it follows later inserts and removals and holder reuse.
                    mClickListener.onItemClick(viewHolder.itemView, viewHolder.getLayoutPosition());
                }
            });
        }
        //注册了长按监听时，为itemView绑定长按事件
        if (mLongClickListener != null) {
            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    //返回true表示已消费长按事件，不再触发点击事件
                    mLongClickListener.onItemLongClick(viewHolder.itemView, viewHolder.getLayoutPosition());
                    return true;
                }
            });

        }
        return viewHolder;
    }

    /**
     * @return 列表总数目
     */
    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * 用于编写你自己的图层渲染
     *
     * @param viewType 这个viewType是你在RecyclerView重写getItemViewType的返回值，
     *                 如果不重写，默认是0
     * @return 返回你这个子条目的图层ID，简单说就是R.layout.xxx
     */
    public int getItemLayoutId(int viewType) {
        //返回-1时使用getItemLayoutView()提供的视图
        return -1;
    }


    /**
     * 用于编写你自己的条目子视图view渲染
     *
     * @param viewType 这个viewType是你在RecyclerView重写getItemViewType的返回值，
     *                 如果不重写，默认是0
     * @return 返回你这个子条目的视图View，默认为null
     */
    public View getItemLayoutView(int viewType) {
        // A subclass that keeps the -1 layout id must override this, because onCreateViewHolder
        // passes the returned view straight into the holder.
        return null;
    }

    /**
     * 绑定条目视图与数据
     *
     * @param viewHolder 条目的ViewHolder对象
     * @param position   当前条目的位置索引
     * @param item       list里面对应当前position的数据
     */
    public abstract void bindData(final RecyclerViewHolder viewHolder, int position, final T item);


    /**
     * 条目点击监听
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Listeners are read only when holders are created, so a listener set after rows exist does
     * not reach those rows.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mClickListener = onItemClickListener;
    }

    /**
     * 条目长按监听
     */
    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.mLongClickListener = onItemLongClickListener;
    }

}
