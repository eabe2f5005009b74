package tabsync;

import com.google.android.material.tabs.TabLayout;

/**
 * The tab listener TabSyncHelper registers. A tab the user selects scrolls the list to its
 * category's first item and becomes the target; a tab the helper selects while following the list
 * leaves the list where it is. Either way the selection goes to the callback.
 */
public class TabListener implements TabLayout.OnTabSelectedListener {
    public final TabSyncHelper helper;

    public TabListener(TabSyncHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        TabSyncHelper h = this.helper;
        if (!h.followingList) {
            h.targetIndex = h.indices.get(tab.getPosition());
            h.selection.state = new SelectionState.Target(h.targetIndex.intValue());
            h.recyclerView.scrollToPosition(h.targetIndex.intValue());
        }
        h.callback.invoke(h.selection);
    }
}
