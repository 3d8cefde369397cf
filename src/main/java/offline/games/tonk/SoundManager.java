/*
 * Plays the game's short sound effects through one shared SoundPool and a looping background track
 * through a MediaPlayer, all held in static fields. getInstance must run first: its constructor
 * stores the application context and starts SoundLoader, which builds the pool on a background
 * thread and then, on the main thread, loads sixteen raw clips and saves their ids in the static
 * int fields. Each play method reads the mute preference and the pool on every call, so a play
 * before the pool exists, while muted, or after releaseAll does nothing. releaseAll frees both
 * players and clears the singleton, so the next getInstance starts loading again.
 */
package offline.games.tonk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Build;

import utils.PreferenceManager;

/**
 Sound Manager  for TONK
 */
public final class SoundManager {

    /**
     * The single instance; getInstance builds one only while this is null, and releaseAll sets it
     * back to null.
     */
    @SuppressLint("StaticFieldLeak")
    private static SoundManager instance = null;
    /**
     * Created by SoundLoader.doInBackground and released by releaseAll or by a new constructor;
     * while it is null every play method returns without sound.
     */
    private static SoundPool soundPool;
    /**
     * Sound ids returned by SoundPool.load. They stay 0 until SoundLoader.onPostExecute fills
     * them, and releaseAll does not reset them, so they keep their old values until the next load.
     */
    static int chaalSound, cardDealingSound, userTurnSound, winnerSound, hitSound, hit1Sound, knockSound, knock1Sound, spreadSound,
            spread1Sound, timeoutSound, doublePaySound, tonkSound, magicFullSound, magicCollectSound, buttonClickSound;
    /**
     * Set by the constructor and read by playBackgroundMusic and the loader, so getInstance must
     * have run before either of them.
     */
    static Context context;
    private static MediaPlayer mediaPlayer;



    // ------------------------------------------------------------------------------------------------------------------------------------------------
    private SoundManager(Context c) {
        try {
            if (instance != null)
                releaseAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        context = c;
        // Only the application context is kept, so the static field does not hold on to the
        // caller's Context, such as an Activity.
        context = c.getApplicationContext();
        // Frees any pool or player still held from before, since SoundLoader will overwrite the
        // pool field.
        try {
            if (mediaPlayer != null)
                mediaPlayer.release();
            if (soundPool != null)
                soundPool.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Loading is asynchronous: the constructor returns before the pool or any sound id exists.
        // AsyncTask.execute must be called on the main thread, so getInstance should be called
        // there too.
        new SoundLoader().execute();
    }

    // ---------------------------------------------------------------------------------------------------------------------------------------------
    public static SoundManager getInstance(Context c) {
        // Only the first call, or the first after releaseAll, uses c; later calls return the
        // existing instance and ignore their argument.
        if (instance == null) {
            instance = new SoundManager(c);
        }
        return instance;

    }


    // ----------------------------------------------------
    public static void playButtonClick() {
        // Muting is checked on each play, so a change to the preference takes effect at the next
        // sound. The arguments are left and right volume 0.99, priority 1, no loop (0) and normal
        // rate 1f; every play method passes these same values.
        if (!PreferenceManager.isMuted() && soundPool != null) {
            float volume = 0.99f;
            soundPool.play(buttonClickSound, volume, volume, 1, 0, 1f);
        }
    }

    // ----------------------------------------------------
    public static void playChaal() {
        if (!PreferenceManager.isMuted() && soundPool != null) {
            float volume = 0.99f;
            soundPool.play(chaalSound, volume, volume, 1, 0, 1f);
        }
    }

    // ----------------------------------------------------
    public static void playCardDealing() {
        if (!PreferenceManager.isMuted() && soundPool != null) {
            float volume = 0.99f;
            soundPool.play(cardDealingSound, volume, volume, 1, 0, 1f);
        }
    }

    // ----------------------------------------------------
    public static void playUserTurn() {
        if (!PreferenceManager.isMuted() && soundPool != null) {
            float volume = 0.99f;
            soundPool.play(userTurnSound, volume, volume, 1, 0, 1f);
        }
    }

    // ----------------------------------------------------
    public static void playWinner() {
        if (!PreferenceManager.isMuted() && soundPool != null) {
            float volume = 0.99f;
            soundPool.play(winnerSound, volume, volume, 1, 0, 1f);
        }
    }

    // ----------------------------------------------------
    public static void playHit() {
        if (!PreferenceManager.isMuted() && soundPool != null) {
            float volume = 0.99f;
            soundPool.play(hitSound, volume, volume, 1, 0, 1f);
        }
    }

    // ----------------------------------------------------
    public static void playKnock1() {
        if (!PreferenceManager.isMuted() && soundPool != null) {
            float volume = 0.99f;
            soundPool.play(knock1Sound, volume, volume, 1, 0, 1f);
        }
    }

    // ----------------------------------------------------
    public static void playDoublePay() {
        if (!PreferenceManager.isMuted() && soundPool != null) {
            float volume = 0.99f;
            soundPool.play(doublePaySound, volume, volume, 1, 0, 1f);
        }
    }

    // ----------------------------------------------------
    public static void playTimeout() {
        if (!PreferenceManager.isMuted() && soundPool != null) {
            float volume = 0.99f;
            soundPool.play(timeoutSound, volume, volume, 1, 0, 1f);
        }
    }

    // ----------------------------------------------------
    public static void playSpread() {
        if (!PreferenceManager.isMuted() && soundPool != null) {
            float volume = 0.99f;
            soundPool.play(spreadSound, volume, volume, 1, 0, 1f);
        }
    }

    // ----------------------------------------------------
    public static void playSpread1() {
        if (!PreferenceManager.isMuted() && soundPool != null) {
            float volume = 0.99f;
            soundPool.play(spread1Sound, volume, volume, 1, 0, 1f);
        }
    }

    // ----------------------------------------------------
    public static void playHit1() {
        if (!PreferenceManager.isMuted() && soundPool != null) {
            float volume = 0.99f;
            soundPool.play(hit1Sound, volume, volume, 1, 0, 1f);
        }
    }

    //----------------------------------------------------
    public static void playTonk() {
        if (!PreferenceManager.isMuted() && soundPool != null) {
            float volume = 0.99f;
            soundPool.play(tonkSound, volume, volume, 1, 0, 1f);
        }
    }

    // The chips of the boot fly to the table.
    public static void playChipSound() {
        if (!PreferenceManager.isMuted() && soundPool != null) {
            soundPool.play(magicCollectSound, 0.99f, 0.99f, 1, 0, 1f);
        }
    }

    // The knock hammer.
    public static void playHammer() {
        if (!PreferenceManager.isMuted() && soundPool != null) {
            soundPool.play(knockSound, 0.99f, 0.99f, 1, 0, 1f);
        }
    }

    // A result badge flies in.
    public static void playWideBadge() {
        if (!PreferenceManager.isMuted() && soundPool != null) {
            soundPool.play(magicFullSound, 0.99f, 0.99f, 1, 0, 1f);
        }
    }

    /**
     * Setting soundPool to null turns every play method into a no-op until getInstance makes a new
     * instance, whose SoundLoader runs again.
     */
    public static void releaseAll() {
        try {
            if (soundPool != null) {
                soundPool.release();
                soundPool = null;
            }
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            // Clearing the singleton lets the next getInstance construct again, which builds a new
            // pool and reloads every clip.
            instance = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call stops a playing earlier player, then makes a new looping one. The player keeps
     * running until stopBackgroundMusic releases it.
     */
    public static void playBackgroundMusic() {
        if (!PreferenceManager.isMuted()) {
            stopBackgroundMusic();
            // Reads the static context, so getInstance must have run before this is called.
            mediaPlayer = MediaPlayer.create(context, R.raw.last_ten_second);
            mediaPlayer.setLooping(true);
            mediaPlayer.start();
        }
    }

    public static void stopBackgroundMusic() {
        // Only a player that is currently playing is released; one that exists but is paused or
        // finished stays in the field untouched.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    // -----------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    static final class SoundLoader extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            // SoundPool.Builder and AudioAttributes exist only from API 21. Older devices use the
            // constructor with 10 streams on the music stream and source quality 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                AudioAttributes attributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_GAME)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build();
                // No more than 10 effects can sound at the same time.
                soundPool = new SoundPool.Builder()
                        .setMaxStreams(10)
                        .setAudioAttributes(attributes)
                        .build();
            } else {
                soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs on the main thread once the pool exists. Each load queues decoding and returns
            // its id at once, so a clip can still be silent for a moment after its field is set.
            super.onPostExecute(aVoid);
            // One try covers every load, so an exception leaves the ids after the failing clip at
            // their previous values.
            try {
                chaalSound = soundPool.load(context, R.raw.chaal, 1);
                cardDealingSound = soundPool.load(context, R.raw.carddealing, 1);
                userTurnSound = soundPool.load(context, R.raw.userturn, 1);
                winnerSound = soundPool.load(context, R.raw.winner, 1);
                buttonClickSound=soundPool.load(context,R.raw.button_click,1);
                hitSound = soundPool.load(context, R.raw.hit, 1);
                knockSound = soundPool.load(context, R.raw.knock, 1);
                spreadSound = soundPool.load(context, R.raw.spread, 1);
                spread1Sound = soundPool.load(context, R.raw.spread1, 1);
                hit1Sound = soundPool.load(context, R.raw.hit1, 1);
                knock1Sound = soundPool.load(context, R.raw.knock1, 1);
                timeoutSound = soundPool.load(context, R.raw.timeout, 1);
                doublePaySound = soundPool.load(context, R.raw.double_pay, 1);
                tonkSound = soundPool.load(context, R.raw.tonk, 1);
                magicFullSound = soundPool.load(context, R.raw.magic_full, 1);
                magicCollectSound = soundPool.load(context, R.raw.magic_collect, 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
