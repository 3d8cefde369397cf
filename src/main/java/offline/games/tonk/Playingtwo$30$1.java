/*
 * Sends the captured JSONObject as a PFPRESP event through Playingtwo.sendEvent whenever this
 * Runnable is run.
 */
package offline.games.tonk;

import org.json.JSONObject;

final class Playingtwo$30$1 implements Runnable {
    final PlayingtwoHandlerCallback outer;
    final JSONObject object;

    Playingtwo$30$1(PlayingtwoHandlerCallback playing, JSONObject object) {
        outer = playing;
        this.object = object;
    }

    @Override
    public void run() {
        Playingtwo.sendEvent(object, "PFPRESP");
    }
}
