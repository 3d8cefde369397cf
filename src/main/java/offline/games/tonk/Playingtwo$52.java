/*
 * Click handler that leaves the game. It sends an LTREQ event with bottomSeat under keySi and
 * marks the screen inactive. It notifies Dashboard's handler with message 8888 when that handler
 * exists. Then it clears screenInfo.started, finishes the activity and dismisses connectionDialog.
 */
package offline.games.tonk;

import android.os.Message;
import android.view.View;

import org.json.JSONObject;

import utils.PrefKeys;

final class Playingtwo$52
    implements android.view.View.OnClickListener
{

    Playingtwo$52(Playingtwo playingtwo)
    {
        this.playingtwo = playingtwo;
    }

    public final void onClick(View view)
    {
        playingtwo.soundPlayer.playButtonClick();

        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(PrefKeys.keySi, playingtwo.bottomSeat);
            Playingtwo.sendEvent(jSONObject, "LTREQ");
        } catch (Exception e) {
            e.printStackTrace();
        }
        playingtwo.isActive = false;
        if (Dashboard.uiHandler != null) {
            Message message = new Message();
            message.what = 8888;
            Dashboard.uiHandler.sendMessage(message);
        }
        playingtwo.screenInfo.started = false;
        playingtwo.finish();
        playingtwo.connectionDialog.dismiss();
    }

    final Playingtwo playingtwo;
}
