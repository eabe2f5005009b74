package com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.NeonStickers.Activity;

import android.view.View;
import android.widget.Toast;

import com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.R;

public class RetryClickListener implements View.OnClickListener {
  public final Activity_Square activity;

  @Override
  public void onClick(View view) {
    // Connectivity is checked again on every click. When online, the no-internet panel is hidden
    // and a new LoadStickersTask starts.
    if (Global.isNetworkAvailable(this.activity.getApplicationContext())) {
      this.activity.stickerDialog.findViewById(R.id.rel_nointernet).setVisibility(View.GONE);
      this.activity.new LoadStickersTask().execute(new String[0]);
      return;
    }
    this.activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // The toast is posted to the UI thread.
        Toast.makeText(RetryClickListener.this.activity, "Please check your internet connection.", Toast.LENGTH_LONG).show();
      }
    });
  }

  public RetryClickListener(Activity_Square activity_square) {
    this.activity = activity_square;
  }
}
