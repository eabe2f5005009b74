/*
 * Turns typed text into a bitmap sticker. Done rejects an empty field and draws the text once, in
 * white at 100 px. It stores the bitmap in Global.thumbnail, raises Global.flag and finishes,
 * handing control back to the activity that started it.
 */
package com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.NeonStickers.TextStickerViews;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.NeonStickers.Activity.Global;

/**
 * The text screen: the confirmed text is drawn into Global.thumbnail and Global.flag is set, so the
 * editor's onResume adds it as a sticker.
 */
public class Activity_Text extends AppCompatActivity {
    public EditText textInput;
    public Button doneButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        textInput = new EditText(this);
        textInput.setHint("Enter text");
        root.addView(textInput, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        doneButton = new Button(this);
        doneButton.setText("Done");
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = textInput.getText().toString();
                // Only the empty string is rejected; text made only of spaces passes and gives a
                // bitmap with nothing visible on it.
                if (text.length() == 0) {
                    Toast.makeText(Activity_Text.this, "Please enter text", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Drawn in white on a transparent bitmap just large enough for the text; the
                // baseline sits at -ascent so the tallest glyphs touch the top edge.
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(Color.WHITE);
                paint.setTextSize(100);
                Paint.FontMetrics metrics = paint.getFontMetrics();
                // Width is the rounded-up advance width of the whole string. Height is the
                // rounded-up span from ascent to descent, and ascent is negative: for example,
                // ascent -93 and descent 24.4 give ceil(117.4) = 118.
                int width = (int) Math.ceil(paint.measureText(text));
                int height = (int) Math.ceil(metrics.descent - metrics.ascent);
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                // A single drawText call keeps the whole text on one line, matching the one-line
                // height computed above.
                new Canvas(bitmap).drawText(text, 0, -metrics.ascent, paint);
                // thumbnail is set before flag, so whoever sees the flag already finds the new
                // bitmap.
                Global.thumbnail = bitmap;
                Global.flag = true;
                finish();
            }
        });
        root.addView(doneButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        setContentView(root);
    }
}
