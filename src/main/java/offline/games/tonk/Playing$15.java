/*
 * Captures a card index so that Playing.animateCard runs for that card when the task runs.
 */
package offline.games.tonk;

final class Playing$15 implements Runnable {
    final int index;
    final Playing playing;

    Playing$15(Playing playing, int i) {
        this.playing = playing;
        this.index = i;
    }

    @Override
    public final void run() {
        Playing.animateCard(this.playing, this.index);
    }
}
