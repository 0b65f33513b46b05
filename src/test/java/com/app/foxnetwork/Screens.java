package com.app.foxnetwork;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.volley.RequestQueue;
import com.app.foxnetwork.apihelper.MySingleton;
import com.app.foxnetwork.start.Launch;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

/** What the tests read off the running app, and the drawer taps they make. */
public final class Screens {
    public static final int HOME = 0, NEWS = 1, HISTORY = 2, WHITE_PAPER = 3, DEVELOPER = 4;

    private Screens() {
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static Fragment shown(Activity activity) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Runs the main looper until Volley has delivered the answer or the error of a request to url. */
    public static void untilDelivered(String url) throws Exception {
        Field field = MySingleton.class.getDeclaredField("requestQueue");
        field.setAccessible(true);
        RequestQueue queue = (RequestQueue) field.get(MySingleton.getInstance(RuntimeEnvironment.getApplication()));
        AtomicBoolean delivered = new AtomicBoolean();
        queue.addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED && request.getUrl().equals(url)) {
                delivered.set(true);
            }
        });
        Launch.until(delivered::get);
    }

    /** Taps a drawer option, as a user does after opening the menu. */
    public static void open(Activity activity, int option) throws InterruptedException {
        ((LinearLayout) activity.findViewById(R.id.drawer_menu)).getChildAt(option).performClick();
        Launch.until(() -> true);
    }
}
