/*
 * Walks a player from the dashboard avatar to the Profile screen, and from the online table's own
 * avatar to the same screen. Each screen is started from the intent that the previous one recorded
 * in Robolectric. Stored preferences supply the name and chips shown.
 */
package offline.games.tonk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import utils.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

	@Test
	public void dashboardAndOnlineTableAvatarsOpenThePlayersProfile() {
		PreferenceManager.setScreenWidth(1280);
		PreferenceManager.setScreenHeight(720);
		PreferenceManager.setFirstTime(false);
		// Storing today's day of month, with firstTime false, opens the dashboard as for a
		// returning player, as StoreTest does.
		PreferenceManager.setDbDate(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
		PreferenceManager.setUserName("Ann");
		PreferenceManager.setChips(123456);
		Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();

		dashboard.findViewById(R.id.dashboard_avatar).performClick();
		Intent next = shadowOf(dashboard).getNextStartedActivity();
		Profile profile = Robolectric.buildActivity(Profile.class, next).setup().get();
		assertEquals("Ann", ((TextView) profile.findViewById(R.id.profile_name)).getText().toString());
		// 123456 is under a million, so it is grouped with commas rather than abbreviated.
		assertEquals("Chips: 123,456", ((TextView) profile.findViewById(R.id.profile_chips)).getText().toString());

		profile.findViewById(R.id.profile_close).performClick();
		assertTrue(profile.isFinishing());

		// The online table's own avatar opens the same profile, for this player's row id.
		Intent table = new Intent(dashboard, Playingtwo.class).putExtra("DATA", "{}");
		Playingtwo playingtwo = Robolectric.buildActivity(Playingtwo.class, table).setup().get();
		OnlineTableTest.click(playingtwo.bottomUserImage);
		next = shadowOf(playingtwo).getNextStartedActivity();
		// The table's profile intent names the player by the stored row id under the "uid" extra.
		assertEquals(PreferenceManager.getRowId(), next.getStringExtra("uid"));
		profile = Robolectric.buildActivity(Profile.class, next).setup().get();
		assertEquals("Ann", ((TextView) profile.findViewById(R.id.profile_name)).getText().toString());
	}
}
