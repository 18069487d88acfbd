/*
 * Shows poster background thumbnails that can be selected, marking the selected one with
 * ll_select. selectedPicture tracks the selection by full-picture URL, and the first item bound
 * becomes selected when none is set. A click reports the position, poster id and either the full
 * or half picture to the listener, then records the new selection. It then redraws every row so
 * only the matching one keeps its mark.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.baselib.device.ScreenUtils;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.ArticlePosterBean;

import java.util.List;

public class ShareSelectionBgAdapter extends BaseQuickAdapter<ArticlePosterBean, BaseViewHolder> {
    private OnSelectionBgListener selectionBgListener;
    /**
     * Chooses which picture a click reports; the selection mark always compares full pictures.
     */
    private boolean useFullPicture = true;
    /**
     * Items that share the same full-picture URL are all marked as selected.
     */
    private String selectedPicture;

    public ShareSelectionBgAdapter(List data) {
        super(R.layout.item_share_selection_bg, data);
    }


    public void setSelectionBgListener(OnSelectionBgListener selectionBgListener) {
        this.selectionBgListener = selectionBgListener;
    }

    /**
     * 是否使用大图，默认true
     */
    public void setUseFullPicture(boolean useFullPicture) {
        this.useFullPicture = useFullPicture;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final ArticlePosterBean item) {
        bindBackground(holder, item);
    }

    protected void bindBackground(final BaseViewHolder holder, final ArticlePosterBean item) {
        // Sizes scale with screen height: a 1792 px screen gives 1792 × 97 / 896 = 194 px tall and
        // 194 × 55 / 97 = 110 px wide, using integer division.
        holder.itemView.getLayoutParams().height = ScreenUtils.getScreenHeight() * 97 / 896;
        holder.itemView.getLayoutParams().width = holder.itemView.getLayoutParams().height * 55 / 97;

        // With nothing selected, whichever item binds first becomes the selection.
        if (StringUtils.isEmpty(selectedPicture)) {
            selectedPicture = item.getFullPicture();
            holder.setGone(R.id.ll_select, true);
        } else {
            if (selectedPicture.equals(item.getFullPicture())) {
                holder.setGone(R.id.ll_select, true);
            } else {
                holder.setGone(R.id.ll_select, false);
            }
        }
        Glide.with(mContext).load(item.getFullPicture()).into((ImageView) holder.getView(R.id.img_bg));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener a click does nothing, and the selection does not change.
                if (selectionBgListener != null) {
                    if (useFullPicture) {//获取大图
                        // The position is read at click time and is RecyclerView.NO_POSITION (-1)
                        // if the row is no longer in the adapter.
                        selectionBgListener.getSelectionBg(holder.getAdapterPosition(), item.getId(), item.getFullPicture());
                    } else {//获取小图
                        selectionBgListener.getSelectionBg(holder.getAdapterPosition(), item.getId(), item.getHalfPicture());
                    }
                    // The full picture is stored even when the half picture was reported, because
                    // the mark compares full pictures.
                    selectedPicture = item.getFullPicture();
                    // Rebinds every row so the previous selection loses its mark and the clicked
                    // one gains it.
                    notifyDataSetChanged();
                }
            }
        });
    }

    public interface OnSelectionBgListener {

        /**
         * 获取选择背景图
         *
         * @param position 选择的位置
         * @param posterId 海报id
         * @param picture  默认大图
         */
        void getSelectionBg(int position, int posterId, String picture);
    }

}
