/*
 * Shows a pull-to-refresh, pageable list of a shop's unexchangeable items, with an empty-state
 * view when the list is empty. The shop comes from the fragment arguments. onCreate requests the
 * first page before any view exists, and onCreateView wires the recycler, adapter and refresh
 * listener over the shared itemList. Each request goes through requestPage, and its result returns
 * through onTaskSucceeded or onTaskFailed. These rebuild itemList, update the paging state (page,
 * totalCount, responseTime, isLoadingMore) and toggle the empty view. Pull-to-refresh and
 * load-more post their work to the recycler, so it runs on the UI thread.
 */
package tw.com.valvilio.rakuemon.pocket;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import tw.com.valvilio.rakuemon.R;
import tw.com.valvilio.rakuemon.TimeUtils;
import tw.com.valvilio.rakuemon.common.API;
import tw.com.valvilio.rakuemon.common.APIBean;
import tw.com.valvilio.rakuemon.common.CommunicationBaseAsyncTask;
import tw.com.valvilio.rakuemon.memberservice.MemberIDManager;
import tw.com.valvilio.rakuemon.model.UnexChangeableListResult;
import tw.com.valvilio.rakuemon.service.model.ShopListBean;
import tw.com.valvilio.rakuemon.utility.AssetUtils;
import tw.com.valvilio.rakuemon.utility.ErrorMessageProcess;
import tw.com.valvilio.rakuemon.utility.LogUtils;
import tw.com.valvilio.rakuemon.utility.RefreshLoadMoreView;
import tw.com.valvilio.rakuemon.utility.SwipeRefreshLayoutRefreshListener;

public class UnavailableFragment extends Fragment implements CommunicationBaseAsyncTask.OnTaskFinishListener, SwipeRefreshLayoutRefreshListener {
    public static final String TAG = UnavailableFragment.class.getSimpleName();
    /**
     * Set by each newInstance call, so it holds the most recently created fragment, not
     * necessarily the one on screen.
     */
    public static UnavailableFragment instance = null;

    @BindView(R.id.rPocketItemListUnavailable_layout)
    RelativeLayout rPocketItemListUnavailableLayout;
    @BindView(R.id.main_sw_ly)
    SwipeRefreshLayout mainSwLy;
    /**
     * 無資料時顯示的view
     */
    @BindView(R.id.include_pocketShop_empty)
    View includePocketShopEmpty;
    @BindView(R.id.rylr_PocketItemListUnavailableList)
    SwipeMenuRecyclerView rylrPocketItemListUnavailableList;

    public Unbinder butterKnifeUnbinder;
    public UnavailableAdapter adapter;

    public Context context;

    public View bottomRefreshView;
    public boolean isLoadingMore = false;

    public String responseTime;
    public ShopListBean shopListBean;
    /**
     * Sent as the offset of each load-more request; starts at 1, grows after each non-empty
     * load-more page and is reset to 1 only by refreshPage.
     */
    public int page = 1;
    /**
     * Total reported by the last successful response; 0 means unknown, which skips the end-of-list
     * check in loadNextPage.
     */
    public int totalCount = 0;
    public boolean refreshing = false;

    /**
     * The adapter is given this same list instance, which the response handlers clear on a
     * first-page result and append to on load-more.
     */
    public final List<UnexChangeableListResult.DataBean.ItemListBean> itemList = new ArrayList<>();

    /**
     * Allows one automatic refresh after an expired-token error; nothing shown sets it back to
     * true.
     */
    public boolean canRetry = true;

    public UnavailableFragment() {
    }

    /**
     * Stores the shop as a parcelable argument so onCreate can read it back.
     */
    public static UnavailableFragment newInstance(ShopListBean shopListBean) {
        instance = new UnavailableFragment();
        Bundle args = new Bundle();
        args.putParcelable("shopListBean", shopListBean);
        instance.setArguments(args);
        return instance;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            shopListBean = bundle.getParcelable("shopListBean");
            // Requests the first page before the view exists; if the response arrives while
            // getView() is still null, onTaskSucceeded drops it. Without arguments no request is
            // made and shopListBean stays null.
            loadFirstPage(false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pocketitem_unavailable_child, container, false);
        butterKnifeUnbinder = ButterKnife.bind(this, view);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rylrPocketItemListUnavailableList.setLayoutManager(linearLayoutManager);

        RefreshLoadMoreView refreshLoadMoreView = new RefreshLoadMoreView(context);
        rylrPocketItemListUnavailableList.b(refreshLoadMoreView);
        rylrPocketItemListUnavailableList.setLoadMoreView(refreshLoadMoreView);
        rylrPocketItemListUnavailableList.setLoadMoreListener(loadMoreListener);
        // Inflated once here, then attached or detached as a footer by addFootBottomView and
        // removeBottomRefreshView.
        bottomRefreshView = getLayoutInflater().inflate(R.layout.bottom_refresh_view, rylrPocketItemListUnavailableList, false);

        adapter = new UnavailableAdapter(this.getContext(), itemList, shopListBean);
        rylrPocketItemListUnavailableList.setAdapter(adapter);
        mainSwLy.setOnRefreshListener(this);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        butterKnifeUnbinder.unbind();


    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    @Override
    public void onRefresh() {
        // Posting defers the refresh to the recycler's message queue on the UI thread instead of
        // running it inside the listener callback.
        rylrPocketItemListUnavailableList.post(this::refreshPage);
    }

    public final SwipeMenuRecyclerView.LoadMoreListener loadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        /**
         * Load next page.
         */
        private void loadNextPage() {

            // Example: with totalCount 45 and the adapter reporting 45 items, paging ends without
            // a request; while totalCount is 0 a request is always sent.
            if (totalCount > 0) {
                if (adapter.getItemCount() >= totalCount) {
                    rylrPocketItemListUnavailableList.loadMoreFinish(false, false);
                    return;
                }
            }

            isLoadingMore = true;
            // Sends the current page value as the offset and 20 as the limit, along with the
            // refreshing flag of the last first-page load.
            requestPage(refreshing, shopListBean.getShopId(), String.valueOf(page), String.valueOf(20 * 1), responseTime);
        }

        @Override
        public void onLoadMore() {
            rylrPocketItemListUnavailableList.post(this::loadNextPage);
        }
    };


    /**
     * Resets load-more state and totalCount, then asks for offset 0 with limit 20; page is left as
     * is, so refreshPage resets it first.
     */
    public final void loadFirstPage(Boolean refresh) {
        isLoadingMore = false;
        refreshing = refresh;
        totalCount = 0;
        requestPage(refresh, shopListBean.getShopId(), String.valueOf(0), String.valueOf(20), responseTime);
    }

    public final void addFootBottomView() {
        removeBottomRefreshView();

        // A footer count of 1 means only the load-more view is attached, so the bottom view is
        // added after it exactly once.
        if (rylrPocketItemListUnavailableList.getFooterItemCount() == 1) {

            rylrPocketItemListUnavailableList.b(bottomRefreshView);

        }
    }

    public final void removeBottomRefreshView() {
        // 除了載入更多的view之外還掛著底部view時才移除
        if (rylrPocketItemListUnavailableList.getFooterItemCount() == 2) {

            rylrPocketItemListUnavailableList.j(bottomRefreshView);
        }
    }

    /**
     * Request page.
     */
    public final void requestPage(Boolean refresh, int shopId, String offset, String limit, String responseTime) {
        APIBean apiBean = API.APIList_Rakuten._PostItemUnExchangeable.getApiBean();
        // responseTime is null until a first-page response has stored the server's value.
        apiBean.setValuePairValueArray(new String[]{
                String.valueOf(refresh),
                responseTime,
                MemberIDManager.getMemberId(),
                String.valueOf(shopId),
                offset,
                limit
        });
        API.send(apiBean, this, 1, 0, 12);
    }

    @Override
    public void onTaskFailed(List<String> commandNameList, List<String> resultList) {
        //判斷畫面是否已銷燬，如果已銷燬，則不進行後續UI回調
        if (getView() == null) {
            return;
        }

        rylrPocketItemListUnavailableList.post(this::requestPageFailedUIRefresh);
    }

    @Override
    public void onTaskSucceeded(List<String> commandNameList, List<String> resultList) {
        //判斷畫面是否已銷燬，如果已銷燬，則不進行後續UI回調
        if (getView() == null) {
            return;
        }

        // A null body counts as no data: loading is dismissed and the empty view is toggled
        // against whatever itemList already holds.
        if (resultList.get(0) == null) {
            AssetUtils.dismissLoading(null, mainSwLy);
            setIncludePocketShopCat();
            return;
        }

        Gson gson = new Gson();
        UnexChangeableListResult resultBean = null;

        String commandName = commandNameList.get(0);
        switch (commandName) {
            case "api/shopper/item/unexchangeable/list": {

                AssetUtils.dismissLoading(null, mainSwLy);

                try {
                    resultBean = gson.fromJson(resultList.get(0), UnexChangeableListResult.class);

                    Date currentTime = AssetUtils.getDataTimeNow();
                    // Inside the try, so a parse failure also skips the time sync; resultBean then
                    // stays null and the snackbar below reports the error.
                    TimeUtils.INSTANCE.syncServerTime(resultBean.getResponseTime(), currentTime.getTime());
                } catch (JsonSyntaxException ex) {
                    LogUtils.error(TAG, "JsonSyntaxException:" + ex);
                }

                if (resultBean == null) {
                    AssetUtils.showSnackbar(rPocketItemListUnavailableLayout, context.getResources().getString(R.string.api_error_message), 0);
                    return;
                }

                if (resultBean.isSuccess()) {

                    totalCount = resultBean.getData().getTotalCount();

                    List<UnexChangeableListResult.DataBean.ItemListBean> currentList = resultBean.getData().getItemList();
                    // A first-page result replaces the list and keeps the server's responseTime
                    // for later requests; a load-more result is appended, and an empty one ends
                    // paging without changing page or the adapter.
                    if (!isLoadingMore) {
                        itemList.clear();
                        responseTime = resultBean.getResponseTime();
                    } else {
                        if (currentList.size() == 0) {
                            rylrPocketItemListUnavailableList.loadMoreFinish(false, false);
                            return;
                        }
                        page++;
                    }
                    itemList.addAll(currentList);
                    // Removing and re-adding inside this call keeps a single bottom view after
                    // repeated successful loads.
                    addFootBottomView();
                    rylrPocketItemListUnavailableList.loadMoreFinish(false, true);
                } else {
                    rylrPocketItemListUnavailableList.loadMoreFinish(true, false);

                    // The first expired-token error triggers one full refresh; later ones fall
                    // through to the snackbar check, which stays silent for errors of type 3 or
                    // code 2.
                    if (canRetry && resultBean.getError().isTokenExpired()) {
                        canRetry = false;
                        onRefresh();
                    } else if (resultBean.getError().getType() != 3 && resultBean.getError().getCode() != 2)
                        AssetUtils.showSnackbar(rPocketItemListUnavailableLayout, ErrorMessageProcess.getErrorMessage(context, resultBean.getError().getType(), resultBean.getError().getCode(), resultBean.getError().getMessage()), 0);
                }

                // Reached for first-page results, non-empty load-more pages and unsuccessful
                // results, so the empty view and adapter follow itemList in each of these cases.
                setIncludePocketShopCat();
                adapter.setItemList(itemList);
                adapter.notifyDataSetChanged();
                break;
            }
            default: {
                LogUtils.debug(TAG, "PocketItemListFragment  didFinishWithRequest switch case is default");
            }
        }
    }

    public final void setIncludePocketShopCat() {
        // 依列表是否為空，切換空狀態view與列表的顯示
        if (includePocketShopEmpty != null && rylrPocketItemListUnavailableList != null) {
            if (itemList.size() == 0) {
                includePocketShopEmpty.setVisibility(View.VISIBLE);
                rylrPocketItemListUnavailableList.setVisibility(View.GONE);
            } else {
                includePocketShopEmpty.setVisibility(View.GONE);
                rylrPocketItemListUnavailableList.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 請求失敗時更新畫面
     */
    public final void requestPageFailedUIRefresh() {
        AssetUtils.dismissLoading(null, mainSwLy);
        // A failed load-more keeps the loaded items and finishes loading so paging can continue.
        if (isLoadingMore) {
            rylrPocketItemListUnavailableList.loadMoreFinish(false, true);
            return;
        }
        // A failed first-page request empties the list, so the empty view is shown.
        itemList.clear();
        adapter.notifyDataSetChanged();
        setIncludePocketShopCat();

    }

    /**
     * Resetting page and detaching the bottom view before loading lets the fresh first page
     * rebuild the footer from scratch.
     */
    public final void refreshPage() {
        page = 1;
        removeBottomRefreshView();
        loadFirstPage(true);
    }
}
