/*
 * Carries a card taken from the discard pile and posts the follow-up in Playing2$22$1 to the UI
 * thread when run.
 */
package offline.games.tonk;

final class Playing2$22 implements Runnable {
    final String pickedCard;
    final Playing2 playing2;

    Playing2$22(Playing2 playing2, String pickedCard) {
        this.playing2 = playing2;
        this.pickedCard = pickedCard;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.playing2.runOnUiThread(new Playing2$22$1(this));
    }
}
