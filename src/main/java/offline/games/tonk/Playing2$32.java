/*
 * Runs on the Timer's background thread, so it posts each countdown tick, Playing2$32$1, to the UI
 * thread.
 */
package offline.games.tonk;

import java.util.TimerTask;

final class Playing2$32 extends TimerTask {
    final Playing2 playing2;

    Playing2$32(Playing2 playing2) {
        this.playing2 = playing2;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public void run() {
        this.playing2.runOnUiThread(new Playing2$32$1(this));
    }
}
