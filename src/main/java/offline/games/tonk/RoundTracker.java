package offline.games.tonk;

/**
 * Told by the online table when a round ends; nothing in the app keeps or reads a round count.
 */
final class RoundTracker {

    static void roundFinished() {
    }
}
