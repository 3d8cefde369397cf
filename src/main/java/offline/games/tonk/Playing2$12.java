package offline.games.tonk;

/**
 * Hides the overlay. The view work is posted to the UI thread because run may be called from
 * another thread.
 */
final class Playing2$12 implements Runnable {
    final Playing2 this$0;

    Playing2$12(Playing2 this$0) {
        this.this$0 = this$0;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.this$0.runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                // Any running animation is cleared first so it cannot make the view visible again
                // after the hide.
                if (Playing2$12.this.this$0.overlayView.getAnimation() != null) {
                    Playing2$12.this.this$0.overlayView.clearAnimation();
                }
                Playing2$12.this.this$0.overlayView.setVisibility(4);
            }
        });
    }
}
