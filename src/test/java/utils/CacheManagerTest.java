/*
 * Tests CacheManager's player table against the Robolectric application, covering chip updates for
 * one player and the local player's chips kept apart from the computer players.
 */
package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CacheManagerTest {

    private static long chips(CacheManager store, String id) {
        // The table stores chips as strings, so they are parsed here.
        return Long.parseLong(store.getPlayer(id).get("chips"));
    }

    @Test
    public void updateChipsAddsOrSubtractsForThatPlayerOnly() {
        CacheManager store = new CacheManager(RuntimeEnvironment.getApplication());
        String one = store.getPlayers().get(0).get("_id");
        String two = store.getPlayers().get(1).get("_id");
        long start = chips(store, one);
        long other = chips(store, two);
        store.updateChips(one, 200000L, true);
        assertEquals(start + 200000L, chips(store, one));
        // false subtracts: 200000 - 500 gives start + 199500, and the second player's balance
        // stays as it was.
        store.updateChips(one, 500L, false);
        assertEquals(start + 199500L, chips(store, one));
        assertEquals(other, chips(store, two));
        store.close();
    }

    @Test
    public void theLocalPlayersChipsAreKeptApartFromTheComputerPlayers() {
        CacheManager store = new CacheManager(RuntimeEnvironment.getApplication());
        // Id "1000" is inserted, found by getPlayer, never listed by getPlayers, and gives null
        // once deleted.
        store.insertChips("1000", 2500);
        assertEquals(2500L, chips(store, "1000"));
        for (HashMap<String, String> player : store.getPlayers()) {
            assertNotEquals("1000", player.get("_id"));
        }
        store.deleteChips("1000");
        assertNull(store.getPlayer("1000"));
        store.close();
    }
}
