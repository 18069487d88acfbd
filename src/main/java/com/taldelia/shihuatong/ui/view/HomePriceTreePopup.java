/*
 * Shows a bottom sheet with a product category tree laid out in a grid under category headers, and
 * returns the product the user taps. onCreate wires the close button, then initRecyclerView
 * creates the adapter over the sections list, and buildSections flattens the models into that same
 * list. A tap on a non-header row passes its id and name to the listener and closes the sheet.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.HomePriceProductTreeModel;
import com.taldelia.shihuatong.ui.adapter.PopupProductTreeAdapter;
import com.taldelia.shihuatong.utils.Tools;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 行情-商品树状结构 pop
 */
public class HomePriceTreePopup extends BottomPopupView {
    /**
     * The adapter receives this same list object when it is built, and buildSections refills it in
     * place.
     */
    private List<HomePriceProductTreeModel.SectionProduct> sections = new ArrayList<>();
    private RecyclerView recyclerView;
    private Context context;
    private PopupProductTreeAdapter adapter;
    /**
     * Kept by reference and read only when onCreate builds the sections.
     */
    private List<HomePriceProductTreeModel> models;
    private OnItemFinishListener onItemFinishListener;

    public HomePriceTreePopup(Context context, List<HomePriceProductTreeModel> models) {
        super(context);
        this.context = context;
        this.models = models;
    }

    public void setOnItemFinishListener(OnItemFinishListener onItemFinishListener) {
        this.onItemFinishListener = onItemFinishListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_home_price_tree;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.iv_close_popup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // initRecyclerView must run first, so that adapter is set when buildSections ends by
        // handing it the data.
        initRecyclerView();
        buildSections(models);
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.rv_search_result);
        WrapContentGridLayoutManager gridLayoutManager = new WrapContentGridLayoutManager(context, 4);
        adapter = new PopupProductTreeAdapter(context, sections);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Header rows carry only a category name and no product, so taps on them are
                // ignored and the sheet stays open.
                if (!Objects.requireNonNull(HomePriceTreePopup.this.adapter.getItem(position)).isHeader) {
                    HomePriceProductTreeModel.ProductBean productBean = Objects.requireNonNull(HomePriceTreePopup.this.adapter.getItem(position)).t;
                    if (onItemFinishListener != null) {
                        // The listener is called before dismiss; with no listener set, a tap on a
                        // product still closes the sheet.
                        onItemFinishListener.onItemFinish(productBean.getId(), productBean.getName());
                    }
                    dismiss();
                }
            }
        });
    }

    private void buildSections(List<HomePriceProductTreeModel> models) {
        // Cleared first so that another call replaces the entries instead of appending to them.
        sections.clear();
        List<HomePriceProductTreeModel.SectionProduct> tempSections = new ArrayList<>();
        // Example: category A with children P1 (children S1, S2) and P2 becomes header A, P1, S1,
        // S2, P2; nothing below the grandchildren is added.
        for (HomePriceProductTreeModel model : models) {
            tempSections.add(new HomePriceProductTreeModel.SectionProduct(true, model.getName()));

            List<HomePriceProductTreeModel.ProductBean> productBeans = model.getChildren();
            if (!Tools.isEmpty(productBeans)) {
                for (HomePriceProductTreeModel.ProductBean productBean : productBeans) {
                    tempSections.add(new HomePriceProductTreeModel.SectionProduct(productBean));

                    List<HomePriceProductTreeModel.ProductBean> subProductBeans = productBean.getChildren();
                    if (!Tools.isEmpty(subProductBeans)) {
                        for (HomePriceProductTreeModel.ProductBean subProductBean : subProductBeans) {
                            tempSections.add(new HomePriceProductTreeModel.SectionProduct(subProductBean));
                        }
                    }
                }
            } else {
                // a category without children is itself selectable
                tempSections.add(new HomePriceProductTreeModel.SectionProduct(new HomePriceProductTreeModel.ProductBean(model.getId(), model.getName())));
            }
        }
        // The entries are collected in a temporary list and then added to sections in one step.
        this.sections.addAll(tempSections);
        if (adapter != null) {
            adapter.setNewData(sections);
        }
    }

    /**
     * Receives the chosen product's id and name; for a category with no children these are the
     * category's own id and name.
     */
    public interface OnItemFinishListener {
        void onItemFinish(String productId, String productName);
    }
}
