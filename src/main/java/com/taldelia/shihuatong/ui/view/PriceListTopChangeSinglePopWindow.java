/*
 * Attached popup that lets the user switch the price list between style 1 (card row) and style 2
 * (list row). On create it reads the stored choice from KvUtils under SP_PRICE_LIST_STYLE,
 * defaulting to 1, and paints both rows through setStyleView. A row tap goes through selectStyle,
 * which persists a changed choice, tells the listener and closes the popup.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lxj.xpopup.core.AttachPopupView;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.cache.FontManager;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.KvUtils;

public class PriceListTopChangeSinglePopWindow extends AttachPopupView {

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Must be set before the user taps a style other than the one shown, since selectStyle calls
     * it with no null check.
     */
    private OnItemSelectedListener listener;

    public interface OnItemSelectedListener {
        void onItemSelected(int selectedStyle);
    }

    private ImageView cardIcon;
    private FontTextView cardText;
    private ImageView cardSelected;

    private ImageView listIcon;
    private FontTextView listText;
    private ImageView listSelected;

    /**
     * Style last painted, written only by setStyleView, so selectStyle can tell a repeat tap from
     * a change.
     */
    private int style;
    private Context context;

    public PriceListTopChangeSinglePopWindow(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        cardIcon = findViewById(R.id.iv_card_icon);
        cardText = findViewById(R.id.tv_card_text);
        cardSelected = findViewById(R.id.iv_card_selected);

        listIcon = findViewById(R.id.iv_list_icon);
        listText = findViewById(R.id.tv_list_text);
        listSelected = findViewById(R.id.iv_list_selected);

        // The six views must be looked up first because setStyleView writes to all of them; a
        // stored value other than 1 or 2 leaves both rows unhighlighted.
        setStyleView(KvUtils.getInt(context, "SP_PRICE_LIST_STYLE", 1));

        findViewById(R.id.ll_card).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectStyle(1);
            }
        });
        findViewById(R.id.ll_list).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectStyle(2);
            }
        });

    }

    private void selectStyle(int selectedStyle) {
        // Tapping the style already shown only closes the popup, with no write to storage and no
        // listener call.
        if (selectedStyle == style) {
            dismiss();
        } else {
            // Repaint, persist, then notify, so the stored value is already updated when the
            // listener runs; e.g. showing 1 and tapping list gives setStyleView(2), stored 2,
            // onItemSelected(2).
            setStyleView(selectedStyle);
            KvUtils.putInt(context, "SP_PRICE_LIST_STYLE", selectedStyle);
            listener.onItemSelected(selectedStyle);
            dismiss();
        }
    }

    /**
     * A row is highlighted only when its number matches: the yes icon, FontManager typeface 2 and
     * a visible check, against the no icon, typeface 1 and an INVISIBLE check that still keeps its
     * space.
     */
    private void setStyleView(int selectedStyle) {
        style = selectedStyle;
        cardIcon.setImageResource(selectedStyle == 1 ? R.drawable.icon_price_list_change_top_card_yes : R.drawable.icon_price_list_change_top_card_no);
        cardText.setTypeface(FontManager.getInstance().getTypeface(selectedStyle == 1 ? 2 : 1));
        cardSelected.setVisibility(selectedStyle == 1 ? VISIBLE : INVISIBLE);
        listIcon.setImageResource(selectedStyle == 2 ? R.drawable.icon_price_list_change_top_list_yes : R.drawable.icon_price_list_change_top_list_no);
        listText.setTypeface(FontManager.getInstance().getTypeface(selectedStyle == 2 ? 2 : 1));
        listSelected.setVisibility(selectedStyle == 2 ? VISIBLE : INVISIBLE);
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_price_list_change_top;
    }
}
