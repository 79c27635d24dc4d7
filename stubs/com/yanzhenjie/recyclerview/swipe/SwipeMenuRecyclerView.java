package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for SwipeMenuRecyclerView of com.yanzhenjie:recyclerview-swipe 1.1.4, whose served
 * build extends the old support-library RecyclerView (android.support.v7), which cannot be used
 * with AndroidX. This one is an AndroidX RecyclerView with what the project calls: footer views
 * shown after the adapter's items, and load-more (when the last row scrolls into view the load-more
 * view shows loading and the listener is asked for the next page, until loadMoreFinish says no more).
 */
public class SwipeMenuRecyclerView extends RecyclerView {

    /** Asked for the next page when the list is scrolled to its end. */
    public interface LoadMoreListener {
        void onLoadMore();
    }

    /** The footer that shows the load-more state. */
    public interface LoadMoreView {
        void onLoading();

        void onLoadFinish(boolean dataEmpty, boolean hasMore);

        void onWaitToLoadMore(LoadMoreListener loadMoreListener);
    }

    private final List<View> footerViews = new ArrayList<>();
    private FooterAdapter footerAdapter;
    private LoadMoreView loadMoreView;
    private LoadMoreListener loadMoreListener;
    private boolean loading;
    private boolean hasMore = true;

    public SwipeMenuRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public SwipeMenuRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                dispatchLoadMore();
            }
        });
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        footerAdapter = adapter == null ? null : new FooterAdapter(adapter);
        super.setAdapter(footerAdapter);
    }

    public void addFooterView(View view) {
        footerViews.add(view);
        if (footerAdapter != null) {
            footerAdapter.notifyDataSetChanged();
        }
    }

    public void removeFooterView(View view) {
        if (footerViews.remove(view) && footerAdapter != null) {
            footerAdapter.notifyDataSetChanged();
        }
    }

    public int getFooterItemCount() {
        return footerViews.size();
    }

    public void setLoadMoreView(LoadMoreView view) {
        loadMoreView = view;
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** Ends a load: hasMore false stops further loads until the list is refreshed. */
    public void loadMoreFinish(boolean dataEmpty, boolean hasMore) {
        loading = false;
        this.hasMore = hasMore;
        if (loadMoreView != null) {
            loadMoreView.onLoadFinish(dataEmpty, hasMore);
        }
    }

    private void dispatchLoadMore() {
        if (loading || !hasMore || loadMoreListener == null || footerAdapter == null) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        int lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        if (footerAdapter.inner.getItemCount() > 0 && lastVisible >= footerAdapter.getItemCount() - 1) {
            loading = true;
            if (loadMoreView != null) {
                loadMoreView.onLoading();
            }
            loadMoreListener.onLoadMore();
        }
    }

    /** Shows the adapter's items followed by the footer views. */
    private final class FooterAdapter extends Adapter<ViewHolder> {
        private static final int FOOTER_TYPE = Integer.MIN_VALUE / 2;
        final Adapter<ViewHolder> inner;

        @SuppressWarnings("unchecked")
        FooterAdapter(Adapter<?> inner) {
            this.inner = (Adapter<ViewHolder>) inner;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart, itemCount);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            int count = inner.getItemCount();
            return position < count ? inner.getItemViewType(position) : FOOTER_TYPE + position - count;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            int footer = viewType - FOOTER_TYPE;
            if (footer >= 0 && footer < footerViews.size()) {
                View view = footerViews.get(footer);
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                return new ViewHolder(view) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (position < inner.getItemCount()) {
                inner.onBindViewHolder(holder, position);
            }
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + footerViews.size();
        }
    }
}
