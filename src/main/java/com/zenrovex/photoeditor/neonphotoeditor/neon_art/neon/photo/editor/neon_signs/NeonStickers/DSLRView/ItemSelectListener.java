/*
 * Selection callback given to TabSyncHelper; it ignores each selection it receives, returns Unit,
 * and its constructor keeps nothing.
 */
package com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.NeonStickers.DSLRView;

import tabsync.TabSyncHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ItemSelectListener implements Function1<TabSyncHelper.Selection, Unit> {
    public ItemSelectListener(TouchActivity.LoadDataTask task) {
    }

    @Override
    public Unit invoke(TabSyncHelper.Selection state) {
        return Unit.INSTANCE;
    }
}
