package com.app.foxnetwork.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.startup.InitializationProvider;

import com.app.foxnetwork.apihelper.SharedHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.Backend;

/** Starts the app under Robolectric as a device does, against the backend stand-in. */
public final class Launch {
    public static final String DING_ID = "FOX1001";
    public static final String REFRAL = "REF1001";

    private Launch() {
    }

    /**
     * Seeds and starts the backend, stores the signed-in user as sign-in does, creates the startup
     * provider, then starts the launcher activity named in the manifest. MyApplication is already
     * created by Robolectric.
     */
    public static Activity app(String dingId, String refral) throws Exception {
        Backend.start();
        Context app = RuntimeEnvironment.getApplication();
        SharedHelper.putKey(app, SharedHelper.ding_id, dingId);
        SharedHelper.putKey(app, SharedHelper.myRefral, refral);
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> activity =
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(activity, launcher).setup().get();
    }

    /** Runs the main looper, where the network's answers arrive, until the condition holds (10 s at most). */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            Thread.sleep(20);
        }
    }
}
