package offline.games.tonk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.GameServer;
import utils.GameState;
import utils.PrefKeys;
import utils.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class OnlineTableTest {
    GameServer server;

    @Before
    public void setUp() throws Exception {
        PreferenceManager.setScreenWidth(1280);
        PreferenceManager.setScreenHeight(720);
        server = GameServer.start(0, 50);
        PreferenceManager.appContext.getSharedPreferences("myGamePreferences", Context.MODE_PRIVATE).edit()
                .putString(PrefKeys.keyIp, "127.0.0.1:" + server.getPort()).commit();
        // The table's animations run: the app is the task on top.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName("offline.games.tonk", "offline.games.tonk.Playingtwo");
        shadowOf((ActivityManager) PreferenceManager.appContext.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
    }

    @After
    public void tearDown() throws Exception {
        server.close();
        if (GameState.socket != null) {
            GameState.socket.close();
        }
    }

    /** Lets time pass for the server and on the main looper alike until done holds. */
    static void await(Callable<Boolean> done) throws Exception {
        boolean ok = done.call();
        for (int i = 0; i < 400 && !ok; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
            ok = done.call();
        }
        assertTrue(ok);
    }

    static Intent nextStarted(Activity activity, Class<?> type) {
        for (Intent intent = shadowOf(activity).getNextStartedActivity(); intent != null;
                intent = shadowOf(activity).getNextStartedActivity()) {
            if (intent.getComponent().getClassName().equals(type.getName())) {
                return intent;
            }
        }
        return null;
    }

    static void click(View view) {
        // The table takes one tap a second.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        view.performClick();
    }

    @Test
    public void roundFromDashboardToWinnertwo() throws Exception {
        final Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        click(dashboard.findViewById(R.id.online));
        final Intent[] table = new Intent[1];
        await(() -> (table[0] = nextStarted(dashboard, Playingtwo.class)) != null);
        final Playingtwo p = Robolectric.buildActivity(Playingtwo.class, table[0]).setup().get();
        assertNotNull(p.bottomPlayer);

        // Start: two seats join, the boot is collected, the deal and the first turn come from the server.
        final long chips = PreferenceManager.getChips();
        final int games = PreferenceManager.getGameCount();
        click(p.startGameButton);
        await(() -> p.leftPlayer != null && p.rightPlayer != null && p.turnActive && p.handCards.size() == 5);
        assertEquals("300", p.scoreButton.getText().toString()); // the pot: the boot from each of 3 seats
        await(() -> p.animStepA >= p.maxDelay); // the dealt cards have flown; the hand shows
        for (int i = 0; i < 5; i++) {
            assertEquals(View.VISIBLE, p.handCardViews[i].getVisibility());
        }

        // Draw from the deck; the drawn card comes up selected, and it is thrown.
        click(p.bunchCardsButton);
        await(() -> p.canAct && p.handCards.size() == 6 && p.selectedCards.size() == 1);
        final String thrown = p.selectedCards.get(0);
        click(p.discardButton);
        await(() -> p.discardPile.contains(thrown) && p.handCards.size() == 5);

        // Both computer seats draw and throw; then it is this seat's turn again and it knocks.
        await(() -> p.turnActive && p.discardPile.size() == 3);
        // The thrown card is gone from the hand row: each visible view shows the card in handCards at its slot.
        for (int i = 0; i < p.handCardViews.length; i++) {
            assertEquals(i < p.handCards.size(), p.handCardViews[i].getVisibility() == View.VISIBLE);
            if (i < p.handCards.size()) {
                assertEquals(p.getDrawableId(p.handCards.get(i)),
                        shadowOf(p.handCardViews[i].getBackground()).getCreatedFromResId());
            }
        }
        click(p.knockButton);
        // The result is settled before the next deal collects another boot.
        await(() -> p.resultShown);
        final long settled = PreferenceManager.getChips();
        assertEquals(games + 1, PreferenceManager.getGameCount());
        final Intent[] result = new Intent[1];
        await(() -> (result[0] = nextStarted(p, Winnertwo.class)) != null);

        JSONArray seats = new JSONArray(result[0].getStringExtra(PrefKeys.keyData));
        assertEquals(3, seats.length());
        int winners = 0;
        long expected = chips - 100; // the boot
        for (int i = 0; i < seats.length(); i++) {
            JSONObject seat = seats.getJSONObject(i);
            winners += seat.getBoolean(PrefKeys.keyW) ? 1 : 0;
            assertEquals(seat.getInt(PrefKeys.keySi) == 0, seat.optBoolean("knocker"));
            if (seat.getInt(PrefKeys.keySi) == 0) {
                // The pot if this seat won, else the knocker's penalty.
                expected += seat.getBoolean(PrefKeys.keyW) ? seat.getInt(PrefKeys.keyRw) : -seat.getInt(PrefKeys.keyPenalty);
            }
        }
        assertEquals(1, winners);
        assertEquals(expected, settled);

        // Winnertwo shows every seat; Continue closes it and the server deals the next round.
        Winnertwo winner = Robolectric.buildActivity(Winnertwo.class, result[0]).setup().get();
        for (int i = 0; i < 3; i++) {
            assertTrue(winner.playerNames[i].getText().length() > 0);
            assertTrue(winner.chipTexts[i].getText().length() > 0);
        }
        winner.continueButton.performClick();
        assertTrue(winner.isFinishing());
        await(() -> p.discardPile.isEmpty() && p.handCards.size() == 5 && p.turnActive);

        // Exit leaves the table through the server and opens the dashboard.
        winner = Robolectric.buildActivity(Winnertwo.class, result[0]).setup().get();
        winner.exitButton.performClick();
        assertNotNull(nextStarted(winner, Dashboard.class));
        await(() -> p.isFinishing() && GameState.socket.isClosed());
    }

    @Test
    public void badOrEmptyPayloadsArePrintedAndTheNextMessageIsHandled() throws Exception {
        Intent intent = new Intent(PreferenceManager.appContext, Playingtwo.class).putExtra("DATA", "{}");
        Playingtwo p = Robolectric.buildActivity(Playingtwo.class, intent).setup().get();
        for (int what : new int[] {10028, 1013, 1010, 1011, 1014, 1015, 1016, 1017, 1022, 1024, 1025, 1034, 1035}) {
            Playingtwo.handler.sendMessage(Message.obtain(Playingtwo.handler, what, "not json"));
            Playingtwo.handler.sendMessage(Message.obtain(Playingtwo.handler, what, "{\"data\":{}}"));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(p.leftPlayer);
        assertTrue(p.discardPile.isEmpty());

        Playingtwo.handler.sendMessage(Message.obtain(Playingtwo.handler, 10028,
                "{\"data\":{\"si\":1,\"_id\":\"b1\",\"uName\":\"Bot 1\",\"active\":true,\"pp2\":\"\"}}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Bot 1", p.leftPlayer.userName);
    }

    /** Winnertwo: each winning seat shows its own reward. */
    @Test
    public void winnertwoShowsEachWinnersOwnReward() throws Exception {
        JSONArray seats = new JSONArray();
        for (int si = 0; si < 3; si++) {
            seats.put(new JSONObject().put(PrefKeys.keySi, si).put("un", "Seat " + si).put("uid", "u" + si).put(PrefKeys.keyW, true)
                    .put(PrefKeys.keyRw, 100 * (si + 1)).put(PrefKeys.keyPoints, 0).put(PrefKeys.keyCards, new JSONArray()));
        }
        Winnertwo winner = Robolectric.buildActivity(Winnertwo.class, new Intent().putExtra(PrefKeys.keyData, seats.toString())).setup().get();
        // Entries 0, 1 and 2 fill slots 1, 2 and 0.
        assertEquals("100", winner.chipTexts[1].getText().toString());
        assertEquals("200", winner.chipTexts[2].getText().toString());
        assertEquals("300", winner.chipTexts[0].getText().toString());
    }
}
