package app.ads;

import com.garralia.octopus.common.AppOpenManager;

import e.f.b.b.a.l_2;

/**
 * Keeps the ad state on the manager in step with ad callbacks.
 */
public class AppOpenAdListener extends l_2 {
    public final AppOpenManager manager;

    public AppOpenAdListener(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void b(e.f.b.b.a.a adError) {
    }

    @Override
    public void a() {
        // Drops the used ad and clears the showing flag before loading the next one.
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.loadAd();
    }

    @Override
    public void c() {
        // Static flag, so it is shared by every manager.
        AppOpenManager.isShowingAd = true;
    }
}
