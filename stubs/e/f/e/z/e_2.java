// Stand-in for the remote-config task that applies settings: nothing to apply, the values are the in-app defaults.
package e.f.e.z;

import java.util.concurrent.Callable;

public class e_2 implements Callable<Void> {

    public e_2(g_2 remoteConfig, l_2 settings) {
    }

    @Override
    public Void call() {
        return null;
    }
}
