/*
 * Runnable whose run does nothing; it only holds the Playingtwo reference passed to its
 * constructor.
 */
package offline.games.tonk;

final class Playingtwo$24
    implements Runnable
{

    Playingtwo$24(Playingtwo playingtwo)
    {
        this.playingtwo = playingtwo;
    }

    public final void run()
    {
    }

    final Playingtwo playingtwo;
}
