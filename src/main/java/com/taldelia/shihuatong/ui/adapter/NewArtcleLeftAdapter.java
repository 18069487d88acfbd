/*
 * Drives a two-level category list in one RecyclerView. Groups (ArticleCategory) and the columns
 * (ArticleColumns) of at most one expanded group sit together in a single flat list. setData loads
 * only the groups and stores their count in lastDataSize, so a list longer than that count means a
 * group is expanded. Every row sends its clicks to onClick, which reads the position tag set
 * during binding. onClick collapses the open group, expands the tapped one when it has columns,
 * updates mSelectedGroupPosition and mLastChildPosition, and reports through ItemClickListener
 * before a full refresh recolours the rows.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.taldelia.baselib.device.ScreenUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.ArticleCategory;
import com.taldelia.shihuatong.model.ArticleColumns;
import com.taldelia.shihuatong.utils.ShapeUtil;
import com.taldelia.shihuatong.utils.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 资讯左侧分类列表适配器<br/>
 */
public class NewArtcleLeftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Payload understood by the partial bind; only the first payload is read, and it is cast to
     * String.
     */
    private static final String PART_UPDATE_TAG = "part_update";

    /**
     * Gives each row kind the int view type that getItemViewType returns and onCreateViewHolder
     * switches on.
     */
    private enum ViewType {
        GROUP(0), CHILD(1);

        private int mValue;

        ViewType(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }
    }

    /**
     * Flat-list index of the selected group; the columns of the expanded group sit directly after
     * this index.
     */
    private int mSelectedGroupPosition; //记录group被展开的位置
    /**
     * Index of the selected child among the selected group's columns. It is set to -1 after a
     * group tap, so the highlight formula points at the group row itself and no child matches.
     */
    private int mLastChildPosition = 0; //记录child为0
    /**
     * Row list mixing ArticleCategory and ArticleColumns objects; an index into it is the adapter
     * position.
     */
    private List<Object> mArticleLeftBeanList = new ArrayList<>();

    /**
     * 添加数据
     */
    public void setData(List<ArticleCategory> data) {
        // Returns to the collapsed state: only groups, the first group selected, the first child
        // index.
        mArticleLeftBeanList.clear();
        mSelectedGroupPosition = 0;
        mLastChildPosition = 0;

        if (!Tools.isEmpty(data)) {
            mArticleLeftBeanList.addAll(data);
        }

        // Must run after the list is filled, because every expanded or collapsed check compares
        // the current size against this group count.
        lastDataSize = mArticleLeftBeanList.size();

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ViewType.GROUP.getValue()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group, parent, false);
            return new GroupViewHolder(view);
        } else if (viewType == ViewType.CHILD.getValue()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_child, parent, false);
            return new ChildViewHolder(view);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Group row: the tag holds the position that onClick reads back, and the arrow is hidden
        // for groups without columns.
        if (mArticleLeftBeanList.get(position) instanceof ArticleCategory) {
            GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
            groupViewHolder.itemView.setTag(position);
            groupViewHolder.titleView.setText(((ArticleCategory) mArticleLeftBeanList.get(position)).categoryName);


            if (Tools.isEmpty((((ArticleCategory) mArticleLeftBeanList.get(position)).columnList))) {
                groupViewHolder.arrowView.setVisibility(View.INVISIBLE);
            } else {
                groupViewHolder.arrowView.setVisibility(View.VISIBLE);
            }

            // Picks one of three states: selected and expanded shows tab_up; selected but
            // collapsed shows tab_down_select; any other group shows tab_down in the primary text
            // colour. Example: groups A and B, with A expanded into two columns, give size 4
            // against lastDataSize 2, so A at 0 gets tab_up.
            if (position == mSelectedGroupPosition && lastDataSize != mArticleLeftBeanList.size()) {
                groupViewHolder.arrowView.setBackgroundResource(R.drawable.tab_up);
                groupViewHolder.rootView.setBackgroundColor(holder.itemView.getResources().getColor(R.color.bg_color_container));

                groupViewHolder.titleView.setTextColor(holder.itemView.getResources().getColor(R.color.brand_color));
            } else if (position == mSelectedGroupPosition) {
                groupViewHolder.arrowView.setBackgroundResource(R.drawable.tab_down_select);
                groupViewHolder.rootView.setBackgroundColor(holder.itemView.getResources().getColor(R.color.bg_color_container));
                groupViewHolder.titleView.setTextColor(holder.itemView.getResources().getColor(R.color.brand_color));
            } else {
                groupViewHolder.arrowView.setBackgroundResource(R.drawable.tab_down);
                groupViewHolder.rootView.setBackgroundColor(holder.itemView.getResources().getColor(R.color.bg_color_container));
                groupViewHolder.titleView.setTextColor(holder.itemView.getResources().getColor(R.color.text_color_primary));
            }

        } else if (mArticleLeftBeanList.get(position) instanceof ArticleColumns) {
            ChildViewHolder childViewHolder = (ChildViewHolder) holder;
            childViewHolder.itemView.setTag(position);
            childViewHolder.titleView.setText(((ArticleColumns) mArticleLeftBeanList.get(position)).name);


            // The highlighted child is at selected group + child index + 1. For a group at 2 and
            // child index 1, row 4 is highlighted.
            if (position == (mSelectedGroupPosition + mLastChildPosition + 1)) {
                childViewHolder.titleView.setBackground(ShapeUtil.createRoundRect(ContextCompat.getColor(childViewHolder.itemView.getContext(), R.color.subscribe_concern_pink), ScreenUtils.dpToPx(2.0F)));
            } else {
                childViewHolder.titleView.setBackgroundColor(holder.itemView.getResources().getColor(R.color.bg_color_container));
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Without payloads, the base class falls back to the full two-argument bind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            String tag = (String) payloads.get(0);
            // Partial refresh: updates only the arrow and the backgrounds, plus the text colour of
            // a selected collapsed group, and leaves the titles as they are.
            if (tag.equals(PART_UPDATE_TAG) && getItemViewType(position) == ViewType.GROUP.getValue()) {
                GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
                groupViewHolder.itemView.setTag(position);
                if (position == mSelectedGroupPosition && lastDataSize != mArticleLeftBeanList.size()) {
                    groupViewHolder.arrowView.setBackgroundResource(R.drawable.tab_up);
                    groupViewHolder.rootView.setBackgroundColor(holder.itemView.getResources().getColor(R.color.bg_color_container));
                } else if (position == mSelectedGroupPosition) {
                    groupViewHolder.arrowView.setBackgroundResource(R.drawable.tab_down_select);
                    groupViewHolder.rootView.setBackgroundColor(holder.itemView.getResources().getColor(R.color.bg_color_container));
                    groupViewHolder.titleView.setTextColor(holder.itemView.getResources().getColor(R.color.brand_color));
                } else {
                    groupViewHolder.arrowView.setBackgroundResource(R.drawable.tab_down);
                    groupViewHolder.rootView.setBackgroundColor(holder.itemView.getResources().getColor(R.color.bg_product_left));
                }
            } else if (tag.equals(PART_UPDATE_TAG) && getItemViewType(position) == ViewType.CHILD.getValue()) {
                ChildViewHolder childViewHolder = (ChildViewHolder) holder;
                childViewHolder.itemView.setTag(position);


                // Uses the same child highlight formula as the full bind.
                if (position == (mSelectedGroupPosition + mLastChildPosition + 1)) {
                    childViewHolder.titleView.setBackgroundColor(holder.itemView.getResources().getColor(R.color.bg_color_container));
                } else {
                    childViewHolder.titleView.setBackgroundResource(R.drawable.bg_btn_artcle);
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The view type follows the stored object's class; no separate flag is kept.
        if (mArticleLeftBeanList.get(position) instanceof ArticleCategory) {
            return ViewType.GROUP.getValue();
        } else if (mArticleLeftBeanList.get(position) instanceof ArticleColumns) {
            return ViewType.CHILD.getValue();
        } else {

            return super.getItemViewType(position);
        }
    }

    /**
     * 设置数据时记录的列表大小（仅含group）
     */
    private int lastDataSize = 0;

    @Override
    public int getItemCount() {
        return mArticleLeftBeanList == null ? 0 : mArticleLeftBeanList.size();
    }

    @Override
    public void onClick(View view) {
        // The position comes from the tag written at the last bind of this view.
        int position = (int) view.getTag();
        if (getItemViewType(position) == ViewType.GROUP.getValue()) {
            //点击位置在已选中group之后，且当前有展开的child
            if (mSelectedGroupPosition < position && lastDataSize != mArticleLeftBeanList.size()) {
                //因为第一层会缩减项目数，所以记录当前选中的形式 和 点击项目显示的形式的相差数
                position = position - (Tools.isEmpty((((ArticleCategory) mArticleLeftBeanList.get(mSelectedGroupPosition)).columnList)) ? 0 : ((ArticleCategory) mArticleLeftBeanList.get(mSelectedGroupPosition)).columnList.size());
            }
            // Worked example: groups A (three columns), B and C, with A expanded, give
            // A,a1,a2,a3,B,C (size 6, lastDataSize 3). Tapping B at 4 shifts the position to 1,
            // B's index once A collapses. A is then collapsed and B is expanded at 1.
            if (mSelectedGroupPosition != position) {
                //如果已选中引用不为空，折叠选中引用
                if (!Tools.isEmpty(((ArticleCategory) mArticleLeftBeanList.get(mSelectedGroupPosition)).columnList)) {
                    collapseGroup(mSelectedGroupPosition);
                }
                //如果点击引用不为空，则展开
                if (!Tools.isEmpty(((ArticleCategory) mArticleLeftBeanList.get(position)).columnList)) {
                    expandGroup(position);
                }
            } else {
                // Tapping the selected group toggles it. With equal sizes it is collapsed, so it
                // expands if it has columns; otherwise it collapses.
                if (lastDataSize == mArticleLeftBeanList.size()) {
                    if (!Tools.isEmpty(((ArticleCategory) mArticleLeftBeanList.get(mSelectedGroupPosition)).columnList)) {
                        expandGroup(position);
                    }
                } else {
                    if (!Tools.isEmpty(((ArticleCategory) mArticleLeftBeanList.get(position)).columnList)) {
                        collapseGroup(position);
                    }
                }
            }

            // Receives the group index as it is after any collapse; the listener must be set
            // before the first click.
            itemClickListener.onGroupClicked(position);
            //重置child选中为-1，为-1不选中
            mLastChildPosition = -1;
            mSelectedGroupPosition = position;
            // A full refresh follows the range notifications so every row's tag and colours match
            // the new positions.
            notifyDataSetChanged();
            //如果点击的不是group的话
        } else if (getItemViewType(position) == ViewType.CHILD.getValue()) {
            // Child index relative to the selected group: row 3 under group 1 gives 1. Tapping the
            // child that is already selected does nothing.
            int childPosition = position - mSelectedGroupPosition - 1;
            if (childPosition != mLastChildPosition) {
                mLastChildPosition = childPosition;
                itemClickListener.onChildClicked(mSelectedGroupPosition, mLastChildPosition);
                notifyDataSetChanged();
            }
        }
    }

    public interface ItemClickListener {

        /**
         * 文章分类回调
         */
        void onGroupClicked(int groupPosition);

        /**
         * 文章子分类回调
         */
        void onChildClicked(int mSelectedGroupPosition, int childPosition);
    }

    private ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    private void expandGroup(int position) {
        // Inserts the group's columns right after the group and reports that range as inserted.
        mArticleLeftBeanList.addAll(position + 1, ((ArticleCategory) mArticleLeftBeanList.get(position)).columnList);
        notifyItemRangeInserted(position + 1, ((ArticleCategory) mArticleLeftBeanList.get(position)).columnList.size());
    }

    private void collapseGroup(int position) {
        // Removes the columns by object equality, then reports a removed range that starts after
        // the group and spans the column count.
        mArticleLeftBeanList.removeAll(((ArticleCategory) mArticleLeftBeanList.get(position)).columnList);
        notifyItemRangeRemoved(position + 1, ((ArticleCategory) mArticleLeftBeanList.get(position)).columnList.size());
    }


    /**
     * Each holder registers the adapter as its click listener and looks up the shared title_tv.
     */
    private abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        protected TextView titleView;

        public BaseViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(NewArtcleLeftAdapter.this);
            titleView = itemView.findViewById(R.id.title_tv);
        }
    }

    /**
     * Group rows also hold the arrow and the root layout, whose backgrounds are set during
     * binding.
     */
    private class GroupViewHolder extends BaseViewHolder {
        private ImageView arrowView;
        private View rootView;

        public GroupViewHolder(View itemView) {
            super(itemView);
            arrowView = itemView.findViewById(R.id.arrow_iv);
            rootView = itemView.findViewById(R.id.root_rl);
        }
    }

    private class ChildViewHolder extends BaseViewHolder {

        public ChildViewHolder(View itemView) {
            super(itemView);
        }

    }
}
