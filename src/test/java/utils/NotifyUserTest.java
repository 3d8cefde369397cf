/*
 * Runs NotifyUser's receiver directly and counts what reaches the shadowed NotificationManager.
 * One test covers the reminder after time away and the other the quest alarm.
 */
package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotifyUserTest {

    /**
     * Sets the last date back by daysAway whole days of 86400000 ms each, clears earlier
     * notifications, runs the receiver and returns how many are posted.
     */
    private static int postedAfter(int daysAway) {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.setLastDate(System.currentTimeMillis() - daysAway * 86400000L);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancelAll();
        new NotifyUser().onReceive(app, new Intent(app, NotifyUser.class));
        return shadowOf(nm).size();
    }

    @Test
    public void theReminderIsPostedOnlyAfter1_2_5Or10DaysAway() {
        // Posting happens only at exactly 1, 2, 5 or 10 days away. Days 3 and 11 post nothing.
        assertEquals(1, postedAfter(1));
        assertEquals(1, postedAfter(2));
        assertEquals(0, postedAfter(3));
        assertEquals(1, postedAfter(5));
        assertEquals(1, postedAfter(10));
        assertEquals(0, postedAfter(11));
    }

    @Test
    public void aQuestAlarmWithAClaimPostsANotificationThatOpensTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        // The receiver posts the quest notification only after a claim is marked available.
        PreferenceManager.editor.putBoolean("ClaimAvailable", true).apply();
        new NotifyUser().onReceive(app, new Intent(app, NotifyUser.class).putExtra("for", PrefKeys.keyQuest));
        Notification posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals(app.getString(offline.games.tonk.R.string.app_name), posted.extras.getString(Notification.EXTRA_TITLE));
        // The title is the app name, and a content intent is attached to the notification.
        assertNotNull(posted.contentIntent);
    }
}
