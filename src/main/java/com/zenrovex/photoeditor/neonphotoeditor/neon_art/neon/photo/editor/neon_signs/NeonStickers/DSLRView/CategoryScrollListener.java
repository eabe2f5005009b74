/*
 * Whenever the list's scroll state changes, turns the helper's pending target index into the
 * current selection, or clears the selection when no target is pending.
 */
package com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.NeonStickers.DSLRView;

import androidx.recyclerview.widget.RecyclerView;

import tabsync.SelectionState;
import tabsync.TabSyncHelper;

public class CategoryScrollListener extends RecyclerView.OnScrollListener {
    public final TabSyncHelper tabHelper;

    public CategoryScrollListener(TouchActivity.LoadDataTask loadDataTask, TabSyncHelper tabHelper) {
        this.tabHelper = tabHelper;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        TabSyncHelper helper = this.tabHelper;
        // Every state change, including settling to idle, applies this same rule.
        helper.selection.state = helper.targetIndex != null ? new SelectionState.Target(helper.targetIndex.intValue()) : SelectionState.None.INSTANCE;
    }
}
