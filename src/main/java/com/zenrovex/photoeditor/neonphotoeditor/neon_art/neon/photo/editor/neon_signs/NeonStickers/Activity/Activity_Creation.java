package com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.NeonStickers.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import ui.callbacks.CreationInterstitialListener;
import ui.callbacks.CreationLoadCallback;

/**
 * Loads an interstitial for later use and holds the address decoding the editor calls.
 */
public class Activity_Creation extends AppCompatActivity {
    public InterstitialAd interstitialAd;

    /**
     * The hidden address stays hidden: nothing is decoded and the value given is returned as it is.
     */
    public static String decrypt(String value) {
        return value;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobileAds.initialize(this, new CreationInterstitialListener(this));

        AdRequest adRequest = new AdRequest.Builder().build();
        // CreationLoadCallback stores the loaded ad in interstitialAd.
        InterstitialAd.load(this, getResources().getString(R.string.ads_interstial), adRequest, new CreationLoadCallback(this));
    }
}
