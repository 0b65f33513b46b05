/*
 * Robolectric tests that drive the news and history screens end to end. The first opens the news
 * list and waits for two rows, with the second row's logo loaded. It checks that row's title and
 * date, taps it, and checks the detail screen built from the intent the tap started. The second
 * takes the daily reward on the home screen and waits for the wallet to update. It then opens
 * history and checks the reward row's title, amount and today's date.
 */
package com.app.foxnetwork.fragments;

import static com.app.foxnetwork.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.icu.util.Calendar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.foxnetwork.R;
import com.app.foxnetwork.Screens;
import com.app.foxnetwork.activites.NewsDetail;
import com.app.foxnetwork.start.Launch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;

@RunWith(RobolectricTestRunner.class)
public class NewsHistoryTest {

    /**
     * Looks the id up inside the given row or screen; the cast throws ClassCastException if that
     * id names a view that is not a TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void newsRowsShowWithImagesAndATapOpensTheDetail() throws Exception {
        Activity activity = Launch.app(Launch.DING_ID, Launch.REFRAL);
        open(activity, Screens.NEWS);
        RecyclerView list = activity.findViewById(R.id.newsrecycler);
        // The condition needs two laid-out children and a drawable in the second row's logo, so
        // the asserts below read a fully bound row rather than a half-filled one.
        Launch.until(() -> list.getChildCount() == 2
                && ((ImageView) list.getChildAt(1).findViewById(R.id.newslogo)).getDrawable() != null);
        View row = list.getChildAt(1);
        assertEquals("Invite friends", text(row, R.id.news_title));
        assertEquals("2026-12-10", text(row, R.id.news_time));

        row.performClick();
        // Robolectric records the intent instead of launching the activity, so it can be read back
        // here; if the click started nothing this is null and getComponent throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetail.class.getName(), intent.getComponent().getClassName());
        // The detail activity is built by hand from that recorded intent, and setup runs it
        // through create, start and resume before its views are read.
        Activity detail = Robolectric.buildActivity(NewsDetail.class, intent).setup().get();
        View screen = detail.getWindow().getDecorView();
        assertEquals("Invite friends", text(screen, R.id.detail_title));
        assertEquals("Each friend who joins with your code counts on your home screen.", text(screen, R.id.detail_des));
        Launch.until(() -> ((ImageView) detail.findViewById(R.id.detail_logo)).getDrawable() != null);
    }

    @Test
    public void historyListsTheUsersRowsWithADailyRewardJustTaken() throws Exception {
        Activity activity = Launch.app(Launch.DING_ID, Launch.REFRAL);
        MainFragment home = (MainFragment) Screens.shown(activity);
        // The click is held back until the home fragment's isRewardAvailable field turns true, so
        // it happens only after the availability check has come back.
        Launch.until(() -> home.isRewardAvailable);
        activity.findViewById(R.id.rewardbtn).performClick();
        // Waiting for the wallet to read 125.5 makes sure the reward has gone through before the
        // history screen is opened.
        Launch.until(() -> Screens.text(activity, R.id.walet).equals("125.5"));

        open(activity, Screens.HISTORY);
        RecyclerView list = activity.findViewById(R.id.historyrecycler);
        // The adapter must exist and hold three rows; the reward row is expected at position 2,
        // the last of them.
        Launch.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // Position 2 may lie off screen, so the list is scrolled to it, and the next wait repeats
        // because findViewHolderForAdapterPosition gives null until a holder is bound there.
        list.scrollToPosition(2);
        Launch.until(() -> list.findViewHolderForAdapterPosition(2) != null);
        View reward = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Daily reward", text(reward, R.id.t_title));
        assertEquals("5", text(reward, R.id.t_amt));
        // The date the app sent, read off the clock it reads (android.icu runs on Robolectric's clock).
        String today = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
        assertEquals(today, text(reward, R.id.t_date));
    }
}
