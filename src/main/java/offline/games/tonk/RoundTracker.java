package offline.games.tonk;

/**
 * Counts the online rounds that have finished since the app started.
 */
final class RoundTracker {
    static int roundsFinished;

    static void roundFinished() {
        roundsFinished++;
    }
}
