/*
 * Timer task whose run only copies the leftPlayer and rightPlayer references into locals; it
 * changes no Playingtwo state and starts no UI work.
 */
package offline.games.tonk;

import java.util.TimerTask;

import model.CardCounter;

/**
 * Reads the left and right players and catches any exception.
 */
final class Playingtwo$50 extends TimerTask {
    final Playingtwo playingtwo;

    Playingtwo$50(Playingtwo playingtwo) {
        this.playingtwo = playingtwo;
    }

    @Override
    public void run() {
        try {
            CardCounter left = playingtwo.leftPlayer;
            CardCounter right = playingtwo.rightPlayer;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
