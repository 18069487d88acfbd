/*
 * Binds industry hot-product channels as list rows and sends a tap either to a login screen or to
 * the channel's subscription screen. When infiniteScroll is on and there is data, getItemCount
 * reports Integer.MAX_VALUE. getItem, getChannelAt and getItemViewType then fold each position
 * back into the real data with a modulo, so the list seems endless. convert casts each item to
 * ChannelBean for bindChannel, which sets the badge, background, name and a click listener.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milalin.lib.ans.AnsAgent;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.model.IndustryHotProductModel.ChannelBean;
import com.taldelia.shihuatong.ui.activity.FastLoginActivity;
import com.taldelia.shihuatong.ui.activity.LoginActivity;
import com.taldelia.shihuatong.ui.activity.SubscribeProductActivity;
import com.taldelia.shihuatong.utils.KvUtils;
import com.taldelia.shihuatong.utils.Tools;

public class IndustryHotproductAdapter extends BaseQuickAdapter {
    private BaseMvpActivity activity;
    /**
     * Public and true by default, so a new adapter scrolls endlessly as soon as it has data; false
     * makes getItemCount report the plain data size.
     */
    public boolean infiniteScroll = true;

    public void setInfiniteScroll(boolean infiniteScroll) {
        this.infiniteScroll = infiniteScroll;
    }


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindChannel(helper, (ChannelBean) item);
    }

    /**
     * Goes through getChannelAt, so a position larger than the data still maps onto a real
     * channel.
     */
    @Override
    public Object getItem(int position) {
        return getChannelAt(position);
    }

    /**
     * The activity is kept only to pass to the analytics click tracker.
     */
    public IndustryHotproductAdapter(BaseMvpActivity activity) {
        super(R.layout.item_industry_hotproduct);
        this.activity=activity;
    }

    protected void bindChannel(BaseViewHolder viewHolder, final ChannelBean channel) {
        if (channel != null) {
            // Show types 1 and 2 make the sign image visible (setGone with true shows it) and pick
            // the "new" or "hot" icon and background. Any other value hides the sign and uses the
            // general background.
            if (channel.getShowType() == 1) {
                viewHolder.setGone(R.id.image_sign, true);
                viewHolder.setImageResource(R.id.image_sign, R.drawable.icon_hotproduct_new_sign);
                viewHolder.setBackgroundRes(R.id.ll_bg,R.drawable.bg_hotproduct_newsign_3dp);
            } else if (channel.getShowType() == 2) {
                viewHolder.setGone(R.id.image_sign, true);
                viewHolder.setImageResource(R.id.image_sign, R.drawable.icon_hotproduct_hot_sign);
                viewHolder.setBackgroundRes(R.id.ll_bg,R.drawable.bg_hotproduct_hotsign_3dp);
            } else {
                viewHolder.setGone(R.id.image_sign, false);
                viewHolder.setBackgroundRes(R.id.ll_bg,R.drawable.bg_hotproduct_generalsign_3dp);
            }
            viewHolder.setText(R.id.tv_name, channel.getName() + "");
            // The listener is set on every bind, so a recycled row always acts on the channel it
            // currently shows.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String s = KvUtils.getString(mContext, "SP_ACCESS_TOKEN");
                    // An empty saved access token means no one is signed in, so the tap opens a
                    // login screen instead of the product page.
                    if (StringUtils.isEmpty(s)) {
                        Intent intent = new Intent();
                        if (Tools.isFastLoginSupported(mContext)) {
                            intent.setClass(mContext, FastLoginActivity.class);
                        } else {
                            intent.setClass(mContext, LoginActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("IS_LOGIN_HOME_PAGE", true);
                            intent.putExtras(bundle);
                        }
                        mContext.startActivity(intent);
                    } else {
                        // Signed-in taps are tracked first; then SubscribeProductActivity starts
                        // with the channel name and id as extras.
                        AnsAgent.trackButtonClick(activity, String.valueOf(channel.getId()), channel.getName(), "11", "行业列表", "1");
                        //行业列表-点击
                        Bundle bundle = new Bundle();
                        bundle.putString("productName", channel.getName() + "");
                        bundle.putLong("channelId", channel.getId());
                        Intent intent = new Intent(mContext, SubscribeProductActivity.class);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Example: 3 channels with infiniteScroll on give Integer.MAX_VALUE; with it off they give
        // 3, and a null or empty list gives 0.
        if (infiniteScroll && mData != null && !mData.isEmpty())
            return Integer.MAX_VALUE;
        else
            return mData == null ? 0 : mData.size();
    }

    public ChannelBean getChannelAt(int position) {
        // Example: with 5 channels, position 12 becomes 12 % 5 = 2, the third channel.
        position %= getData().size();
        return (ChannelBean) getData().get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Headers count along with the data, so the folded position stays in a range the base
        // adapter knows. For example, 1 header and 4 items give 5, so position 13 becomes 3. The
        // floor of 1 keeps the modulo from dividing by zero.
        int realCount = getHeaderLayoutCount() + getData().size();
        if (realCount <= 0) {
            realCount = 1;
        }
        position %= realCount;
        return super.getItemViewType(position);
    }
}
