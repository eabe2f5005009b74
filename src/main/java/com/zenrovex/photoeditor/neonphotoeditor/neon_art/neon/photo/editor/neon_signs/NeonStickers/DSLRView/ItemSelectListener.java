package com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.NeonStickers.DSLRView;

import tabsync.TabSyncHelper;

import u6.f_2;

import x6.l_2;

/**
 * Selection callback for TabSyncHelper. It ignores the task and the selection and does nothing.
 */
public class ItemSelectListener implements l_2<TabSyncHelper.Selection, f_2> {
    public ItemSelectListener(TouchActivity.LoadDataTask task) {
    }

    @Override
    public f_2 invoke(TabSyncHelper.Selection state) {
        return f_2.a;
    }
}
