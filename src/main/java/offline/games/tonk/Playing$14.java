/*
 * Hides the thrown card on the UI thread, so this task may be run from any thread.
 */
package offline.games.tonk;

import android.view.View;

final class Playing$14 implements Runnable {
    final Playing playing;

    Playing$14(Playing playing) {
        this.playing = playing;
    }

    @Override
    public final void run() {
        this.playing.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                // Any attached animation is cleared first. INVISIBLE keeps the view's layout
                // space.
                if (playing.thrownCard.getAnimation() != null) {
                    playing.thrownCard.clearAnimation();
                }
                playing.thrownCard.setVisibility(View.INVISIBLE);
            }
        });
    }
}
