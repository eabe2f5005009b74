package tabsync;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Keeps a TabLayout and a RecyclerView in step. indices holds the first item index of each tab's
 * category (prefix sums, one more entry than there are tabs). The caller registers scrollListener
 * in the list and tabListener in the tabs, then sets attached.
 */
public class TabSyncHelper {
    public final TabLayout tabLayout;
    public final RecyclerView recyclerView;
    public final List<Integer> indices;
    public final Function1<Selection, Unit> callback;
    public boolean attached = false;
    public final Selection selection = new Selection();
    public Integer targetIndex = null;
    // true while the helper selects the tab of the category in view, so the tab listener does
    // not scroll the list back to that category's first item
    public boolean followingList = false;
    public final TabListener tabListener = new TabListener(this);

    /**
     * Dragging hands the list back to the user: the target is dropped. While the state is None,
     * every scroll selects the tab of the category at the first visible item.
     */
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView rv, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                targetIndex = null;
            }
        }

        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            if (selection.state != SelectionState.None.INSTANCE) {
                return;
            }
            int first = recyclerView.findFirstVisibleItemPosition();
            for (int i = 0; i + 1 < indices.size(); i++) {
                if (first >= indices.get(i) && first < indices.get(i + 1)) {
                    if (i != tabLayout.getSelectedTabPosition()) {
                        followingList = true;
                        tabLayout.getTabAt(i).select();
                        followingList = false;
                    }
                    return;
                }
            }
        }
    };

    public TabSyncHelper(TabLayout tabLayout, RecyclerView recyclerView, List<Integer> indices, Function1<Selection, Unit> callback) {
        this.tabLayout = tabLayout;
        this.recyclerView = recyclerView;
        this.indices = indices;
        this.callback = callback;
    }

    /**
     * The current sync state handed to the callback.
     */
    public static class Selection {
        public SelectionState state = SelectionState.Initial.INSTANCE;
    }
}
