/*
 * Defers Playingtwo.showCardsInSlot for a captured card list and slot number. The constructor
 * stores the list reference itself, so changes made to that list before run executes are seen.
 */
package offline.games.tonk;

import java.util.ArrayList;

final class Playingtwo$56
    implements Runnable
{

    Playingtwo$56(Playingtwo playingtwo, ArrayList arraylist, int i)
    {
        this.playingtwo = playingtwo;
        cards = arraylist;
        slot = i;
    }

    public final void run()
    {
        Playingtwo.showCardsInSlot(playingtwo, cards, slot);
    }

    final ArrayList cards;
    final Playingtwo playingtwo;
    final int slot;
}
