/*
 * Shows home channels as rows with an icon, a name, a "more" tap target and a nested vertical list
 * of the channel's articles. Each bind builds a fresh child adapter tagged with a parent position,
 * and registers this adapter as that child's click listener. A tap on a child article comes back
 * through onItemClick. It is then forwarded to the outer listener with the parent position and the
 * child position.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.IndexModel;
import com.taldelia.shihuatong.utils.ImageLoaderUtils;

import java.util.List;

public class HomeListAdapter extends BaseQuickAdapter<IndexModel.ChannelsBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Optional. When null, taps on child articles are ignored.
     */
    private OnChildItemClickListener childItemClickListener = null;


    public HomeListAdapter() {
        super(R.layout.item_homelist);
    }

    public HomeListAdapter(@Nullable List<IndexModel.ChannelsBean> data) {
        super(R.layout.item_homelist, data);
    }

    public void setOnChildItemClickListener(OnChildItemClickListener childItemClickListener) {
        this.childItemClickListener = childItemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexModel.ChannelsBean item) {
        bindChannel(helper, item);
    }

    protected void bindChannel(BaseViewHolder holder, IndexModel.ChannelsBean item) {
        if (!StringUtils.isEmpty(item.getIco())) {
            ImageLoaderUtils.loadImage(mContext, item.getIco(), (ImageView) holder.getView(R.id.iv_cn));
        }

        if (!StringUtils.isEmpty(item.getName())) {
            holder.setText(R.id.tv_cn, item.getName());
        }
        // Taps on the "more" area go through BaseQuickAdapter's item-child click callback, not
        // onItemClick.
        holder.addOnClickListener(R.id.ll_more);
        holder.setNestView(R.id.ryc_child);
        RecyclerView rvChild = holder.getView(R.id.ryc_child);
        rvChild.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext(), RecyclerView.VERTICAL, false));
        rvChild.setHasFixedSize(true);
        // Nested scrolling is turned off so the inner list does not scroll on its own inside the
        // outer list.
        rvChild.setNestedScrollingEnabled(false);
        // The parent position is one less than this row's adapter position. For example, a row at
        // adapter position 3 tags its children with parent position 2.
        HomeChildListAdapter childlistAdapter = new HomeChildListAdapter(item.getArticles(), holder.getAdapterPosition() - 1);
        // Every child adapter shares this adapter as its click listener. The child's stored parent
        // position tells the outer listener which channel was tapped.
        childlistAdapter.setOnItemClickListener(this);
        rvChild.setAdapter(childlistAdapter);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (null != childItemClickListener) {
            childItemClickListener.onChildItemClick((HomeChildListAdapter) adapter, ((HomeChildListAdapter) adapter).getParentPosition(), position);
        }
    }

    public interface OnChildItemClickListener {
        void onChildItemClick(HomeChildListAdapter adapter, int parantPosition, int position);
    }

}
