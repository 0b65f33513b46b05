/*
 * Checks the home screen against the Backend: the wallet balance and the coin and rate values it
 * stores, error toasts, the mining session timer and its payout, the once-a-day reward, and the
 * invite and social links. Tests start a new app through Launch.app, wait on the main looper with
 * Launch.until for network replies, and read state from views, SharedHelper, toasts, dialogs and
 * started intents.
 */
package com.app.foxnetwork.fragments;

import static com.app.foxnetwork.Screens.open;
import static com.app.foxnetwork.Screens.shown;
import static com.app.foxnetwork.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.app.foxnetwork.R;
import com.app.foxnetwork.Screens;
import com.app.foxnetwork.apihelper.Constants;
import com.app.foxnetwork.apihelper.SharedHelper;
import com.app.foxnetwork.start.Launch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void walletShowsTheBalanceAndStoresCoinsAndRate() throws Exception {
        Activity activity = Launch.app(Launch.DING_ID, Launch.REFRAL);
        Launch.until(() -> text(activity, R.id.walet).equals("120.5"));
        // The same wallet reply stores coins and minningCoin besides filling the view; tv_foxid
        // shows the stored ding_id.
        assertEquals("120.5", SharedHelper.getKey(context, SharedHelper.coins));
        assertEquals("0.25", SharedHelper.getKey(context, SharedHelper.minningCoin));
        assertEquals(Launch.DING_ID, text(activity, R.id.tv_foxid));

        // A locale that writes a decimal comma.
        Locale locale = Locale.getDefault();
        // Under German defaults the wallet must still read 120.5, not 120,5; the default is
        // restored in finally because Locale.setDefault is process-wide.
        Locale.setDefault(Locale.GERMANY);
        try {
            Activity german = Launch.app(Launch.DING_ID, Launch.REFRAL);
            Launch.until(() -> text(german, R.id.walet).equals("120.5"));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void walletErrorsAreToasted() throws Exception {
        Launch.app("FOX9999", "REF9999");
        // An unknown id makes the wallet reply fail, and its error text is toasted.
        Launch.until(() -> "Error 601: please try again later".equals(ShadowToast.getTextOfLatestToast()));

        String walletUrl = Constants.getwalet;
        try {
            // The user leaves home while the server holds the request, which then fails.
            try (ServerSocket silent = new ServerSocket(0)) {
                // The second app opens News before the silent socket answers; closing the socket
                // then fails the pending wallet request after home has gone.
                Constants.getwalet = "http://127.0.0.1:" + silent.getLocalPort() + "/get_coins.php";
                open(Launch.app(Launch.DING_ID, Launch.REFRAL), Screens.NEWS);
            }
            Screens.untilDelivered(Constants.getwalet);
            // The port is now closed, so this launch cannot connect and the wallet's error
            // listener shows the connection toast.
            Launch.app(Launch.DING_ID, Launch.REFRAL);
            Launch.until(() -> "Check Internet Connection".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            Constants.getwalet = walletUrl;
        }
    }

    @Test
    public void anEndedSessionAddsItsCoinsThenStartRunsTheTimer() throws Exception {
        // A session started 25 h ago: 24 h at 0.25 coins an hour (0.000069 a second) are added.
        long started = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(25);
        SharedHelper.putKey(context, SharedHelper.miningTime, "" + started);
        Activity activity = Launch.app(Launch.DING_ID, Launch.REFRAL);
        // 24 h is 86400 s, and 86400 × 0.000069 = 5.9616, so the payout is 120.5 + 5.9616 =
        // 126.4616.
        Launch.until(() -> Backend.coins(Launch.DING_ID) == 126.4616);
        assertEquals("126.4616", text(activity, R.id.walet));
        // Once the ended session is paid, the timer reads 23:59:59 and miningTime is reset to no.
        assertEquals("23:59:59", text(activity, R.id.tv_timer));
        assertEquals("no", SharedHelper.getKey(context, SharedHelper.miningTime));

        // Start writes a new miningTime, so the key is no longer no.
        activity.findViewById(R.id.imgStart).performClick();
        assertFalse(SharedHelper.getKey(context, SharedHelper.miningTime).equals("no"));
        // Waits until at least one second has ticked: the timer is still in the 23:59 minute but
        // past :59, and the wallet still begins with the paid total.
        Launch.until(() -> text(activity, R.id.tv_timer).startsWith("23:59:")
                && !text(activity, R.id.tv_timer).equals("23:59:59")
                && text(activity, R.id.walet).startsWith("126.4616"));

        // The countdown reaches zero with the screen open: the session's coins are added and Start is free.
        started = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(24);
        // Backdating the stored start by 24 h makes the running countdown reach zero on its next
        // tick.
        SharedHelper.putKey(context, SharedHelper.miningTime, "" + started);
        // Second payout: 126.4616 + 5.9616 = 132.4232 for the same 24 h, and Start is enabled
        // again.
        Launch.until(() -> Backend.coins(Launch.DING_ID) == 132.4232
                && activity.findViewById(R.id.imgStart).isEnabled());
        assertEquals("no", SharedHelper.getKey(context, SharedHelper.miningTime));
        // Leaves the home screen while it is showing the timer.
        open(activity, Screens.WHITE_PAPER);
    }

    @Test
    public void dailyRewardIsTakenOnceThenRefused() throws Exception {
        Activity activity = Launch.app(Launch.DING_ID, Launch.REFRAL);
        MainFragment home = (MainFragment) shown(activity);
        // isRewardAvailable is read from the fragment, so the tap happens only after the reward
        // check has answered.
        Launch.until(() -> home.isRewardAvailable && text(activity, R.id.walet).equals("120.5"));
        activity.findViewById(R.id.rewardbtn).performClick();
        // The reward adds 5 coins: 120.5 + 5 = 125.5.
        Launch.until(() -> text(activity, R.id.walet).equals("125.5"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Congragulation!", shadowOf(dialog).getTitle().toString());

        open(activity, Screens.NEWS);
        // Switching away and back creates a new MainFragment, so its refusal must come from the
        // server or stored state, not from the old fragment's field.
        open(activity, Screens.HOME);
        MainFragment again = (MainFragment) shown(activity);
        Launch.until(() -> text(activity, R.id.walet).equals("125.5"));
        assertFalse(again.isRewardAvailable);
        activity.findViewById(R.id.rewardbtn).performClick();
        // The refusal is a toast, checked right after the tap because the flag is already false.
        assertEquals("You have already get reward", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inviteCountAndLinks() throws Exception {
        Activity activity = Launch.app(Launch.DING_ID, Launch.REFRAL);
        // Waits for the invite count reply, which is 2 for this user.
        Launch.until(() -> text(activity, R.id.referalcount).equals("2"));

        activity.findViewById(R.id.inviteLayout).performClick();
        // The invite starts a chooser, and the share intent itself is its EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text carries the user's referral code in square brackets.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("[" + Launch.REFRAL + "]"));

        int[] links = {R.id.iv_telegram, R.id.fb, R.id.insta};
        String[] urls = {"https://t.me/", Constants.FACEBOOKURL, Constants.INSTAGRAMURL};
        // Each link starts an ACTION_VIEW whose address begins with its expected base; the first
        // link is checked only up to its domain.
        for (int i = 0; i < links.length; i++) {
            activity.findViewById(links[i]).performClick();
            Intent view = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertTrue(view.getDataString().startsWith(urls[i]));
        }
    }
}
