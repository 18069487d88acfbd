/*
 * Binds ArticleFragment's annotated fields to views in the inflated layout and sends clicks on the
 * price button and the calendar icon to onViewClicked. Each click goes through a
 * DebouncingOnClickListener, which ignores a second click arriving right after the first. unbind
 * reverses everything, and can run only once per binding.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.CommonEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ArticleFragment_ViewBinding implements Unbinder {
  private ArticleFragment target;

  /**
   * Kept so unbind can remove the click listeners after the fragment's fields are cleared.
   */
  private View viewImbNewPrice;

  private View viewIvCalendar;

  public ArticleFragment_ViewBinding(final ArticleFragment target, View source) {
    this.target = target;

    // Each findRequired call throws at bind time if the layout lacks that id or it has the wrong
    // type, naming the field in the message.
    target.rvArticleLeft = Utils.findRequiredViewAsType(source, R.id.rv_article_left, "field 'rvArticleLeft'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", CommonEditText.class);
    target.rvArticleRight = Utils.findRequiredViewAsType(source, R.id.rv_article_right, "field 'rvArticleRight'", RecyclerView.class);
    target.srlContent = Utils.findRequiredViewAsType(source, R.id.srl_content, "field 'srlContent'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.imb_new_price, "field 'imbNewPrice' and method 'onViewClicked'");
    target.imbNewPrice = Utils.castView(view, R.id.imb_new_price, "field 'imbNewPrice'", ImageButton.class);
    viewImbNewPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
    // The calendar icon has no field; it is looked up only to attach its click listener.
    view = Utils.findRequiredView(source, R.id.iv_calendar, "method 'onViewClicked'");
    viewIvCalendar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ArticleFragment target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvArticleLeft = null;
    target.etSearch = null;
    target.rvArticleRight = null;
    target.srlContent = null;
    target.imbNewPrice = null;
    target.clRoot = null;

    viewImbNewPrice.setOnClickListener(null);
    viewImbNewPrice = null;
    viewIvCalendar.setOnClickListener(null);
    viewIvCalendar = null;
  }
}
