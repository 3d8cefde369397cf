/*
 * Timer task that resets the drawn flags and checks the connection. With a local card count of 1,
 * it clears only the flags of sides whose player is not null. With 2, it clears both, and other
 * counts leave them as they are. It then sends an empty ISconneted event and calls
 * checkConnection.
 */
package offline.games.tonk;

import java.util.TimerTask;

import org.json.JSONObject;

final class Playingtwo$40 extends TimerTask {
    final Playingtwo playingtwo;

    Playingtwo$40(Playingtwo playingtwo) {
        this.playingtwo = playingtwo;
    }

    @Override
    public void run() {
        try {
            if (playingtwo.getLocalCardCount() == 1) {
                if (playingtwo.leftPlayer != null) {
                    playingtwo.leftDrawn = false;
                }
                if (playingtwo.rightPlayer != null) {
                    playingtwo.rightDrawn = false;
                }
            } else if (playingtwo.getLocalCardCount() == 2) {
                playingtwo.leftDrawn = false;
                playingtwo.rightDrawn = false;
            }

            JSONObject jsonObject = new JSONObject();
            Playingtwo.sendEvent(jsonObject, "ISconneted");
            Playingtwo.checkConnection(playingtwo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
