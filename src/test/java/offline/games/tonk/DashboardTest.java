/*
 * Robolectric tests that drive the dashboard through its buttons, dialogs and handler messages.
 * start() builds a returning player whose daily reward is already collected, so no reward dialog
 * gets in the way. send() posts straight to Dashboard.uiHandler and then runs the main looper, so
 * each handler result can be asserted at once.
 */
package offline.games.tonk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import offline.billing.util.BillingResult;
import utils.NotifyUser;
import utils.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
	/**
	 * Today's day of the month; storing it as the reward date marks today's reward as collected.
	 */
	static final int	TODAY	= Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

	/**
	 * Gives every test a stored landscape size, like the one Splash saves.
	 */
	@Before
	public void storedScreen() {
		PreferenceManager.setScreenWidth(1280);
		PreferenceManager.setScreenHeight(720);
	}

	/** A returning player who collected today's reward. */
	static Dashboard start() {
		PreferenceManager.setFirstTime(false);
		PreferenceManager.setDbDate(TODAY);
		return Robolectric.buildActivity(Dashboard.class).setup().get();
	}

	static void idle() {
		// Runs pending main-thread work so posted dialogs and delayed views exist before
		// asserting.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Dialog latest() {
		return ShadowDialog.getLatestDialog();
	}

	static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	static void send(int what, int arg1, int arg2, Object obj) {
		// The ints and object go into what, arg1, arg2 and obj, and the message runs before send
		// returns.
		Dashboard.uiHandler.sendMessage(Message.obtain(null, what, arg1, arg2, obj));
		idle();
	}

	@Test
	public void startsFromSplashAndShowsTheStoredChips() {
		PreferenceManager.setChips(123456);
		PreferenceManager.setFirstTime(false);
		PreferenceManager.setDbDate(TODAY);
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(Dashboard.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// Splash stores the longer side as the width, so width is never below height.
		assertTrue(PreferenceManager.getScreenWidth() >= PreferenceManager.getScreenHeight());

		// Built from Splash's own intent; 123456 chips show as "123,456", and with no stored name
		// the dashboard shows "Guest".
		Dashboard dashboard = Robolectric.buildActivity(Dashboard.class, next).setup().get();
		assertEquals("123,456", dashboard.chipsText.getText().toString());
		assertEquals("Guest", dashboard.nameText.getText().toString());
		assertTrue(PreferenceManager.getLastDate() > 0);
	}

	@Test
	public void removeAdsPurchaseEndsUnpaid() {
		Dashboard dashboard = start();
		dashboard.findViewById(R.id.dashboard_removeads1).performClick();
		idle();
		// A purchase attempt ends in the failure dialog and leaves isAd false.
		assertEquals("Purchased Failed", text(latest(), R.id.dialog_title));
		assertFalse(PreferenceManager.isAd());
	}

	@Test
	public void removeAdsIsRefusedWhenPurchasedOrOffline() {
		Dashboard dashboard = start();
		// Checks each refusal in turn: an existing purchase, then no network, then a failed
		// billing setup, which gives the generic alert.
		PreferenceManager.setAdInvent();
		dashboard.findViewById(R.id.dashboard_removeads2).performClick();
		assertEquals("Already Purchased", text(latest(), R.id.dialog_title));

		ConnectivityManager connectivity =
				(ConnectivityManager) dashboard.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Every network is marked disconnected so the connectivity check fails.
		for (NetworkInfo network : connectivity.getAllNetworkInfo()) {
			shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
		}
		dashboard.findViewById(R.id.dashboard_removeads1).performClick();
		assertEquals("No Internet Available", text(latest(), R.id.dialog_title));

		new Dashboard$20(dashboard).onSetupFinished(new BillingResult(3, "unavailable"));
		assertEquals("Alert!", text(latest(), R.id.dialog_title));
	}

	@Test
	public void dailyRemindersAreScheduledAt13And21() {
		Dashboard dashboard = start();
		AlarmManager alarms = (AlarmManager) dashboard.getSystemService(Context.ALARM_SERVICE);
		List<ShadowAlarmManager.ScheduledAlarm> scheduled = shadowOf(alarms).getScheduledAlarms();
		// Two daily repeating alarms, at 13:00 and 21:00, each firing NotifyUser.
		assertEquals(2, scheduled.size());
		Calendar at = Calendar.getInstance();
		for (ShadowAlarmManager.ScheduledAlarm alarm : scheduled) {
			at.setTimeInMillis(alarm.triggerAtTime);
			assertTrue(at.get(Calendar.HOUR_OF_DAY) == 13 || at.get(Calendar.HOUR_OF_DAY) == 21);
			assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
			assertEquals(NotifyUser.class.getName(),
					shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
		}
	}

	@Test
	public void backAsksBeforeLeaving() {
		Dashboard dashboard = start();
		dashboard.onBackPressed();
		// Button 2 closes the exit dialog and stays on the dashboard; button 1 finishes the
		// activity.
		dashboard.exitDialog.findViewById(R.id.dialog_btn2).performClick();
		assertFalse(dashboard.exitDialog.isShowing());
		assertFalse(dashboard.isFinishing());

		dashboard.onBackPressed();
		dashboard.exitDialog.findViewById(R.id.dialog_btn1).performClick();
		assertTrue(dashboard.isFinishing());
	}

	@Test
	public void firstRunShowsRewardTooltipAndRateUsUntilRated() {
		PreferenceManager.setChips(5000);
		// Without setFirstTime(false) this is a first run: 5000 chips plus the daily reward show
		// as "6,000", a 1000-chip reward. The run then marks the reward as collected and first
		// time as false.
		Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
		idle();
		assertEquals("Daily Reward", text(ShadowDialog.getShownDialogs().get(0), R.id.dialog_title));
		assertEquals("6,000", dashboard.chipsText.getText().toString());
		assertTrue(PreferenceManager.isDbDateToday());
		assertFalse(PreferenceManager.isFirstTime());
		// The tooltip appears after a delay, so 400 ms of looper time is run first.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertEquals(View.VISIBLE, dashboard.tooltipText.getVisibility());

		assertTrue(dashboard.rateUsDialog.isShowing());
		dashboard.rateUsDialog.findViewById(R.id.close).performClick();
		assertFalse(dashboard.rateUsDialog.isShowing());
		assertFalse(PreferenceManager.isRated());

		// Closing the rate dialog does not mark the app as rated; message 8000 brings the dialog
		// back, and its ok button sets rated and opens the store page.
		send(8000, 0, 0, null);
		dashboard.rateUsDialog.findViewById(R.id.okk).performClick();
		assertTrue(PreferenceManager.isRated());
		assertEquals("https://play.google.com/store/apps/details?id=offline.games.tonk",
				shadowOf(dashboard).getNextStartedActivity().getDataString());

		Dialog rated = dashboard.rateUsDialog;
		// Once rated, message 8000 leaves the same dialog instance in place.
		send(8000, 0, 0, null);
		assertSame(rated, dashboard.rateUsDialog);
	}

	@Test
	public void messagesFromOtherScreens() {
		Dashboard dashboard = start();
		// 1065 shows the insufficient-chips message; 1043 rereads the chips, and 1500000 shows as
		// "1.5M".
		send(1065, 0, 0, null);
		assertEquals(dashboard.getString(R.string.You_dont_have_sufficient_chips_to_play_on_this_table),
				text(latest(), R.id.dialog_message));

		PreferenceManager.setChips(1500000);
		send(1043, 0, 0, null);
		assertEquals("1.5M", dashboard.chipsText.getText().toString());

		// 8888 adds REWARD_CHIPS and shows the Bonus dialog at game count 8, but adds nothing at
		// 7.
		PreferenceManager.setGameCount(7);
		send(8888, 0, 0, null);
		assertEquals(1500000, PreferenceManager.getChips());
		PreferenceManager.setGameCount(8);
		send(8888, 0, 0, null);
		assertEquals(1500000 + Dashboard.REWARD_CHIPS, PreferenceManager.getChips());
		assertEquals("Bonus", text(latest(), R.id.dialog_title));
	}

	@Test
	public void infoAndServerDisconnectedDialogsClose() {
		// Starting with the connected flag false shows the server-disconnected dialog; its button
		// closes it and sets the flag back to true.
		PreferenceManager.setConnected(false);
		Dashboard dashboard = start();
		assertTrue(dashboard.serverDisconnectedDialog.isShowing());
		dashboard.serverDisconnectedDialog.findViewById(R.id.dialog_btn1).performClick();
		assertFalse(dashboard.serverDisconnectedDialog.isShowing());
		assertTrue(PreferenceManager.isConnected());

		// Info opens a separate dialog, which its own button closes.
		dashboard.findViewById(R.id.dashboard_info).performClick();
		assertNotSame(dashboard.serverDisconnectedDialog, latest());
		dashboard.infoDialog.findViewById(R.id.dialog_btn1).performClick();
		assertFalse(dashboard.infoDialog.isShowing());
	}
}
