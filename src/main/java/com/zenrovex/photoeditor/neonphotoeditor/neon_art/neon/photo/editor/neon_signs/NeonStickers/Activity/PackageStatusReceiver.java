/*
 * Handles the Play Store INSTALL_REFERRER broadcast. The first time each value arrives, it stores
 * the time of receipt and the referrer string in the default shared preferences. After that, it
 * notifies in-process listeners with ACTION_UPDATE_DATA. A null intent, a different action or
 * missing extras are only logged.
 */
package com.zenrovex.photoeditor.neonphotoeditor.neon_art.neon.photo.editor.neon_signs.NeonStickers.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;

import java.util.Date;

public class PackageStatusReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            Log.e("ReferrerReceiver", "Intent is null");
        } else if (!"com.android.vending.INSTALL_REFERRER".equals(intent.getAction())) {
            Log.e("ReferrerReceiver", "Wrong action! Expected: com.android.vending.INSTALL_REFERRER but was: " + intent.getAction());
        } else {
            Bundle extras = intent.getExtras();
            if (extras != null) {

                long time = new Date().getTime();
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
                // Both keys are written only when absent, so later broadcasts never overwrite the
                // first date or referrer.
                if (!preferences.contains("REFERRER_DATE")) {
                    preferences.edit().putLong("REFERRER_DATE", time).apply();
                }
                // A "referrer" extra that is not a String would throw ClassCastException.
                String referrer = (String) extras.get("referrer");
                if (!preferences.contains("REFERRER_DATA")) {
                    preferences.edit().putString("REFERRER_DATA", referrer).apply();
                }
                // The local broadcast goes out even when both values were already stored.
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("ACTION_UPDATE_DATA"));
                return;
            }
            Log.e("ReferrerReceiver", "No data in intent");
        }
    }
}
