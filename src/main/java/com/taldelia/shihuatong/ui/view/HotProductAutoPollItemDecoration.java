/*
 * Item decoration that adds edgeSpacing before the first item's left edge and after the last
 * item's right edge; every other offset is zero.
 */
package com.taldelia.shihuatong.ui.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HotProductAutoPollItemDecoration extends RecyclerView.ItemDecoration {
    private int edgeSpacing;
    private int innerSpacing;
    private int outerSpacing;
    private int verticalSpacing;

    public HotProductAutoPollItemDecoration(int edgeSpacing, int innerSpacing, int outerSpacing, int verticalSpacing) {
        this.edgeSpacing = edgeSpacing;
        this.innerSpacing = innerSpacing;
        this.outerSpacing = outerSpacing;
        this.verticalSpacing = verticalSpacing;
    }
    /**
     * Single-value constructor; the other three fields stay at 0.
     */
    public HotProductAutoPollItemDecoration(int edgeSpacing) {
        this.edgeSpacing = edgeSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (outRect != null&&parent!=null&&state!=null) {
            // For a one-item list the first branch wins, so the lone item gets only the left
            // spacing. Example: with 5 items, position 0 gets left padding, position 4 right
            // padding, and positions 1 to 3 none.
            if (parent.getChildAdapterPosition(view)==0){
                outRect.left=edgeSpacing;
                outRect.right=0;
            }else if (parent.getChildAdapterPosition(view)==state.getItemCount()-1){
                outRect.left=0;
                outRect.right=edgeSpacing;
            }else{
                outRect.left=0;
                outRect.right=0;
            }
            outRect.bottom=0;
            outRect.top=0;
        }
    }
}
