/*
 * Binds home shortcut cards. Each card and its icon are sized from the screen width, and each card
 * shows a name, an icon, an English-name image and a diagonal gradient built from the bean's start
 * and end colours.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.baselib.device.ScreenUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.HomeTopCardBean;

/**
 *  首页 选项 adapter
 */
public class HomeTopCardAdapter extends BaseQuickAdapter<HomeTopCardBean, BaseViewHolder> {

    public HomeTopCardAdapter() {
        super(R.layout.item_home_top_card);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HomeTopCardBean homeTopCardBean) {
        bindItem(baseViewHolder, homeTopCardBean);
    }

    protected void bindItem(BaseViewHolder baseViewHolder, HomeTopCardBean homeTopCardBean) {
        CardView cv_root = baseViewHolder.getView(R.id.cv_root);
        ViewGroup.LayoutParams layoutParams = cv_root.getLayoutParams();
        // The card width is 80/414 of the screen width, and the height keeps an 80:65 ratio, using
        // integer division. On a 1080px screen, 86400/414 gives 208 wide, and 208*65/80 gives 169
        // high.
        layoutParams.width = ScreenUtils.getScreenWidth() * 80 / 414;
        layoutParams.height = layoutParams.width * 65 / 80;

        ImageView iv = baseViewHolder.getView(R.id.iv);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) iv.getLayoutParams();
        // The icon is 50.72/414 of the screen width, with its height at the 50.72:43.48 ratio,
        // each truncated to int. On 1080px that gives 132 wide and 113 high.
        params.width = (int) (ScreenUtils.getScreenWidth()* 50.72 / 414);
        params.height = (int) (params.width* 43.48 / 50.72);

        baseViewHolder.setText(R.id.tv_name, homeTopCardBean.getName());
        baseViewHolder.setImageResource(R.id.iv, homeTopCardBean.getImgRes());
        baseViewHolder.setImageResource(R.id.iv_en_name, homeTopCardBean.getEnNameImgRes());


        int[] colors = new int[]{
                homeTopCardBean.getBgStartColor(),
                homeTopCardBean.getBgEndColor()

        };
        // The gradient runs from the top-left corner (start colour) to the bottom-right corner
        // (end colour).
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors);

        baseViewHolder.getView(R.id.bg).setBackground(gd);
    }

}
