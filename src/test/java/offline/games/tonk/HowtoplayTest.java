/*
 * Tests the guided tutorial round from the dashboard through to Winner. Each test starts from
 * PlayingTest's stored preferences and a fresh Dashboard. playGuidedRound plays the round and
 * returns the intent it started for Winner. The tests build Winner from that intent and press the
 * second button of its dialog: with the normal chip balance it opens Playing2, and with chips cut
 * to 500 it opens another dialog instead.
 */
package offline.games.tonk;

import static offline.games.tonk.PlayingTest.idleFor;
import static offline.games.tonk.PlayingTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import utils.GameState;

@RunWith(RobolectricTestRunner.class)
public class HowtoplayTest {

    Dashboard dashboard;

    @Before
    public void setUp() {
        // PlayingTest.setUp only writes preferences and screen size (1280x720, not first time,
        // today's date, 100000 chips), so running it on a throwaway instance gives this class the
        // same start.
        new PlayingTest().setUp();
        dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
    }

    /** The guided round from the dashboard's button; its result opens Winner in tutorial mode. */
    Intent playGuidedRound() throws Exception {
        dashboard.findViewById(R.id.dashboard_howtoplay).performClick();
        Howtoplay table = Robolectric.buildActivity(Howtoplay.class, next(Howtoplay.class)).setup().get();
        // Real time has to pass because the countdown ticks on a timer thread, which idling the
        // looper does not advance; the idle then runs the posted boot, deal and turn.
        Thread.sleep(3300);
        idleFor(6000);
        // The round can end on the deal itself, in which case there is no prompt and nothing to
        // knock.
        if (!table.roundEnded) {
            assertEquals(table.getString(R.string.tap_here), table.prompt.getText().toString());
            table.knockButton.performClick();
        }
        assertTrue(table.isFinishing());
        assertTrue(GameState.tutorialMode && Howtoplay.practiceRound);
        return next(Winner.class);
    }

    @Test
    public void theGuidedRoundEndsInWinnersTutorialDialog() throws Exception {
        Winner winner = Robolectric.buildActivity(Winner.class, playGuidedRound()).setup().get();
        assertEquals(View.GONE, winner.continueButton.getVisibility());
        assertEquals("0", winner.chipTexts[1].getText().toString());
        idleFor(3000);
        assertTrue(winner.winDialog.isShowing());
        winner.winDialog.findViewById(R.id.dialog_btn2).performClick();
        assertNotNull(next(Playing2.class));
        assertTrue(winner.isFinishing());
    }

    @Test
    public void playNowOnLowChipsShowsTheDashboardsOutOfChipsDialog() throws Exception {
        Intent result = playGuidedRound();
        // The balance is lowered after the round has been paid but before Winner is built, so
        // Winner's play-now button sees only 500 chips.
        utils.PreferenceManager.setChips(500);
        Winner winner = Robolectric.buildActivity(Winner.class, result).setup().get();
        idleFor(3000);
        winner.winDialog.findViewById(R.id.dialog_btn2).performClick();
        idleFor(100);
        assertNull(next(Playing2.class));
        assertTrue(winner.isFinishing());
        // The dialog that is showing must be a different one from Winner's own dialog, and no
        // Playing2 may have been started.
        assertTrue(ShadowDialog.getLatestDialog() != winner.winDialog && ShadowDialog.getLatestDialog().isShowing());
    }
}
