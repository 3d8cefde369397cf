/*
 * Runs the online table's card rules against a real Playingtwo screen that Robolectric builds
 * fresh before every test. Tests set the table's public fields directly, call its rule methods or
 * tap its views, and then idle the main looper so that posted work runs before anything is
 * asserted. Rules covered include hand sorting, selection growth, hit targets beside a seat's
 * spread, spread layout and order, table updates and picking the winner. The two network tests
 * point the table at a local ServerSocket through the stored server address and read the JSON
 * lines the table writes.
 */
package offline.games.tonk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import model.CardCounter;
import utils.GameState;
import utils.PrefKeys;
import utils.PreferenceManager;

/** The online table's card rules, run through the table's own code on an opened screen. */
@RunWith(RobolectricTestRunner.class)
public class PlayingtwoRulesTest {
    /**
     * Rebuilt by openTable before each test, so field changes made in one test never reach
     * another.
     */
    Playingtwo table;

    /**
     * Copies into an ArrayList because Arrays.asList alone is fixed in size, and the table's code
     * is given these lists as its own working state.
     */
    static ArrayList<String> cards(String... names) {
        return new ArrayList<>(Arrays.asList(names));
    }

    /**
     * The one name fills both userName and userId. Status "p" counts as a seat in play in the
     * win-request test, where "w" drops a seat.
     */
    static CardCounter player(String name) {
        CardCounter player = new CardCounter();
        player.userName = name;
        player.userId = name;
        player.status = "p";
        return player;
    }

    @Before
    public void openTable() {
        // At the 1280 by 720 reference the GameState scalers return sizes unchanged (see
        // GameStateTest), so view sizes match the values they were given.
        GameState.getInstance().screenWidth = 1280;
        GameState.getInstance().screenHeight = 720;
        // The DATA extra is an empty JSON object, so the screen opens with no table data from
        // outside.
        table = Robolectric.buildActivity(Playingtwo.class, new Intent().putExtra("DATA", "{}")).setup().get();
    }

    @Test
    public void handSortsBySuitThenByRank() {
        // Suits come out in the order c, l, f, k and ranks ascend within each suit, so c-2 sits
        // before c-12 and k-2 comes last.
        assertEquals(cards("c-2", "c-12", "l-1", "f-13", "k-2"),
                Playingtwo.sortCards(cards("k-2", "c-12", "l-1", "c-2", "f-13"), true));
    }

    /** Taps on hand cards: a second card joins the raised one only when it makes a set or a run. */
    @Test
    public void selectionGrowsOnlyIntoSetOrRun() {
        table.handCards = cards("c-4", "l-4", "c-5", "f-9");
        table.turnActive = true;
        table.canAct = true;
        table.handCardViews[0].performClick();
        table.handCardViews[1].performClick();
        assertEquals("same rank joins", cards("c-4", "l-4"), table.selectedCards);

        // f-9 is neither a 4 nor next to c-4 or l-4 in the same suit, so it replaces both.
        table.handCardViews[3].performClick();
        assertEquals("a card fitting neither restarts the selection", cards("f-9"), table.selectedCards);

        // c-5 does not fit f-9 and starts a new selection. c-4 is then the next rank down in the
        // same suit and joins, which keeps tap order c-5, c-4.
        table.handCardViews[2].performClick();
        table.handCardViews[0].performClick();
        assertEquals("the next rank of the suit joins", cards("c-5", "c-4"), table.selectedCards);
    }

    /** A raised card shows the hit target beside a seat's spread only when it extends it. */
    @Test
    public void hitTargetShowsOnlyForACardThatExtendsTheSpread() {
        table.leftSpread1 = cards("l-5", "l-6", "l-7");
        table.selectedCards = cards("l-8");
        table.distributeCards("l-8");
        // Showing the target goes through the main looper, so it appears only after idling.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, table.leftHit1PachalImage.getVisibility());
        assertTrue(table.leftTapHintShown);

        // Reset by hand so the next call can be seen to leave both the target and the hint
        // untouched.
        table.leftHit1PachalImage.setVisibility(View.INVISIBLE);
        table.leftTapHintShown = false;
        table.selectedCards = cards("c-8");
        table.distributeCards("c-8");
        assertEquals("another suit does not hit a run", View.INVISIBLE, table.leftHit1PachalImage.getVisibility());
        assertFalse(table.leftTapHintShown);

        table.leftSpread1 = cards("c-4", "l-4", "f-4");
        table.selectedCards = cards("k-4");
        table.distributeCards("k-4");
        assertEquals("the fourth of a set hits it", View.VISIBLE, table.leftHit1PachalImage.getVisibility());
    }

    /** Two raised cards show a hit target only when together they extend the run. */
    @Test
    public void twoCardHitTargetsNeedTheNextTwoRanks() {
        // Ranks 12, 13 and 1 are the Q K A from the messages below, so the ace counts high here.
        table.leftSpread1 = cards("l-12", "l-13", "l-1");
        table.selectedCards = cards("l-9", "l-11");
        table.leftHit1AagalImage.setVisibility(View.INVISIBLE);
        // To sit before Q K A the two cards must be l-10 and l-11. A gap at 10 leaves the Aagal
        // target hidden.
        table.distributeCards("l-11");
        assertEquals("9 and J do not go before Q K A", View.INVISIBLE, table.leftHit1AagalImage.getVisibility());

        table.leftSpread1 = cards("l-10", "l-11", "l-12");
        table.selectedCards = cards("l-1", "l-5");
        table.leftHit1PachalImage.setVisibility(View.INVISIBLE);
        table.distributeCards("l-5");
        assertEquals("only K A follows a queen", View.INVISIBLE, table.leftHit1PachalImage.getVisibility());
        // After l-10 l-11 l-12 only l-13 and l-1 continue the run, so this pair shows the Pachal
        // target.
        table.selectedCards = cards("l-1", "l-13");
        table.distributeCards("l-13");
        assertEquals(View.VISIBLE, table.leftHit1PachalImage.getVisibility());
    }

    /** A later spread lays out every one of its cards, for each seat. */
    @Test
    public void laterSpreadsShowEveryCard() {
        // Each seat's second spread has four of its five cards. The extra f-9 stays behind, and
        // every spread must still show all four.
        table.playerDone = new boolean[] {true, true, true};
        table.leftSeatCards = cards("f-9", "c-1", "c-2", "c-3", "c-4");
        table.leftSpread2 = cards("c-1", "c-2", "c-3", "c-4");
        table.spreadLeft();
        table.rightSeatCards = cards("f-9", "k-5", "k-6", "k-7", "k-8");
        table.rightSpread2 = cards("k-5", "k-6", "k-7", "k-8");
        table.spreadRight();
        table.handCards = cards("f-9", "l-10", "l-11", "l-12", "l-13");
        table.bottomSpread2 = cards("l-10", "l-11", "l-12", "l-13");
        table.meldBottom();
        // Idles a full second so that delayed layout steps finish before the children are counted.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(4, table.leftSpreadCardLinear2.getChildCount());
        assertEquals(4, table.rightSpreadCardLinear2.getChildCount());
        assertEquals(4, table.bottomSpreadCardLinear2.getChildCount());
    }

    /** A table update that changes a seat's card count replaces the shown cards instead of adding to them. */
    @Test
    public void tableUpdatesReplaceTheShownCards() throws Exception {
        JSONObject own = new JSONObject().put(PrefKeys.keySpreadCard, new JSONArray(cards("c-4", "c-5", "c-6")));
        // The first update shows three cards. The second grows the spread to four and must leave 4
        // views, not 3 + 4 = 7.
        Playingtwo.updateTableState(table, own);
        // put mutates own and returns it, so the second update reuses the same object.
        Playingtwo.updateTableState(table, own.put(PrefKeys.keySpreadCard, new JSONArray(cards("c-4", "c-5", "c-6", "c-7"))));
        assertEquals(cards("c-4", "c-5", "c-6", "c-7"), table.bottomSpread1);
        assertEquals(4, table.meldCardsLayout.getChildCount());

        // The left seat gets 3 cards and then 2. Each update goes through the static handler and
        // runs only when the main looper idles.
        for (ArrayList<String> hand : Arrays.asList(cards("f-2", "f-3", "k-9"), cards("f-2", "k-9"))) {
            JSONObject seat = new JSONObject().put(PrefKeys.keySi, table.leftSeat).put(PrefKeys.keyCards, new JSONArray(hand));
            JSONObject turn = new JSONObject().put(PrefKeys.keySi, table.leftSeat).put(PrefKeys.keyUi, new JSONArray().put(seat));
            Playingtwo.handler.sendMessage(Message.obtain(Playingtwo.handler, 1011, new JSONObject().put(PrefKeys.keyData, turn).toString()));
            ShadowLooper.idleMainLooper();
        }
        // Two views show that the second update replaced the three earlier views rather than
        // adding to them.
        assertEquals(2, table.leftSpreadCardLinear1.getChildCount());
    }

    /** A game server on this machine that the table connects to; the test reads what the table sends. */
    static ServerSocket tableServer() throws Exception {
        // Port 0 lets the system pick a free port. The 5 second accept timeout turns a table that
        // never connects into a failure instead of a hang.
        ServerSocket server = new ServerSocket(0);
        server.setSoTimeout(5000);
        // commit writes synchronously, so the address is stored before the table reads it to
        // connect.
        PreferenceManager.appContext.getSharedPreferences("myGamePreferences", Context.MODE_PRIVATE).edit()
                .putString(PrefKeys.keyIp, "127.0.0.1:" + server.getLocalPort()).commit();
        return server;
    }

    void seatPlayers() {
        table.bottomPlayer = player("me");
        table.leftPlayer = player("left");
        table.rightPlayer = player("right");
        table.screenInfo.amount = 100;
        // The reward asserted later is amount times multiplier: 100 × 3 = 300.
        table.pointMultiplier = 3;
    }

    /** WDREQ: the bottom seat's win carries its reward, and a seat out of play sends no entry. */
    @Test
    public void winRequestCarriesTheRewardAndOnlySeatsInPlay() throws Exception {
        seatPlayers();
        // Status "w" puts the right seat out of play, so the request carries two entries instead
        // of three.
        table.rightPlayer.status = "w";
        table.leftSeatCards = cards("c-2");
        table.handCards = cards();
        table.declareState = 0;
        table.maxCards = 5;
        try (ServerSocket server = tableServer()) {
            table.declareWinner(0);
            try (Socket client = server.accept()) {
                // The table's message arrives as one JSON object per line.
                JSONObject event = new JSONObject(new BufferedReader(new InputStreamReader(client.getInputStream(), "UTF-8")).readLine());
                JSONArray entries = event.getJSONObject(PrefKeys.keyData).getJSONArray(PrefKeys.keyUi);
                assertEquals(2, entries.length());
                // The entry at index 1 belongs to seat 0, the bottom seat, and carries the 300
                // reward.
                assertEquals(0, entries.getJSONObject(1).getInt(PrefKeys.keySi));
                assertEquals(300, entries.getJSONObject(1).getInt(PrefKeys.keyRw));
            } finally {
                // Closes the connection the table opened, which is held in static state that would
                // otherwise outlive this test.
                GameState.socket.close();
            }
        }
    }

    /** Moving the row's last cards to the right seat ends the round once. */
    @Test
    public void emptyingTheRowIntoTheRightSeatSendsOneWinRequest() throws Exception {
        seatPlayers();
        table.rightSpread1 = cards("k-2", "k-3");
        Playingtwo.showRightPlayerCards(table);
        table.rightSeatCards = cards("k-4");
        try (ServerSocket server = tableServer()) {
            // Moving k-4 leaves rightSeatCards empty, which is the case that ends the round.
            table.moveCardsToSeat(cards("k-4"), table.rightSeat);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            try (Socket client = server.accept()) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(client.getInputStream(), "UTF-8"));
                assertEquals("WDREQ", new JSONObject(reader.readLine()).getString("en"));
                // After the first request, a further line must not arrive within one second. A
                // read that times out proves no second request was sent.
                client.setSoTimeout(1000);
                try {
                    fail("a second request: " + reader.readLine());
                } catch (SocketTimeoutException expected) {
                    // nothing more was sent
                }
            } finally {
                GameState.socket.close();
            }
        }
    }

    /** A seat's spread is laid out in run order: the ace follows the king only in an ace-high run. */
    @Test
    public void spreadKeepsRunOrder() {
        table.leftSpread1 = cards("l-7", "l-5", "l-6");
        Playingtwo.showLeftPlayerCards(table);
        // A plain run is sorted by rank: 7 5 6 becomes 5 6 7.
        assertEquals(cards("l-5", "l-6", "l-7"), table.leftSpread1);

        table.leftSpread1 = cards("l-13", "l-1", "l-12");
        Playingtwo.showLeftPlayerCards(table);
        // With Q and K present the ace goes after the king: 13 1 12 becomes 12 13 1.
        assertEquals(cards("l-12", "l-13", "l-1"), table.leftSpread1);
    }

    /** declareWinner: the lowest total wins, a tie goes to the bottom seat, 11 wins outright when auto-win is on. */
    @Test
    public void declareWinnerPicksLowestTotal() {
        table.bottomPlayer = player("me");
        table.leftPlayer = player("left");
        table.rightPlayer = player("right");
        table.handCards = cards("c-10", "l-9");
        table.leftSeatCards = cards("c-2", "f-3");
        table.rightSeatCards = cards("k-7", "k-8");
        // Counting each card at its rank, the bottom hand totals 19, left 5 and right 15, so seat
        // 1 (left) wins.
        table.declareWinner(0);
        assertEquals(1, table.lastWinnerSeat);

        // The bottom hand now totals 5, which ties left's 5, and the tie goes to seat 0.
        table.handCards = cards("c-2", "l-3");
        table.declareWinner(0);
        assertEquals("a tie goes to the bottom seat", 0, table.lastWinnerSeat);

        table.autoWinEnabled = true;
        // The right total of 11 beats the lower 5s only because autoWinEnabled is set.
        table.rightSeatCards = cards("k-5", "k-6");
        table.declareWinner(0);
        assertEquals("a total of 11 wins over a lower one", 2, table.lastWinnerSeat);
    }
}
