package offline.games.tonk;

import java.util.TimerTask;

import model.PlayerInfo;

/**
 * Reads the top and right players and catches any exception.
 */
final class Playingtwo$50 extends TimerTask {
    final Playingtwo playingtwo;

    Playingtwo$50(Playingtwo playingtwo2) {
        playingtwo = playingtwo2;
    }

    @Override
    public void run() {
        try {
            PlayerInfo top = playingtwo.topPlayer;
            PlayerInfo right = playingtwo.rightPlayer;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
