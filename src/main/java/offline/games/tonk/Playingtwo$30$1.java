package offline.games.tonk;

import org.json.JSONObject;

/**
 * Sends the captured object as a PFPRESP event when run.
 */
final class Playingtwo$30$1 implements Runnable {
    final Playingtwo$30 outer;
    final JSONObject object;

    Playingtwo$30$1(Playingtwo$30 playing, JSONObject object) {
        outer = playing;
        this.object = object;
    }

    @Override
    public void run() {
        Playingtwo.sendEvent(object, "PFPRESP");
    }
}
