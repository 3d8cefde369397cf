package offline.games.tonk;

/**
 * Finishes a pick from the discard pile on the UI thread. Unlike a deck draw, it does not add the
 * card to myCards here.
 */
final class Playing2$22$1 implements Runnable {
    final Playing2$22 this$1;

    Playing2$22$1(Playing2$22 playing2$22) {
        this.this$1 = playing2$22;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.this$1.this$0.discardView.getAnimation() != null) {
            this.this$1.this$0.discardView.clearAnimation();
        }
        this.this$1.this$0.pickedFromPile = true;
        this.this$1.this$0.discardView.setVisibility(8);
        Playing2.placeCard(this.this$1.this$0, Playing2.parseCard(this.this$1.this$0, this.this$1.val$card), true);
        this.this$1.this$0.resetSelection();
        // Play is re-enabled only after the card is placed.
        this.this$1.this$0.canPlay = true;
    }
}
