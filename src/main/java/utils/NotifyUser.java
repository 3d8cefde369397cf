/*
 * Receives broadcasts and decides whether to post a notification that opens Splash. It counts the
 * calendar days between the date stored by PreferenceManager.getLastDate and now, then takes one
 * of two paths. A broadcast without a "for" extra posts the daily reminder under id 4, but only
 * for day counts of 1, 2, 5 or 10, and only while the app is not in front, notifications are
 * enabled and today's day of month differs from getDbDate. A broadcast whose "for" extra names the
 * quest or achievement key posts a claim reminder under id 0 when a claim is available; any other
 * case posts nothing.
 */
package utils;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;
import java.util.List;

import offline.games.tonk.R;
import offline.games.tonk.Splash;

/**
 *
 NotificationMessage for TONK
 */
public class NotifyUser extends BroadcastReceiver {

    /**
     * Returns true if any listed task's top activity belongs to this app's package, compared
     * ignoring case.
     */
    private static boolean isAppInForeground(Context context) {
        Context c = context.getApplicationContext();
        ActivityManager am = (ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(Integer.MAX_VALUE);
        for (int i = 0; i < tasks.size(); i++) {
            if (tasks.get(i).topActivity.getPackageName().toString().equalsIgnoreCase(c.getPackageName().toString()))
                return true;
        }
        return false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean notificationOn;
        // Only the day of month is kept, so the comparison with getDbDate below ignores month and
        // year.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(System.currentTimeMillis());
        Calendar cal2 = Calendar.getInstance();//Current Date
        // cal1 is first set to now and then overwritten with the stored last date; cal2 stays at
        // now.
        cal1.setTimeInMillis(PreferenceManager.getLastDate());
        //Duplicate references
        cal1 = (Calendar) cal1.clone();
        cal2 = (Calendar) cal2.clone();
        // Calculating the difference in days
        int days;
        // Within the same year the gap is the plain difference in day of year, made non-negative.
        if (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)) {
            days = Math.abs(cal1.get(Calendar.DAY_OF_YEAR) - cal2.get(Calendar.DAY_OF_YEAR));
        } else {
            // Across years, the later calendar is swapped into cal1 so the count is never
            // negative, and the loop then steps cal1 back one year at a time, adding that year's
            // length. For example, a stored day 364 of a 365-day year with now on day 2 of the
            // next year gives 2, then 2 + 365 = 367, then 367 - 364 = 3 days.
            if (cal2.get(Calendar.YEAR) > cal1.get(Calendar.YEAR)) {
                Calendar temp = cal1;
                cal1 = cal2;
                cal2 = temp;
            }
            days = cal1.get(Calendar.DAY_OF_YEAR);
            while (cal1.get(Calendar.YEAR) > cal2.get(Calendar.YEAR)) {
                cal1.add(Calendar.YEAR, -1);
                days += cal1.getActualMaximum(Calendar.DAY_OF_YEAR);
            }
            days -= cal2.get(Calendar.DAY_OF_YEAR);
        }

        final NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        long when = System.currentTimeMillis();
        Notification notification = new Notification(R.mipmap.ic_launcher, context.getResources().getString(R.string.daily_noti), when);
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notificationOn = PreferenceManager.isNotificationEnabled();
        boolean claim = PreferenceManager.isClaimAvailable();
        // Broadcasts that carry "for" skip this check and are judged only by the quest branch.
        if (!intent.hasExtra("for") && (isAppInForeground(context) || !notificationOn || today == PreferenceManager.getDbDate() || days >= 11)) {
            return;
        }
        // Gaps under 11 days other than 1, 2, 5 and 10 fall through to the else branch, which
        // needs "for" and so posts nothing.
        if (!intent.hasExtra("for") && (days == 1 || days == 2 || days == 5 || days == 10)) {
            Intent notificationIntent = new Intent(context, Splash.class);
            notificationIntent.putExtra("msg", context.getResources().getString(R.string.daily_noti));
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Request code 0 here and 2 in the quest branch keep the two PendingIntents apart.
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
            String title = context.getResources().getString(R.string.app_name);
            Notification.Builder builder = new Notification.Builder(context);
            int hours = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            // Icon, title, text and tap target are set only when the hour is 13 or 21; in any
            // other hour the builder is used without them.
            if (hours == 13 || hours == 21) {
                    builder.setSmallIcon(R.mipmap.ic_launcher)
                            .setContentTitle(title)
                            .setContentText(context.getResources().getString(R.string.daily_noti))
                            .setContentIntent(contentIntent);
            }
            notification = builder.getNotification();
            notification.defaults |= Notification.DEFAULT_SOUND;
            notification.defaults |= Notification.DEFAULT_VIBRATE;
            // With the fixed id 4, a newer daily reminder replaces an older one that is still
            // showing.
            nm.notify(4, notification);
        } else if (!isAppInForeground(context) && notificationOn && claim && intent.hasExtra("for") &&
                (intent.getStringExtra("for").equals(PrefKeys.keyQuest) || intent.getStringExtra("for").equals(PrefKeys.keyAchievement))) {
            // A tap opens Splash with msg "Quest" instead of the daily text, and id 0 keeps this
            // notification separate from the daily reminder's id 4.
            when = System.currentTimeMillis();
            notification = new Notification(R.mipmap.ic_launcher, context.getResources().getString(R.string.daily_noti), when);
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            Intent notificationIntent = new Intent(context, Splash.class);
            notificationIntent.putExtra("msg", "Quest");
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent contentIntent = PendingIntent.getActivity(context, 2, notificationIntent, 0);
            String title = context.getResources().getString(R.string.app_name);
            Notification.Builder builder = new Notification.Builder(context);
            builder.setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(title)
                    .setContentText(context.getResources().getString(R.string.daily_noti))
                    .setContentIntent(contentIntent);
            notification = builder.getNotification();
            notification.defaults |= Notification.DEFAULT_SOUND;
            notification.defaults |= Notification.DEFAULT_VIBRATE;
            nm.notify(0, notification);
        }
    }
}
