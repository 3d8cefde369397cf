package offline.games.tonk;

import java.util.TimerTask;

/**
 * Timer tick that moves the countdown step onto the UI thread.
 */
final class Playing2$32 extends TimerTask {
    final Playing2 this$0;

    Playing2$32(Playing2 this$0) {
        this.this$0 = this$0;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public void run() {
        this.this$0.runOnUiThread(new Playing2$32$1(this));
    }
}
