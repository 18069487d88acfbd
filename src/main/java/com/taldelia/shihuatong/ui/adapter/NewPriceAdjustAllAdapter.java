/*
 * Lists ArticlesBean items with the current keyword highlighted in the title and a time label
 * whose text and colour depend on how recent the item is. The title gets its read-state colour
 * after its highlighted text is set. The time is built from the item's timestamp string parsed as
 * a long.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.baselib.utils.DateUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.ArticlesBean;
import com.taldelia.shihuatong.utils.ReadArticalUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NewPriceAdjustAllAdapter extends BaseQuickAdapter {

    /**
     * Search term, matched literally; setKeyword changes it and every bind reads it.
     */
    private String keyword = "";

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindArticle(helper, (ArticlesBean) item);
    }

    public NewPriceAdjustAllAdapter() {
        super(R.layout.item_new_price_adjust_all);
    }

    /**
     * 在适配器中写入资源
     */
    protected void bindArticle(BaseViewHolder helper, ArticlesBean item) {
        helper.setText(R.id.tv_title, highlightKeyword(ContextCompat.getColor(mContext, R.color.brand_color), item.getTitle(), keyword));
        TextView viewTitle = helper.getView(R.id.tv_title);
        ReadArticalUtils.setArticleTextColor(mContext, item.getId(), viewTitle);
        // getTimeStamp must hold a decimal long; otherwise Long.valueOf throws
        // NumberFormatException.
        String date = DateUtils.formatDateTime(Long.valueOf(item.getTimeStamp()));
        // The year is the text before the first '-' of the current date string.
        int year = Integer.parseInt(DateUtils.getCurrentDate().split("-")[0]);
        // Items from today show the short time in the brand colour. Other items from this year
        // show the short time in the secondary colour. Older items show the date in the secondary
        // colour.
        if (DateUtils.getDatePart(date).equals(DateUtils.getCurrentDate())) {
            helper.setText(R.id.tv_time, DateUtils.formatShortTime(Long.valueOf(item.getTimeStamp())));
            helper.setTextColor(R.id.tv_time, ContextCompat.getColor(mContext, R.color.brand_color));
        } else if (DateUtils.getYear(date) == year) {
            helper.setText(R.id.tv_time, DateUtils.formatShortTime(Long.valueOf(item.getTimeStamp())));
            helper.setTextColor(R.id.tv_time, ContextCompat.getColor(mContext, R.color.text_color_secondary));
        } else {
            helper.setText(R.id.tv_time, DateUtils.formatDate(Long.valueOf(item.getTimeStamp())));
            helper.setTextColor(R.id.tv_time, ContextCompat.getColor(mContext, R.color.text_color_secondary));
        }
    }

    private SpannableString highlightKeyword(final int highlightColor, String target, String keyword) {
        SpannableString spannableString = new SpannableString(target);
        // 关键字按字面匹配，忽略大小写
        Pattern pattern = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(spannableString);
        // Each literal, case-insensitive match gets its own colour span; keyword "oil" in "Oil and
        // oil" colours both words.
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            spannableString.setSpan(new ForegroundColorSpan(highlightColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
