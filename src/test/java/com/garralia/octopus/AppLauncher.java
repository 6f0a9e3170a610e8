package com.garralia.octopus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import dalvik.system.CloseGuard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The host's part of the start command (stubs/start.sh): launches the app from its launcher activity
 * with the stub servers up and prints what each screen shows. Not a test (surefire's patterns skip it).
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    static void print(String screen, Activity activity) {
        System.out.println("=== " + screen + " ===");
        System.out.print(LocalServers.texts(activity.getWindow().getDecorView()));
    }

    @Test
    public void launch() throws Exception {
        LocalServers.start();
        // the app opens a database per query and never closes it; leave out the leak warnings
        CloseGuard.setEnabled(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print("Splash", splash);
        LocalServers.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        LocalServers.await(() -> main.findViewById(R.id.homeGrid) != null);
        print("Home", main);

        main.bottomBar.getChildAt(1).performClick();
        TextView status = main.findViewById(R.id.lblStatus);
        LocalServers.await(() -> status.getText().toString().matches("Available|Unavailable"));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // the texts' slide ends
        print("Dashboard", main);

        main.bottomBar.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        print("Settings", main);
    }
}
