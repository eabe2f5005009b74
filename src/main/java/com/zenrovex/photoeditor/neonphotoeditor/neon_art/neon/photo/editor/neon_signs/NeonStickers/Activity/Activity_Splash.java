package com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.NeonStickers.Activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import ui.callbacks.SplashLoadCallback;

/**
 * The launcher: loads its interstitial, opens the home screen, shows the ad if one has loaded and
 * closes.
 */
public class Activity_Splash extends AppCompatActivity {
    // Set by SplashLoadCallback when the ad loads, and cleared again by SplashAdCallback.
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        InterstitialAd.load(this, getString(R.string.ads_interstial), new AdRequest.Builder().build(), new SplashLoadCallback(this));
        startActivity(new Intent(this, Act_Firstscreen.class));
        if (this.interstitialAd != null) {
            this.interstitialAd.show(this);
        }
        finish();
    }
}
