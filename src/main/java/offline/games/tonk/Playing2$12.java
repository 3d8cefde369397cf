package offline.games.tonk;

import android.view.View;

/**
 * Hides the knock image. The view work is posted to the UI thread because run may be called from
 * another thread.
 */
final class Playing2$12 implements Runnable {
    final Playing2 playing2;

    Playing2$12(Playing2 playing2) {
        this.playing2 = playing2;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.playing2.runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                // Any running animation is cleared first so it cannot make the view visible again
                // after the hide.
                if (Playing2$12.this.playing2.knockView.getAnimation() != null) {
                    Playing2$12.this.playing2.knockView.clearAnimation();
                }
                Playing2$12.this.playing2.knockView.setVisibility(View.INVISIBLE);
            }
        });
    }
}
