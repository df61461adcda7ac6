package bralazo;

import java.util.concurrent.ConcurrentHashMap;

import simulator.PositionInMaze;

/**
 * Position of every player in the game, keyed by player number.
 */
public class PlayerMap extends ConcurrentHashMap<Integer, PositionInMaze>{
}
