// Stand-in for the remote-config task that applies settings.
package e.f.e.z;

import java.util.concurrent.Callable;

public class e_2 implements Callable<Void> {
    public final g_2 remoteConfig;
    public final l_2 settings;

    public e_2(g_2 remoteConfig, l_2 settings) {
        this.remoteConfig = remoteConfig;
        this.settings = settings;
    }

    @Override
    public Void call() {
        remoteConfig.d = settings;
        return null;
    }
}
