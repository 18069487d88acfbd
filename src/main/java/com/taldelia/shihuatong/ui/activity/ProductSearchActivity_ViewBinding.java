/*
 * Binds the search screen's views to the activity's fields and sends clicks on the delete area,
 * both back controls and the search button to onViewClicked. Each lookup fails at once if a view
 * is missing or has the wrong type. unbind reverses the binding: it clears the fields and click
 * listeners, and it can run only once.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.foldflowlayout.FlowContentLayout;

public class ProductSearchActivity_ViewBinding implements Unbinder {
  private ProductSearchActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View deleteInputView;

  private View backImageView;

  private View searchFilterView;

  private View backTextView;

  /**
   * Uses the window's decor view as the root, so the content view must already be set when this is
   * called.
   */
  public ProductSearchActivity_ViewBinding(ProductSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductSearchActivity_ViewBinding(final ProductSearchActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // rl_del is both a bound field and a click target, so it is looked up once and then cast to
    // the field's type.
    view = Utils.findRequiredView(source, R.id.rl_del, "field 'rlDeleteInput' and method 'onViewClicked'");
    target.rlDeleteInput = Utils.castView(view, R.id.rl_del, "field 'rlDeleteInput'", RelativeLayout.class);
    deleteInputView = view;
    // ButterKnife's debouncing listener drops a click that comes right after another, so a quick
    // double tap on the delete area runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivClearHistory = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClearHistory'", AppCompatImageView.class);
    target.llSearchHistory = Utils.findRequiredViewAsType(source, R.id.ll_search_history, "field 'llSearchHistory'", LinearLayout.class);
    target.fclHistory = Utils.findRequiredViewAsType(source, R.id.fcl_history, "field 'fclHistory'", FlowContentLayout.class);
    view = Utils.findRequiredView(source, R.id.imb_back, "method 'onViewClicked'");
    backImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_searchfilter, "method 'onViewClicked'");
    searchFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    backTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ProductSearchActivity target = this.target;
    // A second call throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etSearch = null;
    target.recyclerView = null;
    target.rlDeleteInput = null;
    target.ivClearHistory = null;
    target.llSearchHistory = null;
    target.fclHistory = null;

    // Removing the listeners stops the views from holding the activity through target after
    // unbinding.
    deleteInputView.setOnClickListener(null);
    deleteInputView = null;
    backImageView.setOnClickListener(null);
    backImageView = null;
    searchFilterView.setOnClickListener(null);
    searchFilterView = null;
    backTextView.setOnClickListener(null);
    backTextView = null;
  }
}
