package offline.games.tonk;

/**
 * Moves the deck-draw completion onto the UI thread, carrying the card string.
 */
final class Playing$20 implements Runnable {
    final String card;
    final Playing playing;

    Playing$20(Playing playing, String card) {
        this.playing = playing;
        this.card = card;
    }

    @Override
    public final void run() {
        this.playing.runOnUiThread(new Playing$20$1(this));
    }
}
