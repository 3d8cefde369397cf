package offline.games.tonk;

/**
 * The online table keeps a reference of this type (Playingtwo.gameEngine); nothing is called on it.
 */
final class GameEngine {
}
