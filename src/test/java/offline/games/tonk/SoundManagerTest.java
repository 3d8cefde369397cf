/*
 * Checks SoundManager's static sound pool and background music player under Robolectric. setUp
 * resets the manager and the Mute preference before each test, so static state from an earlier
 * test cannot leak in. The pool is read through reflection only after the main looper has run the
 * loader's completion step.
 */
package offline.games.tonk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.media.SoundPool;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class SoundManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The loader's background step runs at once; its onPostExecute waits for the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The manager's state is static, so each test starts by releasing what an earlier test
        // left behind.
        SoundManager.releaseAll();
        muted(false);
    }

    private void muted(boolean muted) {
        // commit writes at once, so a change of the Mute flag counts for the very next play call.
        app.getSharedPreferences("myGamePreferences", Context.MODE_PRIVATE).edit().putBoolean("Mute", muted).commit();
    }

    private SoundPool loadedPool() throws Exception {
        // Idling runs the loader's onPostExecute, which is what sets the pool.
        shadowOf(Looper.getMainLooper()).idle();
        Field pool = SoundManager.class.getDeclaredField("soundPool");
        pool.setAccessible(true);
        // The null target works because soundPool is a static field.
        return (SoundPool) pool.get(null);
    }

    @Test
    public void soundsPlayAgainAfterReleaseAllAndFollowTheMuteSetting() throws Exception {
        SoundManager.getInstance(app);
        loadedPool();
        SoundManager.releaseAll();
        // A second getInstance after releaseAll must build and load a fresh pool, or playChaal
        // below would not be recorded on it.
        SoundManager.getInstance(app);
        SoundPool pool = loadedPool();
        SoundManager.playChaal();
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.chaal));
        // Muting after the manager was made silences the button click too.
        muted(true);
        SoundManager.playButtonClick();
        assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.button_click));
    }

    @Test
    public void backgroundMusicReleasesTheEarlierPlayerAndStopsTwice() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        SoundManager.getInstance(app);
        SoundManager.playBackgroundMusic();
        // Each call creates a new player, so two calls give two shadows, and the first must
        // already be released (END).
        SoundManager.playBackgroundMusic();
        assertEquals(2, players.size());
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
        // As on a device, a released player throws when it is asked anything.
        players.get(1).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // With EMULATE set, calling into a released player throws, so two stops in a row pass only
        // if the second leaves the released player alone.
        SoundManager.stopBackgroundMusic();
        SoundManager.stopBackgroundMusic();
        assertEquals(ShadowMediaPlayer.State.END, players.get(1).getState());
    }
}
