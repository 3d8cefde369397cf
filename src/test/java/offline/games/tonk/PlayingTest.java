/*
 * Tests the three-seat table Playing and holds helpers shared with HowtoplayTest and Playing2Test.
 * idleFor moves the main looper's clock forward. next pulls started intents from the application's
 * queue until one matches. cards builds a mutable hand, and table() builds a Playing whose
 * countdown is cancelled so nothing is dealt on its own. The tests cover a full round to Winner
 * and back, bet stepping through the static Playing.handler, a winning total on the deal, and the
 * computer seat's move. They work on Playing's hand lists directly and read results from the JSON
 * that Winner receives.
 */
package offline.games.tonk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import utils.GameState;
import utils.MessageCodes;
import utils.PrefKeys;
import utils.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class PlayingTest {

    static void idleFor(long millis) {
        // Only the looper's clock moves: tasks due within the span run in order, but threads and
        // real timers are left alone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The next started screen of the given type, skipping others. */
    static Intent next(Class<?> type) {
        // Non-matching intents are taken off the queue and lost, so a later call for their type
        // will not find them; the result is null once the queue runs out.
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && !intent.getComponent().getClassName().equals(type.getName()));
        return intent;
    }

    static ArrayList<String> cards(String... cards) {
        // The copy is needed because Arrays.asList has a fixed size, and the tests clear, add to
        // and remove from these lists.
        return new ArrayList<>(Arrays.asList(cards));
    }

    @Before
    public void setUp() {
        PreferenceManager.setScreenWidth(1280);
        PreferenceManager.setScreenHeight(720);
        // The screen size lives both in preferences and on the GameState instance; the table reads
        // one or the other, so both are set.
        GameState.getInstance().screenWidth = 1280;
        GameState.getInstance().screenHeight = 720;
        PreferenceManager.setFirstTime(false);
        PreferenceManager.setDbDate(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        // 100000 is the base for the chip change asserted after a round.
        PreferenceManager.setChips(100000);
    }

    /** A table with its countdown stopped, so a test deals when it wants. */
    static Playing table() {
        Playing table = Robolectric.buildActivity(Playing.class, new Intent().putExtra("Type", 0)).setup().get();
        // Once the countdown is cancelled, nothing is dealt unless a test sends a message or runs
        // a step itself.
        table.countdownTimer.cancel();
        return table;
    }

    @Test
    public void playsARoundFromTheDashboardToWinnerAndBack() throws Exception {
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        dashboard.findViewById(R.id.dashboard_play).performClick();
        Playing table = Robolectric.buildActivity(Playing.class, next(Playing.class)).setup().get();
        // The countdown ticks on a timer thread; then the boot, the deal and the user's first turn.
        Thread.sleep(3300);
        idleFor(6000);
        assertEquals(36, table.deck.size());
        // A pot of 1500 is three boots of 500, which fits the win of 1000 (the pot less the user's
        // own 500) and the lost knock of -1000 (boot plus penalty).
        assertEquals(1500, table.pot);
        if (!table.roundEnded) {
            assertEquals(5, table.hand.size());
            table.knockButton.performClick();
        }
        Intent result = next(Winner.class);
        JSONArray data = new JSONArray(result.getStringExtra(PrefKeys.keyData));
        assertEquals(3, data.length());
        JSONObject user = data.getJSONObject(0);
        assertEquals(0, user.getInt(PrefKeys.keySi));
        // A win takes the pot less the own boot; a lost knock costs the boot and a penalty of one boot.
        long change = user.getBoolean(PrefKeys.keyW) ? 1000 : user.optBoolean("knocker") ? -1000 : -500;
        assertEquals(100000 + change, PreferenceManager.getChips());
        // The game count starts at zero in a fresh test environment, so one finished round makes
        // it 1.
        assertEquals(1, PreferenceManager.getGameCount());

        Winner winner = Robolectric.buildActivity(Winner.class, result).setup().get();
        winner.findViewById(R.id.continue_game).performClick();
        assertTrue(winner.isFinishing());
        idleFor(6000);
        // A knocker of -1 and a new five-card hand show that Continue made the table deal again.
        assertEquals(-1, table.knocker);
        assertEquals(5, table.hand.size());

        // The first Winner has finished, so a second one is built from the same result to test
        // Exit.
        Winner again = Robolectric.buildActivity(Winner.class, result).setup().get();
        again.findViewById(R.id.exit_game).performClick();
        assertTrue(again.isFinishing());
        assertEquals(Dashboard.class.getName(), next(Dashboard.class).getComponent().getClassName());
    }

    @Test
    public void aNewDealRoundsTheBetDownToAStepAndKeepsItBelowTheSmallest() {
        Playing table = table();
        table.currentBet = 10000;
        table.gameState.balance = 35000;
        Playing.handler.sendEmptyMessage(1013);
        idleFor(100);
        // With a balance of 35000, the bet of 10000 comes down to the step 5000, and the boot
        // amount in gameState follows it.
        assertEquals(5000, table.currentBet);
        assertEquals(5000, table.gameState.amount);
        // Below the smallest step the refresh keeps the bet and places no boot.
        table.gameState.balance = 2000;
        // With only 2000 chips the refresh leaves the bet at 5000.
        Playing.handler.sendEmptyMessage(MessageCodes.REFRESH_BET);
        idleFor(100);
        assertEquals(5000, table.currentBet);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aTonkTotalOnTheDealEndsTheRoundForThatSeat() throws Exception {
        Playing table = table();
        // Each case is {hand to fill, its cards, index of the expected winner in Winner's data};
        // -1 marks a hand whose total must not end the round.
        Object[][] cases = {{table.hand, cards("c-13", "l-13", "f-13", "k-10"), 0}, {table.leftHand, cards("c-10", "l-10", "f-10", "k-10", "c-10"), 1},
                {table.rightHand, cards("c-5", "l-6"), 2}, {table.hand, cards("c-13", "l-13", "f-13", "k-9"), -1}};
        for (Object[] tonk : cases) {
            // Every seat gets two low cards first, so only the hand under test can reach a winning
            // total.
            Playing.clearTable(table);
            table.hand.addAll(cards("c-1", "c-2"));
            table.leftHand.addAll(cards("l-1", "l-2"));
            table.rightHand.addAll(cards("f-1", "f-2"));
            ((ArrayList<String>) tonk[0]).clear();
            ((ArrayList<String>) tonk[0]).addAll((ArrayList<String>) tonk[1]);
            // Playing$23 is run directly on the prepared hands, with no deal, and then the Winner
            // intent is looked for.
            new Playing$23(table).run();
            Intent result = next(Winner.class);
            if ((int) tonk[2] < 0) {
                assertFalse(table.roundEnded);
                assertNull(result);
                continue;
            }
            // The index of a data entry is the seat number, so the expected index picks the seat
            // whose hand was set.
            JSONObject winner = new JSONArray(result.getStringExtra(PrefKeys.keyData)).getJSONObject((int) tonk[2]);
            assertTrue(winner.getBoolean(PrefKeys.keyW));
            assertEquals(1, winner.getInt("autoWin"));
        }
    }

    @Test
    public void aComputerSeatDrawsSpreadsAndThrowsItsHighestCard() {
        // Traced: the seat draws l-3, the last card of deck; the pile top k-1 completes no spread,
        // so it stays; f-13, the highest rank, is thrown onto the end of the pile.
        ArrayList<String> hand = cards("c-2", "l-9", "f-13", "k-5", "c-7"), deck = cards("k-8", "l-3"), pile = cards("k-1");
        Playing.Move move = Playing.computerTurn(hand, deck, pile, false);
        assertTrue(hand.contains("l-3"));
        assertNull(move.spread);
        assertEquals("f-13", move.thrown);
        assertEquals(cards("k-1", "f-13"), pile);
        // The pile's top is taken when it completes a spread, which is laid; the highest card left goes.
        hand = cards("c-4", "c-5", "l-12", "k-2", "f-9");
        // The pile's c-6 completes the run c-4, c-5, so it is taken instead of a deck card.
        move = Playing.computerTurn(hand, deck, cards("c-6"), false);
        assertEquals(cards("c-4", "c-5", "c-6"), move.spread);
        assertEquals("l-12", move.thrown);
        assertEquals(cards("k-2", "f-9"), hand);
        // An ace runs high after a queen and king, and low before a two and three; a run does not wrap.
        hand = cards("c-12", "c-13", "l-5", "k-2");
        // The only deck card, c-1, completes the run after c-12 and c-13, with the ace counted
        // high.
        assertEquals(cards("c-12", "c-13", "c-1"), Playing.computerTurn(hand, cards("c-1"), cards("f-4"), false).spread);
        assertTrue(Playing.isSpread(cards("k-3", "k-1", "k-2")));
        assertFalse(Playing.isSpread(cards("k-13", "k-1", "k-2")));
        // A low hand knocks when the seat may, and plays on when it may not.
        assertTrue(Playing.computerTurn(cards("c-1", "l-2", "k-3"), deck, pile, true).knock);
        assertFalse(Playing.computerTurn(cards("c-1", "l-2", "k-3"), deck, pile, false).knock);
    }
}
