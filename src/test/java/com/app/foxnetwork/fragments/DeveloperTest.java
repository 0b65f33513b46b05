package com.app.foxnetwork.fragments;

import static com.app.foxnetwork.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.app.foxnetwork.R;
import com.app.foxnetwork.Screens;
import com.app.foxnetwork.apihelper.Constants;
import com.app.foxnetwork.start.Launch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.Map;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class DeveloperTest {
    /**
     * The order matters: fill writes values[i] into FIELDS[i], so passing fewer values leaves the
     * later fields empty.
     */
    private static final int[] FIELDS = {R.id.etdingid, R.id.etemail, R.id.etphone, R.id.etlang, R.id.etamount};

    private static Activity form(String dingId) throws Exception {
        // Each test gets a fresh app signed in as dingId; an id the Backend does not know, such as
        // FOX9999, makes it refuse the form.
        Activity activity = Launch.app(dingId, "REF0000");
        open(activity, Screens.DEVELOPER);
        return activity;
    }

    private static void fill(Activity activity, String... values) {
        for (int i = 0; i < values.length; i++) {
            ((EditText) activity.findViewById(FIELDS[i])).setText(values[i]);
        }
    }

    private static EditText field(Activity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void theFirstEmptyRequiredFieldIsFlaggedAndNothingIsSent() throws Exception {
        Activity activity = form(Launch.DING_ID);
        // The first field gets Ann and language gets Java, while email and phone stay empty; only
        // email, the first empty required field, gets an error.
        fill(activity, "Ann", "", "", "Java");
        activity.findViewById(R.id.submitbtn).performClick();
        // Idles the main looper once, so a request queued by the tap would have had time to reach
        // the Backend.
        Launch.until(() -> true);
        assertNull(field(activity, R.id.etdingid).getError());
        assertEquals("Email", field(activity, R.id.etemail).getError().toString());
        assertNull(field(activity, R.id.etphone).getError());
        // matchrecycler_load is the progress view; it must be GONE both when validation stops the
        // submit and after a reply.
        assertEquals(View.GONE, activity.findViewById(R.id.matchrecycler_load).getVisibility());
        assertTrue(Backend.developers().isEmpty());
    }

    @Test
    public void aFilledFormIsSentWithTheStoredIdAndCleared() throws Exception {
        Activity activity = form(Launch.DING_ID);
        // The fifth value goes into etamount, which the Backend receives as note.
        fill(activity, "Ann", "ann@example.org", "555 0101", "Java", "Android work");
        activity.findViewById(R.id.submitbtn).performClick();
        // Success is seen through the toast, after which the fields must be empty.
        Launch.until(() -> "Inserted!".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> sent = Backend.developers().get(0);
        assertEquals(Launch.DING_ID, sent.get("ding_id"));
        assertEquals("Ann", sent.get("name"));
        assertEquals("Android work", sent.get("note"));
        for (int id : FIELDS) {
            assertEquals("", field(activity, id).getText().toString());
        }
        assertEquals(View.GONE, activity.findViewById(R.id.matchrecycler_load).getVisibility());
    }

    @Test
    public void theServersReasonIsToastedOnError() throws Exception {
        Activity activity = form("FOX9999");
        // No fifth value, so etamount stays empty and the form is still sent, since the refusal
        // toast follows.
        fill(activity, "Ann", "ann@example.org", "555 0101", "Java");
        activity.findViewById(R.id.submitbtn).performClick();
        Launch.until(() -> "Unknown ding_id".equals(ShadowToast.getTextOfLatestToast()));
        // On error the inputs are kept, unlike the cleared fields after success.
        assertEquals("Ann", field(activity, R.id.etdingid).getText().toString());

        // The user leaves the form while the server holds the request, which then fails.
        String formUrl = Constants.developer;
        try {
            // The socket is bound but never reads, so the connection is accepted into the backlog
            // and no reply comes; closing it after the screen change makes the waiting request
            // fail.
            try (ServerSocket silent = new ServerSocket(0)) {
                // Constants.developer is a mutable static; the finally block puts the real address
                // back so later tests post to the Backend again.
                Constants.developer = "http://127.0.0.1:" + silent.getLocalPort() + "/developer.php";
                activity.findViewById(R.id.submitbtn).performClick();
                open(activity, Screens.HOME);
            }
            // untilDelivered waits for Volley's REQUEST_FINISHED event for this address, which
            // comes after the error listener has run on the main looper with the fragment gone.
            Screens.untilDelivered(Constants.developer);
        } finally {
            Constants.developer = formUrl;
        }
    }
}
