/*
 * Shows and shares the picture whose path arrives as the launching Intent's data. The path is read
 * once into imagePath, and Glide draws it in the image view. The share button sends it through a
 * chooser as a file Uri, and the rating dialog is requested at the end of onCreate.
 */
package com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.NeonStickers.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.MobileAds;

import ui.callbacks.RateDialogHelper;
import ui.callbacks.ShareAdListener;

import java.io.File;

/**
 * Opened after a save with the saved file's path as its data: shows the picture, shares it and
 * asks for a rating.
 */
public class Activity_Share extends AppCompatActivity {
    public String imagePath;
    public ImageView imageView;
    public Button shareButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobileAds.initialize(this, new ShareAdListener(this));

        // The caller must set the Intent's data; only the Uri's path part is kept, so a file path
        // is expected.
        imagePath = getIntent().getData().getPath();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Height 0 with weight 1 lets the image take all the space left above the button.
        root.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Glide.with(this).load(imagePath).into(imageView);

        shareButton = new Button(this);
        shareButton.setText("Share");
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A file Uri may leave the app only with the file-exposure check off.
                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                // The same path wrapped as a file Uri, which is why the VM policy above is reset
                // first.
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
                startActivity(Intent.createChooser(share, "Share Image"));
            }
        });
        root.addView(shareButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        setContentView(root);

        // Requested after setContentView, on each onCreate.
        new RateDialogHelper(this).show();
    }
}
