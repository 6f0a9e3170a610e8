// Stand-in for the ads AppOpenAd: loads a placeholder ad and shows it as a plain dialog.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.AdError;

public class AppOpenAd {
    public abstract static class AppOpenAdLoadCallback {
        public abstract void onAdLoaded(AppOpenAd ad);

        public abstract void onAdFailedToLoad(LoadAdError error);
    }

    public final String unitId;
    public AlertDialog dialog;

    public AppOpenAd(String unitId) {
        this.unitId = unitId;
    }

    /**
     * Calls back before returning and sends no request, unlike the ads SDK, whose load completes
     * asynchronously.
     */
    public static void load(Context context, String unitId, AdRequest request, int orientation, AppOpenAdLoadCallback callback) {
        if (unitId == null || unitId.isEmpty()) {
            callback.onAdFailedToLoad(new LoadAdError("no ad unit id"));
        } else {
            callback.onAdLoaded(new AppOpenAd(unitId));
        }
    }

    /**
     * The ads SDK's show takes only the activity and reads a callback set beforehand, not one
     * passed here.
     */
    public void show(Activity activity, final FullScreenContentCallback callback) {
        if (activity == null) {
            callback.onAdFailedToShowFullScreenContent(new AdError("no activity to show the ad over"));
            return;
        }
        dialog = new AlertDialog.Builder(activity)
                .setTitle("Ad")
                .setMessage("Placeholder ad (" + unitId + ")")
                .setPositiveButton("Close", null)
                .create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                callback.onAdDismissedFullScreenContent();
            }
        });
        dialog.show();
        callback.onAdShowedFullScreenContent();
    }
}
