/*
 * Tests the two-seat table Playing2 and its result screen Winner2. They use PlayingTest's helpers:
 * next to read started intents and idleFor to advance the main looper. Bets are checked by sending
 * codes to the static Playing2.messageHandler and idling the looper. The other tests cover the
 * exit dialog's effect on the countdown and the downscaling of the user's picked photo. Unlike
 * PlayingTest there is no @Before, so each test sets the screen size itself, either through
 * PreferenceManager or on the GameState instance.
 */
package offline.games.tonk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import utils.GameState;
import utils.MessageCodes;
import utils.PrefKeys;
import utils.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class Playing2Test {


    @Test
    public void playsARoundFromTheDashboardToWinner2AndBack() throws Exception {
        PreferenceManager.setScreenWidth(1280);
        PreferenceManager.setScreenHeight(720);
        PreferenceManager.setFirstTime(false);
        // These are the same preferences PlayingTest.setUp writes; this class has no @Before, so
        // the first test sets them itself.
        PreferenceManager.setDbDate(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        // 100000 is the base for the chip arithmetic checked after the round.
        PreferenceManager.setChips(100000);
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        dashboard.findViewById(R.id.dashboard_play2).performClick();
        Intent intent = PlayingTest.next(Playing2.class);
        assertEquals(0, intent.getIntExtra("Type", -1));

        Playing2 table = Robolectric.buildActivity(Playing2.class, intent).setup().get();
        // The countdown ticks on a timer thread; then the boot, the deal and the user's first turn.
        Thread.sleep(3600);
        PlayingTest.idleFor(4000);
        assertEquals(5, table.myCards.size());
        // The deck holds 41 here against 36 at the three-seat Playing table, five more, one hand
        // of five for the seat this table lacks.
        assertEquals(41, table.deck.size());
        // If the deal already ended the round, there is no turn to knock on.
        if (!table.roundOver) {
            assertTrue(table.canPlay);
            table.knockButton.performClick();
        }
        PlayingTest.idleFor(3000);
        Intent result = PlayingTest.next(Winner2.class);
        JSONArray data = new JSONArray(result.getStringExtra(PrefKeys.keyData));
        JSONObject user = data.getJSONObject(0);
        assertEquals(0, user.getInt(PrefKeys.keySi));
        // Exactly one of the two seats wins: the user's flag must differ from the other entry's.
        assertTrue(user.getBoolean(PrefKeys.keyW) != data.getJSONObject(1).getBoolean(PrefKeys.keyW));
        // A win takes the other seat's bet; a lost knock costs the bet and a penalty of one bet.
        long change = user.getBoolean(PrefKeys.keyW) ? 500 : user.optBoolean("knocker") ? -1000 : -500;
        // For example, a lost knock leaves 100000 - 1000 = 99000, and a win leaves 100500.
        assertEquals(100000 + change, PreferenceManager.getChips());

        Winner2 winner = Robolectric.buildActivity(Winner2.class, result).setup().get();
        assertFalse(winner.isFinishing());
        // Continue only finishes Winner2; the table activity is still alive, and idling lets it
        // deal again.
        winner.findViewById(R.id.continue_game).performClick();
        assertTrue(winner.isFinishing());
        PlayingTest.idleFor(4000);
        // Continue dealt the next round.
        assertEquals(-1, table.knocker);
        assertEquals(41, table.deck.size());

        // A second Winner2 is built from the same result intent, because the first one has already
        // finished.
        Winner2 again = Robolectric.buildActivity(Winner2.class, result).setup().get();
        again.findViewById(R.id.exit_game).performClick();
        // The dashboard is started with FLAG_ACTIVITY_CLEAR_TOP, which clears the table from the
        // back stack.
        assertTrue((PlayingTest.next(Dashboard.class).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(again.isFinishing());
    }

    @Test
    public void fitsTheBetToTheBalanceFromTheGameTypesTable() {
        // Only the GameState copy of the screen size is set here, with no preferences.
        GameState.getInstance().screenWidth = 1280;
        GameState.getInstance().screenHeight = 720;
        ActivityController<Playing2> controller = Robolectric.buildActivity(Playing2.class, new Intent().putExtra("Type", 0)).setup();
        Playing2 table = controller.get();
        // {message, game type, balance, bet after}: a fifth of the balance is allowed; a bet above it
        // steps down to table A's (game type 1) or B's entry at or below it, unless that is below
        // the table's first entry; the low-chips message of Winner2 fits the same way.
        long[][] cases = {
                {1013, 1, 1500, 100},
                {1013, 2, 1500, 5000},
                {1013, 2, 12500, 1000},
                {MessageCodes.REFRESH_BET, 2, 5000, 1000},
                {1013, 2, 1000000, 5000},
        };
        // Traced: 1500 allows 300, and table A's step at or below it is 100; table B's step under
        // 300 would fall below its first entry, so 5000 stays; 12500 allows 2500, which steps to
        // 1000; 5000 allows 1000; 1000000 allows 200000, so 5000 fits.
        for (long[] c : cases) {
            PreferenceManager.setGameType((int) c[1]);
            // The bet is reset before every case, so the cases do not depend on each other.
            table.selectedBet = 5000;
            table.gameState.balance = c[2];
            // The handler is static; the message runs only when the main looper is idled on the
            // next line.
            Playing2.messageHandler.sendEmptyMessage((int) c[0]);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(c[3], table.selectedBet);
        }
        controller.destroy();
    }

    @Test
    public void theExitDialogStopsTheCountdownThatItsNoResumed() {
        GameState.getInstance().screenWidth = 1280;
        GameState.getInstance().screenHeight = 720;
        ActivityController<Playing2> controller = Robolectric.buildActivity(Playing2.class, new Intent().putExtra("Type", 0)).setup();
        Playing2 table = controller.get();
        table.onBackPressed();
        table.exitDialog.findViewById(R.id.dialog_btn2).performClick();
        // Back again while the resumed countdown runs: no bet is placed behind the open dialog.
        table.onBackPressed();
        // Five seconds would be long enough for the countdown to run out, so timeUp staying false
        // shows it is held while the dialog is open.
        PlayingTest.idleFor(5000);
        assertFalse(table.timeUp);
        table.exitDialog.findViewById(R.id.dialog_btn2).performClick();
        // Once the dialog is dismissed the countdown resumes and runs out within four seconds.
        PlayingTest.idleFor(4000);
        assertTrue(table.timeUp);
        controller.destroy();
    }

    @Test
    public void winner2ShowsTheLosersPickedPhotoScaledDown() throws Exception {
        // The image is 2000 x 1500 = 3,000,000 pixels, so the 300000 limit checked below needs at
        // least a tenfold cut in pixel count.
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(2000, 1500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PreferenceManager.setPickPath(photo.getPath());
        // The user, seat 0, is the losing second entry and the only one without a "pp" value, so
        // its panel can only show the picked photo.
        JSONArray data = new JSONArray()
                .put(new JSONObject().put("si", 1).put("un", "Seat").put("pp", R.drawable.u1).put("w", true)
                        .put("points", 0).put("cards", new JSONArray()).put("rw", 500))
                .put(new JSONObject().put("si", 0).put("un", "Guest").put("w", false)
                        .put("points", 7).put("cards", new JSONArray().put("h-7")).put("rw", 0));
        Winner2 winner = Robolectric.buildActivity(Winner2.class, new Intent().putExtra(PrefKeys.keyData, data.toString())).setup().get();
        // The user is the second entry, shown on the left panel.
        Bitmap shown = ((BitmapDrawable) winner.avatarImages[0].getDrawable()).getBitmap();
        assertTrue(shown.getWidth() * shown.getHeight() <= 300000);
    }
}
