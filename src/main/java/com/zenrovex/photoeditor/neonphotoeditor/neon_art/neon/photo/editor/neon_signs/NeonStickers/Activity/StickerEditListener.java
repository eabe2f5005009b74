/*
 * One listener per StickerView ties that sticker to the host activity. Delete removes it from both
 * the tracked list and the layer, and a change moves edit mode and top z-order to the touched
 * sticker.
 */
package com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.NeonStickers.Activity;

import app.sticker2.StickerView;

public class StickerEditListener implements StickerView.OperationListener {
  public final StickerView sticker;
  public final Activity_Square.StickerHost host;

  @Override
  public void onDelete() {
    this.host.outer.stickerViews.remove(this.sticker);
    this.host.outer.stickerLayer.removeView(this.sticker);
  }

  @Override
  public void onEdit(StickerView stickerView) {

  }

  @Override
  public void onChanged(StickerView stickerView) {
    Activity_Square activity_square = this.host.outer;
    // selectedSticker must be non-null here, because the old selection leaves edit mode before the
    // new one takes it.
    activity_square.selectedSticker.setInEdit(false);
    activity_square.selectedSticker = stickerView;
    activity_square.selectedSticker.setInEdit(true);
    activity_square.selectedSticker.bringToFront();
  }

  public StickerEditListener(Activity_Square.StickerHost host, StickerView stickerView) {
    this.host = host;
    this.sticker = stickerView;
  }
}
