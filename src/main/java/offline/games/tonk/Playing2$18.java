/*
 * Carries a card drawn from the deck and, when run on any thread, posts the follow-up in
 * Playing2$18$1 to the UI thread.
 */
package offline.games.tonk;

final class Playing2$18 implements Runnable {
    final String drawnCard;
    final Playing2 playing2;

    Playing2$18(Playing2 playing2, String drawnCard) {
        this.playing2 = playing2;
        this.drawnCard = drawnCard;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.playing2.runOnUiThread(new Playing2$18$1(this));
    }
}
