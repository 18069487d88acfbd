package com.taldelia.shihuatong.ui.view.flowlayout;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taldelia.shihuatong.R;

import java.util.Collection;
import java.util.List;

/**
 * Adapter that turns a list of items into child views for FlowLayout and reports list changes
 * through a single OnDataSetChangedListener.
 */
public abstract  class FlowLayoutAdapter<T> {
    private List<T> items;
    protected Callback callback;

    /**
     * 是否可点击
     */
    private boolean clickable = true;
    private OnDataSetChangedListener listener;

    /**
     * @param data 数据列表
     */
    public FlowLayoutAdapter(List<T> data) {
        // The list is kept by reference, not copied, so the add, remove and clear methods change
        // the caller's list; a null list here makes those methods and getView throw.
        items = data;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    /**
     * @return 数据列表
     */
    public List<T> getItems() {
        return items;
    }

    /**
     * @return 数据列表项个数
     */
    public int getItemCount() {
        // A null list counts as empty here, but getView and the mutators still dereference it.
        return items == null ? 0 : items.size();
    }

    /**
     * @param parent 父控件
     * @return 分隔符View
     */
    public View createDividerView(FlowLayout parent) {
        View dividerView = new View(parent.getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                parent.getResources().getDimensionPixelSize(R.dimen.qb_px_3),
                parent.getResources().getDimensionPixelSize(R.dimen.qb_px_3));
        dividerView.setLayoutParams(layoutParams);
        dividerView.setBackgroundColor(Color.parseColor("#000000"));
        return dividerView;
    }



    /**
     * @param parent   父控件
     * @param position 项目位置
     * @return 项目View
     */
    public View getView(FlowLayout parent, final int position) {
        // onCreateViewHolder
        View itemView = null;
        // A layout id of 0 means the subclass builds the view itself in getCustomView; any other
        // value is inflated as a layout resource.
        if (getItemViewType(position, items.get(position)) == 0) {
            itemView = getCustomView(parent, position, items.get(position));
        }else{
            itemView = LayoutInflater.from(parent.getContext()).inflate(getItemViewType(position, items.get(position)), parent, false);
        }
        // A null custom view skips click wiring and convert, so the caller must handle a null
        // result.
        if (itemView == null) return null;
        // setOnClickListener
        if (clickable) {
            itemView.setClickable(true);
            itemView.setLongClickable(true);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is captured when the view is built, so after an item is removed
                    // or inserted without rebuilding views, this click reports the old index and
                    // may hit a different item or go out of range.
                    FlowLayoutAdapter.this.onItemClick(position, items.get(position));
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    FlowLayoutAdapter.this.onItemLongClick(position, items.get(position));
                    // Returning true consumes the long press, so a normal click does not follow
                    // it.
                    return true;
                }
            });
        } else {
            // Listeners set earlier are not removed; the view only stops reacting to clicks.
            itemView.setClickable(false);
            itemView.setLongClickable(false);
        }
        // convert
        convert(new ViewHolder(itemView), position, items.get(position));
        return itemView;
    }

    /**
     * @param position 列表项位置
     */
    public void removeItem(int position) {
        items.remove(position);
        notifyDataSetChanged();
    }

    /**
     * @param item 列表项
     */
    public void addItem(T item) {
        items.add(item);
        notifyDataSetChanged();
    }

    /**
     * 通知数据发生变化
     */
    public void notifyDataSetChanged() {
        if (listener != null) listener.onDataSetChanged();
    }

    /**
     * 添加列表项，不通知数据发生变化
     *
     * @param item 列表项
     */
    public void addItemWithoutNotify(T item) {
        // No listener is told, so the flow layout shows the new item only after
        // notifyDataSetChanged is called.
        items.add(item);
    }

    /**
     * 前端插入列表项
     *
     * @param item 列表项
     */
    public void prependItem(T item) {
        // Like prependItems, this notifies the listener.
        items.add(0, item);
        notifyDataSetChanged();
    }

    /**
     * 添加列表项
     *
     * @param items 列表项
     * @return 列表项个数
     */
    public int addItems(List<T> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
        // Returns the size of the added batch, not the new total.
        return items.size();
    }

    /**
     * 添加列表项
     *
     * @param items 列表项
     */
    public void addAllItems(Collection<T> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * 替换列表项
     *
     * @param items 列表项
     * @return 列表项个数
     */
    public int replaceItems(List<T> items) {
        // Passing the adapter's own list as the argument keeps its contents and only notifies.
        if (items != this.items) {
            this.items.clear();
            this.items.addAll(items);
        }
        notifyDataSetChanged();
        // Returns the size of the argument, which is the new total.
        return items.size();
    }

    /**
     * 前端插入列表
     *
     * @param items 列表项
     */
    public void prependItems(List<T> items) {
        this.items.addAll(0, items);
        notifyDataSetChanged();
    }

    /**
     * 清空列表项
     */
    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    /**
     * @param listener 数据改变监听器
     */
    public void setOnDataSetChangedListener(OnDataSetChangedListener listener) {
        this.listener = listener;
    }

    /**
     * 数据改变监听器
     */
    public interface OnDataSetChangedListener {
        /**
         * 数据改变回调
         */
        void onDataSetChanged();
    }

    /**
     * @param position 项目位置
     * @param item     项目数据
     * @return 布局id，为0时使用自定义项目View
     */
    public int getItemViewType(int position, T item) {
        // Returning 0 by default sends every item through getCustomView; override this to inflate
        // a layout instead.
        return 0;
    }

    /**
     * @param parent   父控件
     * @param position 项目位置
     * @param item     项目数据
     * @return 自定义项目View
     */
    public View getCustomView(View parent, int position, T item) {
        // Returns null by default, so a subclass that neither overrides this nor getItemViewType
        // produces no views.
        return null;
    }

    /**
     * @param holder   视图持有者
     * @param position 项目位置
     * @param item     项目数据
     */
    public abstract void convert(ViewHolder holder, int position, T item);

    /**
     * @param position 项目位置
     * @param item     项目数据
     */
    public abstract void onItemClick(int position, T item);

    /**
     * @param position 项目位置
     * @param item     项目数据
     */
    public void onItemLongClick(int position, T item) {
    }

    /**
     * Looks up child views of one item view by id and caches each lookup.
     */
    public static class ViewHolder {
        private View view;
        private SparseArray<View> views;

        public ViewHolder(View v) {
            view = v;
            views = new SparseArray<View>();
        }

        /**
         * 通过id获取View
         *
         * @param viewId View的id
         * @return View
         */
        @SuppressWarnings("unchecked")
        public <T extends View> T findView(int viewId) {
            // A missing id is cached as null, so later calls repeat findViewById and the setters
            // below throw a NullPointerException.
            View v = views.get(viewId);
            if (v == null) {
                v = view.findViewById(viewId);
                views.put(viewId, v);
            }
            // The cast is unchecked; a wrong target type fails with ClassCastException at the
            // caller's assignment.
            return (T) v;
        }

        /**
         * 设置控件可见
         *
         * @param viewId View的id
         * @return ViewHolder
         */
        public ViewHolder setVisible(int viewId) {
            findView(viewId).setVisibility(View.VISIBLE);
            return this;
        }

        /**
         * 设置控件不可见
         *
         * @param viewId View的id
         * @return ViewHolder
         */
        public ViewHolder setInvisible(int viewId) {
            findView(viewId).setVisibility(View.INVISIBLE);
            return this;
        }

        /**
         * 设置控件隐藏
         *
         * @param viewId View的id
         */
        public void setGone(int viewId) {
            findView(viewId).setVisibility(View.GONE);
        }

        /**
         * 显示隐藏的控件
         *
         * @param viewId View的id
         */
        public void show(int viewId) {
            findView(viewId).setVisibility(View.VISIBLE);
        }


        /**
         * 设置TextView的文本内容
         *
         * @param viewId View的id
         * @param text   String
         */
        public void setText(int viewId, String text) {
            ((TextView) findView(viewId)).setText(toText(text));
        }

        /**
         * @param o 对象
         * @return 字符串
         */
        public String toText(Object o) {
            // Null becomes an empty string so setText never shows the literal "null".
            return o == null ? "" : o.toString();
        }

        /**
         * 设置TextView的文本内容
         *
         * @param viewId View的id
         * @param text   String
         */
        public void setIntText(int viewId, int text) {
            ((TextView) findView(viewId)).setText(String.valueOf(toText(text)));
        }

        /**
         * 设置TextView的文本颜色
         *
         * @param viewId View的id
         * @param color  颜色值
         */
        public void setTextColor(int viewId, int color) {
            ((TextView) findView(viewId)).setTextColor(color);
        }

        /**
         * 获取文本
         *
         * @param viewId TextView的id
         * @return String
         */
        public String getText(int viewId) {
            return ((TextView) findView(viewId)).getText().toString().trim();
        }

        public String getEditText(int viewId) {
            return ((EditText) findView(viewId)).getText().toString().trim();
        }

        /**
         * 从资源设置View的背景
         *
         * @param viewId       View的id
         * @param backgroundID 背景资源id
         */
        public void setBackgroundRes(int viewId, int backgroundID) {
            View view = findView(viewId);
            view.setBackgroundResource(backgroundID);
        }

        /**
         * 设置ImageView的图片
         *
         * @param viewId View的id
         * @param bitmap Bitmap
         */
        public void setBitmap(int viewId, Bitmap bitmap) {
            ((ImageView) findView(viewId)).setImageBitmap(bitmap);
        }

        /**
         * 设置ImageView的图片
         *
         * @param viewId View的id
         * @param res    调用setImageResource(),从resource加载图片资源ID
         */
        public void setImageRes(int viewId, int res) {
            ((ImageView) findView(viewId)).setImageResource(res);
        }

        /**
         * 设置进度
         *
         * @param viewId   View的id
         * @param progress 进度
         */
        public void setProgress(int viewId, int progress) {
            ((ProgressBar) findView(viewId)).setProgress(progress);
        }

        /**
         * 设置单击事件
         *
         * @param viewId         View的id
         * @param clickListener View.OnClickListener
         */
        public void setOnClickListener(int viewId, View.OnClickListener clickListener) {
            findView(viewId).setOnClickListener(clickListener);
        }

        /**
         * 设置长按事件
         *
         * @param viewId         View的id
         * @param clickListener View.OnLongClickListener
         */
        public void setOnLongClickListener(int viewId, View.OnLongClickListener clickListener) {
            findView(viewId).setOnLongClickListener(clickListener);
        }

    }

    /**
     * This type is generic, but the callback field holds the raw type, so item types are not
     * checked at compile time.
     */
    public interface Callback<T> {
        void onItemClick(int position, T item);
    }

}
