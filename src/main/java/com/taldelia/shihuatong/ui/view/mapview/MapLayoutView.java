/*
 * Lays breeds out as a vertical stack of horizontal rows. setBreedSummarizeModelList rebuilds
 * every child: it opens a new row at each multiple of COLUMNS and adds one weighted text box per
 * breed. Each box captures its own breed, so a tap reports the model it shows to whichever
 * listener is set at tap time.
 */
package com.taldelia.shihuatong.ui.view.mapview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.taldelia.baselib.device.ScreenUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.BreedSummarizeModel;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;

import java.util.List;

/**
 * The breed map of a product page: one tappable box per breed, three to a row. A tap is reported
 * to both listener methods (screens implement the one they use).
 */
public class MapLayoutView extends LinearLayout {
    private static final int COLUMNS = 3;
    private ClickListener clickListener;

    public MapLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = ScreenUtils.dpToPx(6.0F);
        setPadding(padding, padding, padding, padding);
        setBackgroundColor(ContextCompat.getColor(context, R.color.bg_color_page_secondary));
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setBreedSummarizeModelList(List<BreedSummarizeModel> breeds) {
        removeAllViews();
        LinearLayout row = null;
        // An empty list leaves the view empty, since removeAllViews has already run.
        for (int i = 0; i < breeds.size(); i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                // The weight sum is fixed at COLUMNS, so a short last row keeps its cells a third
                // wide and leaves the rest blank; e.g. 7 breeds give rows of 3, 3 and 1.
                row.setWeightSum(COLUMNS);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            // row is never null here: index 0 is a multiple of COLUMNS, so a row exists before the
            // first cell is added.
            row.addView(breedView(breeds.get(i)), cellParams());
        }
    }

    private LayoutParams cellParams() {
        // Width 0 with weight 1 shares each row's width equally among its cells, after the 4 dp
        // margins.
        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        int margin = ScreenUtils.dpToPx(4.0F);
        params.setMargins(margin, margin, margin, margin);
        return params;
    }

    private View breedView(final BreedSummarizeModel breed) {
        FontTextView textView = new FontTextView(getContext());
        textView.setText(breed.varietiesName);
        textView.setGravity(Gravity.CENTER);
        // Single line, so every box in a row keeps one line of text.
        textView.setSingleLine(true);
        int padding = ScreenUtils.dpToPx(8.0F);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_primary));
        textView.setBackgroundResource(R.drawable.bg_search_history);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // One tap runs both methods; each does nothing unless the screen overrides it.
                if (clickListener != null) {
                    clickListener.onBreedClick(breed);
                    clickListener.onItemClick(breed);
                }
            }
        });
        return textView;
    }

    public interface ClickListener {
        default void onBreedClick(BreedSummarizeModel breedSummarizeModel) {
        }

        default void onItemClick(BreedSummarizeModel bean) {
        }
    }
}
