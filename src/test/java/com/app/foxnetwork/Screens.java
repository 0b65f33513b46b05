package com.app.foxnetwork;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.app.foxnetwork.start.Launch;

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

    /** Taps a drawer option, as a user does after opening the menu. */
    public static void open(Activity activity, int option) throws InterruptedException {
        ((LinearLayout) activity.findViewById(R.id.drawer_menu)).getChildAt(option).performClick();
        Launch.until(() -> true);
    }
}
