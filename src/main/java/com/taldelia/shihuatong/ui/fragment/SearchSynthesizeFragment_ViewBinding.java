/*
 * Connects SearchSynthesizeFragment's twelve annotated view fields to views in the source layout
 * and routes clicks on the three more views to its onClick; unbind undoes both. Each lookup is
 * required, so a missing id or a view of another type fails at binding time with a message naming
 * the field. The constructor must run first, and unbind may be called only once.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.ProductFlowLayout;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;

public class SearchSynthesizeFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a repeated unbind is detected.
   */
  private SearchSynthesizeFragment target;

  /**
   * Kept only so that unbind can remove the click listeners installed on these views.
   */
  private View viewProductMore;

  private View viewArticleMore;

  private View viewPriceMore;

  public SearchSynthesizeFragment_ViewBinding(final SearchSynthesizeFragment target,
      View source) {
    this.target = target;

    View view;
    // The same found view is cast into the field and also given the click listener, so field and
    // listener always refer to one view.
    view = Utils.findRequiredView(source, R.id.tv_product_more, "field 'tvProductMore' and method 'onClick'");
    target.tvProductMore = Utils.castView(view, R.id.tv_product_more, "field 'tvProductMore'", FontTextView.class);
    viewProductMore = view;
    // DebouncingOnClickListener turns rapid repeated taps into a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llProduct = Utils.findRequiredViewAsType(source, R.id.ll_product, "field 'llProduct'", LinearLayout.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_price_more, "field 'tvPriceMore' and method 'onClick'");
    target.tvPriceMore = Utils.castView(view, R.id.tv_price_more, "field 'tvPriceMore'", FontTextView.class);
    viewPriceMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvPrice = Utils.findRequiredViewAsType(source, R.id.rv_price, "field 'rvPrice'", RecyclerView.class);
    target.rvArticle = Utils.findRequiredViewAsType(source, R.id.rv_article, "field 'rvArticle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_article_more, "field 'llArticleMore' and method 'onClick'");
    target.llArticleMore = Utils.castView(view, R.id.ll_article_more, "field 'llArticleMore'", LinearLayout.class);
    viewArticleMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llArticle = Utils.findRequiredViewAsType(source, R.id.ll_article, "field 'llArticle'", LinearLayout.class);
    target.nsvSynthesize = Utils.findRequiredViewAsType(source, R.id.nsv_synthesize, "field 'nsvSynthesize'", NestedScrollView.class);
    target.pflProduct = Utils.findRequiredViewAsType(source, R.id.pfl_product, "field 'pflProduct'", ProductFlowLayout.class);
    target.tvEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tvEmptyText'", FontTextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchSynthesizeFragment target = this.target;
    // Throws if the bindings were already cleared, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProductMore = null;
    target.llProduct = null;
    target.llPrice = null;
    target.tvPriceMore = null;
    target.rvPrice = null;
    target.rvArticle = null;
    target.llArticleMore = null;
    target.llArticle = null;
    target.nsvSynthesize = null;
    target.pflProduct = null;
    target.tvEmptyText = null;
    target.llEmpty = null;

    // Listeners are removed because each one holds a reference to the fragment through target.
    viewProductMore.setOnClickListener(null);
    viewProductMore = null;
    viewPriceMore.setOnClickListener(null);
    viewPriceMore = null;
    viewArticleMore.setOnClickListener(null);
    viewArticleMore = null;
  }
}
