/*
 * TimerTask whose every run hands one countdown tick to the UI thread through Playing$33$1.
 */
package offline.games.tonk;

import java.util.TimerTask;

final class Playing$33 extends TimerTask {
    final Playing playing;

    Playing$33(Playing playing) {
        this.playing = playing;
    }

    @Override
    public final void run() {
        this.playing.runOnUiThread(new Playing$33$1(this));
    }
}
