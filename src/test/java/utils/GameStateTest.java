/*
 * Checks GameState's chip formatting and its screen scalers.
 */
package utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GameStateTest {

    @Test
    public void formatChipsGroupsBelowAMillionAndAbbreviatesAbove() {
        GameState state = GameState.getInstance();
        assertEquals("999,999", state.formatChips(999999));
        assertEquals("-5,000", state.formatChips(-5000));
        assertEquals("2.0M", state.formatChips(2000000));
        assertEquals("1.5M", state.formatChips(1500000));
        assertEquals("1.23M", state.formatChips(1234567));
        assertEquals("3.0B", state.formatChips(3000000000L));
        assertEquals("1.25T", state.formatChips(1250000000000L));
    }

    @Test
    public void scalersUseTheLandscapeReferenceOf1280By720() {
        // A new instance rather than the singleton leaves shared screen sizes untouched.
        GameState state = new GameState();
        state.screenWidth = 1920;
        state.screenHeight = 1080;
        // 1920 / 1280 = 1.5 and 1080 / 720 = 1.5, so 48 becomes 72 and 100 becomes 150.
        assertEquals(72, state.scaleByWidth(48));
        assertEquals(150, state.scaleByHeight(100));
        assertEquals(54f, state.scaleFloatByWidth(36f), 0.001f);
        assertEquals(45f, state.scaleFloatByHeight(30f), 0.001f);
    }
}
