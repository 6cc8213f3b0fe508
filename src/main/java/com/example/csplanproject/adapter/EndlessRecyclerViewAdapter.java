package com.example.csplanproject.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.example.csplanproject.R;

/**
 * Wraps a list's adapter and adds a loading row at its top and at its bottom. When the bottom row
 * is shown, the listener is asked for the next page (onAfterLoadMoreRequested), once until
 * onDataReadyAfter answers; the first page comes this way too, as the bottom row is on at the
 * start. onDataReadyAfter(false) removes the bottom row: everything is loaded, or paging waits
 * for a refresh (the lists say so on a refresh and on a failed page). The top row works
 * the same through onBeforeLoadMoreRequested and onDataReadyBefore.
 */
public class EndlessRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_LOADING_BEFORE = Integer.MIN_VALUE;
    private static final int TYPE_LOADING_AFTER = Integer.MIN_VALUE + 1;

    private final Context context;
    private final RecyclerView.Adapter wrapped;
    private final RequestToLoadMoreListener listener;

    private boolean keepBefore = true;
    private boolean keepAfter = true;
    private boolean pendingBefore;
    private boolean pendingAfter;

    public EndlessRecyclerViewAdapter(Context context, RecyclerView.Adapter wrapped, RequestToLoadMoreListener listener) {
        this.context = context;
        this.wrapped = wrapped;
        this.listener = listener;
        // Callers notify only the list they fill, so every change of it redraws this one.
        wrapped.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * The answer to onBeforeLoadMoreRequested: true keeps the top loading row, false removes it.
     */
    public void onDataReadyBefore(boolean keepLoading) {
        pendingBefore = false;
        keepBefore = keepLoading;
        notifyDataSetChanged();
    }

    /**
     * The answer to onAfterLoadMoreRequested: true keeps the bottom loading row, so the next page
     * is asked for when it shows; false removes it.
     */
    public void onDataReadyAfter(boolean keepLoading) {
        pendingAfter = false;
        keepAfter = keepLoading;
        notifyDataSetChanged();
    }

    private int before() {
        return keepBefore ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return before() + wrapped.getItemCount() + (keepAfter ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (keepBefore && position == 0) {
            return TYPE_LOADING_BEFORE;
        }
        if (keepAfter && position == getItemCount() - 1) {
            return TYPE_LOADING_AFTER;
        }
        return wrapped.getItemViewType(position - before());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOADING_BEFORE || viewType == TYPE_LOADING_AFTER) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_loading, parent, false)) {
            };
        }
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_LOADING_BEFORE) {
            if (!pendingBefore) {
                pendingBefore = true;
                listener.onBeforeLoadMoreRequested();
            }
        } else if (type == TYPE_LOADING_AFTER) {
            if (!pendingAfter) {
                pendingAfter = true;
                listener.onAfterLoadMoreRequested();
            }
        } else {
            wrapped.onBindViewHolder(holder, position - before());
        }
    }

    public interface RequestToLoadMoreListener {
        void onBeforeLoadMoreRequested();

        void onAfterLoadMoreRequested();
    }
}
