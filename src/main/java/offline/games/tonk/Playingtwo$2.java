/*
 * Wraps Playingtwo.runDelayedTask in a Runnable so the call can be posted and run later.
 */
package offline.games.tonk;

final class Playingtwo$2
    implements Runnable
{

    Playingtwo$2(Playingtwo playingtwo)
    {
        this.playingtwo = playingtwo;
    }

    public final void run()
    {
        Playingtwo.runDelayedTask(playingtwo);
    }

    final Playingtwo playingtwo;
}
