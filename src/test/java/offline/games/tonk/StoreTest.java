/*
 * Tests the Store screen opened from the dashboard's store button, with purchases decided by
 * IabHelper's test flag. Before each test the starting chip balance is recorded, so a failed
 * purchase can be shown to leave it unchanged and a paid one to add its pack. The dashboard
 * controller is paused while the store is open and resumed afterwards, so the balance it shows on
 * return can be checked.
 */
package offline.games.tonk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import offline.billing.util.IabHelper;
import utils.GameState;
import utils.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
	/**
	 * Kept as a controller so the test can pause and later resume the dashboard around the store
	 * visit.
	 */
	ActivityController<Dashboard>	dashboard;
	Store							store;
	/**
	 * The balance before any purchase, the base for both tests' chip checks.
	 */
	long							chips;

	/** A returning player opens the store from the dashboard's store button. */
	@Before
	public void openStoreFromDashboard() {
		PreferenceManager.setScreenWidth(1280);
		PreferenceManager.setScreenHeight(720);
		PreferenceManager.setFirstTime(false);
		PreferenceManager.setDbDate(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
		dashboard = Robolectric.buildActivity(Dashboard.class).setup();
		idle();
		chips = PreferenceManager.getChips();
		dashboard.get().findViewById(R.id.dashboard_store).performClick();
		Intent next = shadowOf(dashboard.get()).getNextStartedActivity();
		// Pausing matches the dashboard going behind the store, which lets resume() refresh it
		// later.
		dashboard.pause();
		store = Robolectric.buildActivity(Store.class, next).setup().get();
		idle();
	}

	@After
	public void unpaid() {
		IabHelper.setPaidForTest(false);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String title() {
		// Uses the most recent dialog, which must be showing, and reads its title view.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString();
	}

	@Test
	public void unpaidOrOfflinePurchaseFailsAndLeavesTheChips() {
		store.findViewById(R.id.button_pack1).performClick();
		idle();
		// With the paid flag left false, buying pack 1 fails.
		assertEquals("Purchased Failed", title());

		ConnectivityManager connectivity =
				(ConnectivityManager) store.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Marks every network disconnected, so the next tap meets the store's no-internet branch.
		for (NetworkInfo network : connectivity.getAllNetworkInfo()) {
			shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
		}
		store.findViewById(R.id.frame_pack2).performClick();
		idle();
		assertEquals("No Internet Available", title());
		assertEquals(chips, PreferenceManager.getChips());
	}

	@Test
	public void paidRemoveAdsPackAddsItsChipsToTheDashboardBalance() {
		IabHelper.setPaidForTest(true);
		store.findViewById(R.id.button_pack1).performClick();
		idle();
		assertEquals("Purchase Successful", title());
		// Pack 1 adds 750000 chips and sets the ad flag.
		assertEquals(chips + 750000, PreferenceManager.getChips());
		assertTrue(PreferenceManager.isAd());

		store.findViewById(R.id.image_close).performClick();
		assertTrue(store.isFinishing());
		// Resuming makes the dashboard show the new balance in formatChips form.
		dashboard.resume();
		assertEquals(GameState.getInstance().formatChips(chips + 750000),
				((TextView) dashboard.get().findViewById(R.id.dashboard_chips)).getText().toString());
	}
}
