/*
 * Hands the round result to the Winnertwo screen on the UI thread. It first closes the winner
 * bidding UI. Unless the activity is finishing, it starts Winnertwo with the winners array as JSON
 * text and the winner name as extras.
 */
package offline.games.tonk;

import android.content.Intent;

import org.json.JSONArray;

import utils.PrefKeys;

final class Playingtwo$14
    implements Runnable
{

    Playingtwo$14(Playingtwo playingtwo, JSONArray jsonarray, String s)
    {
        this.playingtwo = playingtwo;
        winners = jsonarray;
        winnerName = s;
    }

    public final void run()
    {
        playingtwo.runOnUiThread(new Runnable() {

            public final void run()
            {
                Playingtwo.dismissWinnerBiddingUI(playingtwo, false);
                if (!playingtwo.isFinishing())
                {
                    Intent intent = new Intent(playingtwo, Winnertwo.class);
                    intent.putExtra(PrefKeys.keyData, winners.toString());
                    intent.putExtra(PrefKeys.keyUn, winnerName);
                    playingtwo.startActivity(intent);
                    playingtwo.overridePendingTransition(R.anim.from_righttoleft,
                            R.anim.none);
                }
                // These two flags are cleared even when the activity is finishing and no Winnertwo
                // screen is opened.
                playingtwo.gameStarted = false;
                playingtwo.drawn = false;
            }
        });
    }

    final Playingtwo playingtwo;
    final String winnerName;
    final JSONArray winners;
}
