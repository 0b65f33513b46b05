/*
 * Starts the app through Launch.app and checks the launcher as a user meets it. MainActivity must
 * open on the home fragment and show the wallet from the Backend. Each drawer option must show its
 * screen and be the only one showing its selector. Process start must reach AppOpenManager, which
 * then holds a loaded ad. Private fields are read by reflection through the field helper.
 */
package com.app.foxnetwork;

import static com.app.foxnetwork.Screens.open;
import static com.app.foxnetwork.Screens.shown;
import static com.app.foxnetwork.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.app.foxnetwork.activites.MainActivity;
import com.app.foxnetwork.adapter.MenuAdapter;
import com.app.foxnetwork.apihelper.AppOpenManager;
import com.app.foxnetwork.apihelper.MyApplication;
import com.app.foxnetwork.fragments.MainFragment;
import com.app.foxnetwork.fragments.developer;
import com.app.foxnetwork.fragments.history;
import com.app.foxnetwork.fragments.news;
import com.app.foxnetwork.fragments.white_paper;
import com.app.foxnetwork.start.Launch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void launcherShowsHomeInTheDrawerLayout() throws Exception {
        Activity activity = Launch.app(Launch.DING_ID, Launch.REFRAL);
        assertTrue(activity instanceof MainActivity);
        assertTrue(shown(activity) instanceof MainFragment);
        // Waits for the wallet reply; 120.5 is the balance the Backend returns for Launch.DING_ID.
        Launch.until(() -> text(activity, R.id.walet).equals("120.5"));
    }

    @Test
    public void drawerOptionsShowTheirScreensAndMarkTheSelectedOne() throws Exception {
        Activity activity = Launch.app(Launch.DING_ID, Launch.REFRAL);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        LinearLayout menu = activity.findViewById(R.id.drawer_menu);
        String[] names = {"Home", "News", "History", "White paper", "Developer"};
        Class<?>[] screens = {MainFragment.class, news.class, history.class, white_paper.class, developer.class};
        // One child per label shows that each option view was added to the menu once.
        assertEquals(names.length, menu.getChildCount());
        // Walking from the last option down to Home means every step moves the selection away from
        // the option picked just before.
        for (int i = names.length - 1; i >= 0; i--) {
            activity.findViewById(R.id.menu_button).performClick();
            // Robolectric draws no frames: computeScroll() is what each frame's draw calls to slide the drawer.
            Launch.until(() -> { drawer.computeScroll(); return drawer.isDrawerOpen(GravityCompat.START); });
            assertEquals(names[i], ((TextView) menu.getChildAt(i).findViewById(R.id.duo_view_option_text))
                    .getText().toString());
            open(activity, i);
            assertTrue(screens[i].isInstance(shown(activity)));
            // Only the tapped option's selector is VISIBLE; the others are INVISIBLE, not GONE.
            for (int j = 0; j < names.length; j++) {
                assertEquals(j == i ? View.VISIBLE : View.INVISIBLE,
                        menu.getChildAt(j).findViewById(R.id.duo_view_option_selector).getVisibility());
            }
            // onOptionClicked closes the drawer; waiting for it to finish keeps the next
            // menu_button tap from meeting a drawer that is still sliding.
            Launch.until(() -> { drawer.computeScroll(); return !drawer.isDrawerOpen(GravityCompat.START); });
        }
        // A list laid out again hands each option's view back to getView; selection still follows the position.
        MenuAdapter adapter = (MenuAdapter) field(MainActivity.class, "menuAdapter").get(activity);
        for (int i = 0; i < names.length; i++) {
            adapter.getView(i, menu.getChildAt(i), menu);
        }
        // Checks selection once more after every option view has been passed back through getView.
        open(activity, Screens.HISTORY);
        assertEquals(View.VISIBLE, menu.getChildAt(Screens.HISTORY)
                .findViewById(R.id.duo_view_option_selector).getVisibility());
    }

    @Test
    public void processStartReachesAppOpenManagerWhichLoadsAnAd() throws Exception {
        Launch.app(Launch.DING_ID, Launch.REFRAL);
        // appOpenManager is static, hence get(null).
        Object manager = field(MyApplication.class, "appOpenManager").get(null);
        // The field is set only by onAdLoaded, so a non-null value means a load finished during
        // startup.
        assertNotNull(field(AppOpenManager.class, "appOpenAd").get(manager));
    }

    /**
     * Makes a private field readable; it is used for both instance and static fields.
     */
    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
