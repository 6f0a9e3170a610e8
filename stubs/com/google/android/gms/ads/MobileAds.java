// Stand-in for the ads SDK entry point: starting it only tells the listener (placeholder ads, no ad network).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        Log.i("Ads", "ads stand-in started (placeholder ads only)");
        if (listener != null) {
            listener.onInitializationComplete(new InitializationStatus());
        }
    }
}
