/*
 * Shows the subscribed price products as one list grouped under initial-letter headers, with a
 * side letter bar for jumping, and hands the picked id and name back to the caller through
 * setResult. setupViews wires the adapter, the scroll-to-letter sync and the letter bar, then
 * requestData asks the presenter for the list. The presenter answers through
 * getSubscribeBreedsList, which copies the data into breedList, and buildItems flattens it into
 * header and content rows in the shared items list. Tapping the search bar passes breedList and
 * selectedId to SubscribeBreedsSearchActivity, and a result from that screen is forwarded as this
 * screen's own result.
 */
package com.taldelia.shihuatong.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.model.HomePriceTopChannelModel;
import com.taldelia.shihuatong.model.SubscribeBreedsItem;
import com.taldelia.shihuatong.presenter.ISubscribeBreedsView;
import com.taldelia.shihuatong.presenter.SubscribeBreedsPresenter;
import com.taldelia.shihuatong.ui.adapter.SubscribeBreedsAdapter;
import com.taldelia.shihuatong.ui.view.SideLetterBar;
import com.taldelia.shihuatong.utils.PinyinHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 已订阅价格产品选择列表（带首字母分组）
 */
@CreatePresenter(presenter = SubscribeBreedsPresenter.class)
public class SubscribeBreedsActivity extends BaseMvpActivity implements
        ISubscribeBreedsView, SideLetterBar.OnLetterChangeListener {



    /**
     * Request code callers use to start this screen for a result; the two keys below name the id
     * and name extras in the returned intent, and EXTRA_SELECTED_ID is also read from the
     * launching intent.
     */
    public static final int REQUEST_CODE = 1001;
    public static final String EXTRA_SELECTED_ID = "selected_id";

    public static final String EXTRA_SELECTED_NAME = "selected_name";

    /**
     * Flat row list shared by the adapter, the scroll listener and the letter handler, so an index
     * here is also an adapter position.
     */
    private List<SubscribeBreedsItem> items;
    private SubscribeBreedsAdapter adapter;
    private LinearLayoutManager layoutManager;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.rv_breeds)
    RecyclerView rvBreeds;
    @BindView(R.id.side_letter_bar)
    SideLetterBar sideLetterBar;
    @BindView(R.id.et_search)
    TextView etSearch;
    @BindView(R.id.search_ll)
    LinearLayout llSearch;
    @BindView(R.id.fl_letter_tip)
    FrameLayout flLetterTip;
    @BindView(R.id.tv_letter_tip)
    TextView tvLetterTip;


    /**
     * Id of the currently chosen product, read from the launching intent; it marks the matching
     * row and is passed on to the search screen.
     */
    private String selectedId;

    @PresenterVariable
    private SubscribeBreedsPresenter presenter;

    /**
     * Stays null until the presenter delivers data, so opening search before that sends no list
     * and the search screen starts with nothing to match.
     */
    private List<HomePriceTopChannelModel> breedList;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_subscribe_breeds;
    }

    @Override
    protected void initViewsAndEvents() {
        setupViews();
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    private void setupViews() {
        tvTitle.setText("已订阅价格产品选择");

        layoutManager = new LinearLayoutManager(this);
        rvBreeds.setLayoutManager(layoutManager);
        items = new ArrayList<>();
        // The adapter is built on the same items instance that buildItems later clears and
        // refills.
        adapter = new SubscribeBreedsAdapter(R.layout.item_subscribe_breeds, items);
        rvBreeds.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Header rows are skipped; only a content row ends the screen with a result.
                SubscribeBreedsItem item = items.get(position);
                if (item.isTitle()) {
                    return;
                }

                Intent intent = new Intent();
                intent.putExtra(EXTRA_SELECTED_ID, item.getId());
                intent.putExtra(EXTRA_SELECTED_NAME, item.getName());
                setResult(RESULT_OK, intent);
                finish();
            }

        });


        rvBreeds.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Walks back from the first visible row to the nearest header and highlights its
                // letter. For example, with rows 0 = header "A", 1 and 2 = products and 3 = header
                // "B", a first visible row of 2 checks 2, 1, 0 and picks "A".
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                // The position is -1 when nothing is laid out, and it can exceed items right after
                // the list is rebuilt.
                if (firstVisibleItemPosition < 0 || firstVisibleItemPosition >= items.size()) {
                    return;
                }

                String firstTitle = null;
                for (int i = firstVisibleItemPosition; i >= 0; i--) {
                    SubscribeBreedsItem item = items.get(i);
                    if (item.isTitle()) {
                        firstTitle = item.getTitle();
                        break;
                    }
                }

                // Stays null when no header sits at or above the row, and then the bar keeps its
                // current letter.
                if (firstTitle != null) {
                    sideLetterBar.setCurrentLetter(firstTitle);
                }
            }
        });


        sideLetterBar.setOnLetterChangeListener(this);
        // The search field takes no input here; searching happens in the separate screen opened
        // from search_ll.
        etSearch.setFocusable(false);
        etSearch.setClickable(false);

        requestData(0);
    }

    @Override
    public void requestData(int pageIndex) {
        // selectedId is read again from the intent on each request, before the presenter call
        // whose result buildItems uses to mark the selected row.
        selectedId = getIntent().getStringExtra(EXTRA_SELECTED_ID);
        presenter.getSubscribeBreedsList();
    }

    @OnClick({R.id.imb_back, R.id.search_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imb_back:
                finish();
                break;
            case R.id.search_ll:
                Bundle bundle = new Bundle();
                // The cast holds because breedList is either null or the ArrayList built in
                // getSubscribeBreedsList.
                bundle.putSerializable(SubscribeBreedsSearchActivity.EXTRA_DATA_LIST, (Serializable) breedList);
                bundle.putString(SubscribeBreedsSearchActivity.EXTRA_SELECTED_ID, selectedId);
                readyGoForResult(SubscribeBreedsSearchActivity.class, SubscribeBreedsSearchActivity.REQUEST_CODE, bundle);
                break;
        }
    }

    @Override
    public void getSubscribeBreedsList(List<HomePriceTopChannelModel> breedList) {
        // The copy is an ArrayList, which the Serializable cast in onClick relies on.
        this.breedList = new ArrayList<>(breedList);
        buildItems(this.breedList);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the search screen are handled. A pick there is re-sent under this
        // screen's keys, so the caller gets the same extras as for a direct pick. A cancel leaves
        // this screen open.
        if (requestCode == SubscribeBreedsSearchActivity.REQUEST_CODE) {
            if (resultCode == RESULT_OK && data != null) {
                String id = data.getStringExtra(SubscribeBreedsSearchActivity.EXTRA_RESULT_ID);
                String name = data.getStringExtra(SubscribeBreedsSearchActivity.EXTRA_RESULT_NAME);

                Intent intent = new Intent();
                intent.putExtra(EXTRA_SELECTED_ID, id);
                intent.putExtra(EXTRA_SELECTED_NAME, name);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }


    /**
     * Starts a new header whenever a breed's initial letter differs from the previous breed's.
     * Grouping is only contiguous when breeds arrive ordered by that letter: "A","A","B" yields
     * header A, two rows, header B, one row, while "A","B","A" gives a second A header.
     */
    private void buildItems(List<HomePriceTopChannelModel> breeds) {
        items.clear();
        if (breeds == null || breeds.isEmpty()) {
            // The cleared list is still pushed, so rows from an earlier load disappear.
            adapter.setNewData(items);
            return;
        }


        String currentTitle = "";
        for (HomePriceTopChannelModel breed : breeds) {
            String title = toInitialLetter(breed.getName());
            if (!title.equals(currentTitle)) {
                currentTitle = title;
                items.add(SubscribeBreedsItem.createTitle(currentTitle));
            }
            items.add(SubscribeBreedsItem.createContent(breed.getId(), breed.getName(), breed.getId().equals(selectedId)));
        }

        adapter.setNewData(items);
    }

    private String toInitialLetter(String name) {
        // Header text is exactly this helper's output, and it must equal the letters SideLetterBar
        // reports for onLetterChange to find a header.
        return PinyinHelper.getFirstLetter(name);
    }

    @Override
    public void onLetterChange(String letter) {
        tvLetterTip.setText(letter);
        flLetterTip.setVisibility(View.VISIBLE);
        // Linear scan for the first header matching the letter, scrolled flush to the top with
        // offset 0. If no header matches, the tip still shows but the list does not move.
        for (int i = 0; i < items.size(); i++) {
            SubscribeBreedsItem item = items.get(i);
            if (item.isTitle() && letter.equals(item.getTitle())) {
                layoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }

    @Override
    public void onLetterTouchEnd() {
        // Hides the letter tip that onLetterChange shows once touching the bar ends.
        flLetterTip.setVisibility(View.GONE);
    }



}
