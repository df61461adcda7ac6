/*
 * Serializable notice of one player's new position, sent to every user through onPlayerMapChange.
 */
package bralazo;

import java.io.Serializable;

import simulator.PositionInMaze;

public class MapChangeEvent implements Serializable{
	
	private int Player;
	private PositionInMaze Position;
	
	public MapChangeEvent(int player, PositionInMaze position)
	{
		Player=player;Position=position;
	}
	
	public int getPlayer(){return Player;}
	public PositionInMaze getPosition(){return Position;}
}
