// Stand-in for androidx RecyclerView: a horizontal list, one row per adapter item in a LinearLayout
// inside a HorizontalScrollView; rebinds when the adapter's data changes and reports scrolls.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class RecyclerView extends HorizontalScrollView {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;

    private final LinearLayout row;
    private final ArrayList<ViewHolder> holders = new ArrayList<>();
    private final ArrayList<OnScrollListener> listeners = new ArrayList<>();
    private Adapter adapter;
    private int pendingPosition = -1;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.views.remove(this);
        }
        this.adapter = adapter;
        holders.clear();
        row.removeAllViews();
        if (adapter != null) {
            adapter.views.add(this);
        }
        bind();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void addOnScrollListener(OnScrollListener l) {
        listeners.add(l);
    }

    /** Puts item `position` at the list's start, after layout if one is due. */
    public void scrollToPosition(int position) {
        pendingPosition = position;
        if (isLaidOut() && !isLayoutRequested()) {
            scrollToPending();
        } else {
            requestLayout();
        }
    }

    /**
     * The library's RecyclerView has no such method; it belongs to its LinearLayoutManager. Here
     * it returns the first row whose right edge lies past the scroll offset.
     */
    public int findFirstVisibleItemPosition() {
        for (int i = 0; i < holders.size(); i++) {
            if (holders.get(i).itemView.getRight() > getScrollX()) {
                return i;
            }
        }
        return -1;
    }

    public View getItemView(int position) {
        return position >= 0 && position < holders.size() ? holders.get(position).itemView : null;
    }

    @SuppressWarnings("unchecked")
    private void bind() {
        int count = adapter == null ? 0 : adapter.getItemCount();
        while (holders.size() > count) {
            holders.remove(holders.size() - 1);
            row.removeViewAt(row.getChildCount() - 1);
        }
        for (int i = 0; i < count; i++) {
            if (i == holders.size()) {
                // Unlike the library, which creates holders only for rows on screen and recycles
                // them, this stub keeps one holder per item and always passes view type 0.
                ViewHolder holder = adapter.onCreateViewHolder(row, 0);
                holders.add(holder);
                row.addView(holder.itemView);
            }
            adapter.onBindViewHolder(holders.get(i), i);
        }
    }

    private void scrollToPending() {
        if (pendingPosition >= 0 && pendingPosition < holders.size()) {
            // the row's start edge, its margin included
            View row = holders.get(pendingPosition).itemView;
            scrollTo(row.getLeft() - ((MarginLayoutParams) row.getLayoutParams()).leftMargin, 0);
        }
        pendingPosition = -1;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        scrollToPending();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // The library reports dragging only after a touch moves past the touch slop, and settling
        // when a fling follows. This stub reports dragging on every press and idle on every
        // release.
        if (action == MotionEvent.ACTION_DOWN) {
            stateChanged(SCROLL_STATE_DRAGGING);
        }
        boolean handled = super.dispatchTouchEvent(ev);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            stateChanged(SCROLL_STATE_IDLE);
        }
        return handled;
    }

    private void stateChanged(int state) {
        for (OnScrollListener l : new ArrayList<>(listeners)) {
            l.onScrollStateChanged(this, state);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (OnScrollListener listener : new ArrayList<>(listeners)) {
            listener.onScrolled(this, l - oldl, t - oldt);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        /** The lists this adapter is attached to. */
        final ArrayList<RecyclerView> views = new ArrayList<>();

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        /** Rebinds every list this adapter is attached to. */
        public final void notifyDataSetChanged() {
            for (RecyclerView view : new ArrayList<>(views)) {
                view.bind();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
