/*
 * Defers a call to Playingtwo.processSlot with the slot index captured at construction until this
 * Runnable is run.
 */
package offline.games.tonk;

final class Playingtwo$18
    implements Runnable
{

    Playingtwo$18(Playingtwo playingtwo, int i)
    {
        this.playingtwo = playingtwo;
        index = i;
    }

    public final void run()
    {
        Playingtwo.processSlot(playingtwo, index);
    }

    final int index;
    final Playingtwo playingtwo;
}
