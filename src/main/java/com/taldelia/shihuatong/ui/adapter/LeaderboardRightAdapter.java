/*
 * Binds the leaderboard's right-hand tabs. A tab whose filter list is not empty gets a visible
 * arrow, typeface 2 instead of 1, the primary text color, and a click handler. The click handler
 * passes the filters, the arrow view and the row position to a FoldPopupViewListener. The arrow's
 * rotation doubles as open or closed state: clicks act only at 0, and animateIndicator turns the
 * arrow between 0 and 90.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.cache.FontManager;
import com.taldelia.shihuatong.model.LeaderboardHeaderBean;
import com.taldelia.shihuatong.utils.Tools;

import java.util.List;

//右侧tab adapter
public class LeaderboardRightAdapter extends BaseQuickAdapter<LeaderboardHeaderBean, BaseViewHolder> {

    /**
     * Stays null until setListener is called; while it is null, tab clicks do nothing.
     */
    private FoldPopupViewListener listener = null;

    public LeaderboardRightAdapter() {
        super(R.layout.item_leaderboard_right_tab);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaderboardHeaderBean item) {
        bindItem(helper, item);
    }

    public void setListener(FoldPopupViewListener listener) {
        this.listener = listener;
    }

    /**
     * 绑定数据
     *
     * @param bean   数据
     */
    protected void bindItem(BaseViewHolder helper, LeaderboardHeaderBean bean) {
        // setGone(id, true) makes the view visible, so the arrow shows only for tabs that have
        // filters.
        helper.setGone(R.id.iv_right_indicator, !Tools.isEmpty(bean.getFilter()));
        TextView tvName = helper.getView(R.id.tv_right_tab);
        tvName.setTypeface(Tools.isEmpty(bean.getFilter()) ? FontManager.getInstance().getTypeface(1) : FontManager.getInstance().getTypeface(2));
        tvName.setTextColor(Tools.isEmpty(bean.getFilter()) ? ContextCompat.getColor(mContext, R.color.text_color_secondary) : ContextCompat.getColor(mContext, R.color.text_color_primary));
        tvName.setText(bean.getName());
        LinearLayout ll_root = helper.getView(R.id.ll_root);
        ImageView iv = helper.getView(R.id.iv_right_indicator);
        // Rows without filters clear the click handler, because a recycled row may still hold the
        // handler of a tab that had filters.
        if (Tools.isEmpty(bean.getFilter())) {
            ll_root.setOnClickListener(null);
            return;
        }
        ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A rotation of exactly 0 counts as closed; at 90 or mid-turn a tap is ignored.
                // getAdapterPosition is read when the tap happens, so it gives the row's current
                // position rather than its position at bind time.
                if (listener != null && iv.getRotation() == 0) {
                    listener.onFoldToggle(bean.getFilter(), iv, helper.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Holds only the most recently created animation; each animateIndicator call replaces it.
     */
    private ObjectAnimator rotationAnimator;
    /**
     * 动画
     */
    public void animateIndicator(ImageView iv) {
        // Only rotations of exactly 0 or 90 are handled; any other angle, such as one caught
        // mid-turn, is left as it is. Going from 0 to 90, end() right after start() jumps straight
        // to 90, so opening has no visible turn. Going from 90 back to 0 runs over 200 ms.
        if (iv.getRotation() == 0) {
            rotationAnimator = ObjectAnimator.ofFloat(iv, "rotation", 0f, 90f);
            rotationAnimator.setDuration(200);
            rotationAnimator.start();
            rotationAnimator.end();
        } else if (iv.getRotation() == 90) {
            rotationAnimator = ObjectAnimator.ofFloat(iv, "rotation", 90f, 0f);
            rotationAnimator.setDuration(200);
            rotationAnimator.start();
        }
    }

    /**
     * Invoked from a tab click with that tab's filter list, its arrow view and its adapter
     * position.
     */
    public interface FoldPopupViewListener {
        void onFoldToggle(List<LeaderboardHeaderBean.FilterBean> filterBeans, ImageView iv, int position);//点击展开筛选视图
    }
}
