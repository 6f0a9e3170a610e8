/*
 * Full-screen ad callback that keeps AppOpenManager's shared showing flag in step with the ad's
 * lifecycle. The flag is set when the ad appears and cleared when it is dismissed; dismissal also
 * drops the spent ad reference and asks the manager to load a new one.
 */
package app.ads;

import com.garralia.octopus.common.AppOpenManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AppOpenAdListener extends FullScreenContentCallback {
    public final AppOpenManager manager;

    public AppOpenAdListener(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.loadAd();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;
    }
}
