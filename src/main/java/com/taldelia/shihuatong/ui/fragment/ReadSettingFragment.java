/*
 * Lets the user pick two reading preferences, a card column layout and an information list style,
 * each stored as 0 or 1 under its own KvUtils key. initViewsAndEvents reads both saved values and
 * paints the current selection. Each tap in onViewClicked then updates the in-memory mode,
 * persists it, repaints that pair of options and posts an EBReadSettingUpdate on the default
 * EventBus for any subscribers. The two update methods are the only code that restyles the option
 * views, and for mode 0 or 1 each one paints both options of its pair so exactly one looks
 * selected.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseMvpFragment;
import com.taldelia.shihuatong.model.EBReadSettingUpdate;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.KvUtils;

import org.greenrobot.eventbus.EventBus;

public class ReadSettingFragment extends BaseMvpFragment {
    @BindView(R.id.iv_cb_column_vertical)
    ImageView            ivCbColumnVertical;
    @BindView(R.id.tv_column_vertical)
    FontTextView         tvColumnVertical;
    @BindView(R.id.iv_column_vertical)
    ImageView            ivColumnVertical;
    @BindView(R.id.ll_column_vertical)
    ConstraintLayout     llColumnVertical;
    @BindView(R.id.iv_cb_column_land)
    ImageView            ivCbColumnLand;
    @BindView(R.id.tv_column_land)
    FontTextView         tvColumnLand;
    @BindView(R.id.iv_column_land)
    ImageView            ivColumnLand;
    @BindView(R.id.ll_column_land)
    ConstraintLayout     llColumnLand;
    @BindView(R.id.tv_style_title_list)
    FontTextView         tvStyleTitleList;
    @BindView(R.id.ll_style_title_list)
    LinearLayout         llStyleTitleList;
    @BindView(R.id.tv_style_summary)
    FontTextView         tvStyleSummary;
    @BindView(R.id.ll_style_summary)
    LinearLayout         llStyleSummary;

    /**
     * These in-memory copies of the stored values start at 0 and are overwritten from storage in
     * initViewsAndEvents, which also uses 0 as the default when nothing has been saved.
     */
    private int  columnMode = 0;
    private int  styleMode = 0;

    public static ReadSettingFragment newInstance() {
        return new ReadSettingFragment();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_subscribe_column_read;
    }

    @Override
    protected void initViewsAndEvents() {
        // A stored value other than 0 or 1 is kept in the field, but the views then stay as the
        // layout defines them, because both update methods ignore other values.
        columnMode = KvUtils.getInt(mContext, "SP_READ_SETTING_COLUMN_MODE", 0);
        styleMode = KvUtils.getInt(mContext, "SP_READ_SETTING_INFO_STYLE", 0);
        // For example, with a stored column mode of 1, updateColumnMode(1) gives the landscape
        // card the selected background, check mark, selected icon and brand-colour text, and gives
        // the vertical card the normal versions of each.
        updateColumnMode(columnMode);
        updateStyleMode(styleMode);
    }

    /**
     * No data is loaded by page here; the screen's state comes entirely from the two stored ints.
     */
    @Override
    public void requestData(int page) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @OnClick({
            R.id.ll_column_vertical,
            R.id.ll_column_land,
            R.id.ll_style_title_list,
            R.id.ll_style_summary,
    })
    public void onViewClicked(View view) {
        // Each case sets the mode, persists it, repaints and posts the event, so tapping the
        // option that is already selected repeats all of this and subscribers still receive an
        // event.
        switch (view.getId()) {
            case R.id.ll_column_vertical:
                columnMode = 0;
                updateColumnMode(columnMode);
                // The column cases write to storage after repainting, while the style cases write
                // first; either order leaves the view, the field and the stored value in agreement
                // before the event is posted.
                KvUtils.putInt(mContext, "SP_READ_SETTING_COLUMN_MODE", columnMode);
                // the open product pages swap their column layout on this
                EventBus.getDefault().post(new EBReadSettingUpdate());
                break;
            case R.id.ll_column_land:
                columnMode = 1;
                updateColumnMode(columnMode);
                KvUtils.putInt(mContext, "SP_READ_SETTING_COLUMN_MODE", columnMode);
                EventBus.getDefault().post(new EBReadSettingUpdate());
                break;
            case R.id.ll_style_title_list:
                styleMode = 0;
                KvUtils.putInt(mContext, "SP_READ_SETTING_INFO_STYLE", styleMode);
                updateStyleMode(styleMode);
                EventBus.getDefault().post(new EBReadSettingUpdate());
                break;
            case R.id.ll_style_summary:
                styleMode = 1;
                KvUtils.putInt(mContext, "SP_READ_SETTING_INFO_STYLE", styleMode);
                updateStyleMode(styleMode);
                EventBus.getDefault().post(new EBReadSettingUpdate());
                break;
        }
    }

    /**
     * 切换卡片显示方式
     *
     * @param mode 0 竖版，1 横版
     */
    private void updateColumnMode(int mode) {
        // Each branch sets all eight properties of both cards, so switching from 1 to 0 leaves no
        // selected styling behind on the landscape card.
        switch (mode) {
            case 0:
                llColumnVertical.setBackgroundResource(R.drawable.bg_read_setting_mode_selected);
                llColumnLand.setBackgroundResource(R.drawable.bg_read_setting_mode_normal);
                ivCbColumnVertical.setVisibility(View.VISIBLE);
                // GONE rather than INVISIBLE means the hidden check mark takes up no space in its
                // card.
                ivCbColumnLand.setVisibility(View.GONE);
                ivColumnVertical.setImageResource(R.drawable.icon_column_mode_selected);
                ivColumnLand.setImageResource(R.drawable.icon_column_mode_unselected);
                tvColumnVertical.setTextColor(ContextCompat.getColor(mContext, R.color.brand_color));
                tvColumnLand.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_primary));
                break;
            case 1:
                llColumnVertical.setBackgroundResource(R.drawable.bg_read_setting_mode_normal);
                llColumnLand.setBackgroundResource(R.drawable.bg_read_setting_mode_selected);
                ivCbColumnVertical.setVisibility(View.GONE);
                ivCbColumnLand.setVisibility(View.VISIBLE);
                ivColumnVertical.setImageResource(R.drawable.icon_column_mode_unselected);
                ivColumnLand.setImageResource(R.drawable.icon_column_mode_selected);
                tvColumnVertical.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_primary));
                tvColumnLand.setTextColor(ContextCompat.getColor(mContext, R.color.brand_color));
                break;
            // An unknown mode changes nothing and leaves whatever styling was last applied.
            default:
                break;
        }
    }

    /**
     * 切换显示模式
     *
     * @param mode 0 标题列表，1，摘要
     */
    private void updateStyleMode(int mode) {
        // Unlike the column pair, the style options have no check mark or icon, so only the
        // background and text colour mark the selection.
        switch (mode) {
            case 0:
                llStyleTitleList.setBackgroundResource(R.drawable.bg_read_setting_mode_selected);
                llStyleSummary.setBackgroundResource(R.drawable.bg_read_setting_mode_normal);
                tvStyleTitleList.setTextColor(ContextCompat.getColor(mContext, R.color.brand_color));
                tvStyleSummary.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_primary));
                break;
            case 1:
                llStyleTitleList.setBackgroundResource(R.drawable.bg_read_setting_mode_normal);
                llStyleSummary.setBackgroundResource(R.drawable.bg_read_setting_mode_selected);
                tvStyleTitleList.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_primary));
                tvStyleSummary.setTextColor(ContextCompat.getColor(mContext, R.color.brand_color));
                break;
            default:
                break;
        }
    }
}
