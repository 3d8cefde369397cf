package offline.games.tonk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import model.CardCounter;
import utils.GameState;

/** The online table's card rules, run through the table's own code on an opened screen. */
@RunWith(RobolectricTestRunner.class)
public class PlayingtwoRulesTest {
    Playingtwo table;

    static ArrayList<String> cards(String... names) {
        return new ArrayList<>(Arrays.asList(names));
    }

    static CardCounter player(String name) {
        CardCounter player = new CardCounter();
        player.userName = name;
        player.userId = name;
        player.status = "p";
        return player;
    }

    @Before
    public void openTable() {
        GameState.getInstance().screenWidth = 1280;
        GameState.getInstance().screenHeight = 720;
        table = Robolectric.buildActivity(Playingtwo.class, new Intent().putExtra("DATA", "{}")).setup().get();
    }

    @Test
    public void handSortsBySuitThenByRank() {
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

        table.handCardViews[3].performClick();
        assertEquals("a card fitting neither restarts the selection", cards("f-9"), table.selectedCards);

        table.handCardViews[2].performClick();
        table.handCardViews[0].performClick();
        assertEquals("the next rank of the suit joins", cards("c-5", "c-4"), table.selectedCards);
    }

    /** A raised card shows the hit target beside a seat's spread only when it extends it. */
    @Test
    public void hitTargetShowsOnlyForACardThatExtendsTheSpread() {
        table.leftHand = cards("l-5", "l-6", "l-7");
        table.selectedCards = cards("l-8");
        table.distributeCards("l-8");
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, table.leftCardBackB.getVisibility());
        assertTrue(table.leftDone);

        table.leftCardBackB.setVisibility(View.INVISIBLE);
        table.leftDone = false;
        table.selectedCards = cards("c-8");
        table.distributeCards("c-8");
        assertEquals("another suit does not hit a run", View.INVISIBLE, table.leftCardBackB.getVisibility());
        assertFalse(table.leftDone);

        table.leftHand = cards("c-4", "l-4", "f-4");
        table.selectedCards = cards("k-4");
        table.distributeCards("k-4");
        assertEquals("the fourth of a set hits it", View.VISIBLE, table.leftCardBackB.getVisibility());
    }

    /** A seat's spread is laid out in run order: the ace follows the king only in an ace-high run. */
    @Test
    public void spreadKeepsRunOrder() {
        table.leftHand = cards("l-7", "l-5", "l-6");
        Playingtwo.showLeftPlayerCards(table);
        assertEquals(cards("l-5", "l-6", "l-7"), table.leftHand);

        table.leftHand = cards("l-13", "l-1", "l-12");
        Playingtwo.showLeftPlayerCards(table);
        assertEquals(cards("l-12", "l-13", "l-1"), table.leftHand);
    }

    /** declareWinner: the lowest total wins, a tie goes to the bottom seat, 11 wins outright when auto-win is on. */
    @Test
    public void declareWinnerPicksLowestTotal() {
        table.leftPlayer = player("me");
        table.topPlayer = player("left");
        table.rightPlayer = player("right");
        table.handCards = cards("c-10", "l-9");
        table.seatOneMelds = cards("c-2", "f-3");
        table.seatTwoMelds = cards("k-7", "k-8");
        table.declareWinner(0);
        assertEquals(1, table.lastWinnerSeat);

        table.handCards = cards("c-2", "l-3");
        table.declareWinner(0);
        assertEquals("a tie goes to the bottom seat", 0, table.lastWinnerSeat);

        table.autoWinEnabled = true;
        table.seatTwoMelds = cards("k-5", "k-6");
        table.declareWinner(0);
        assertEquals("a total of 11 wins over a lower one", 2, table.lastWinnerSeat);
    }
}
