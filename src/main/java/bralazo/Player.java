/*
 * Remote handle through which one user moves its numbered player. moveTo accepts a target only if
 * it is inside the grid and is one of the boxes linked to the current box, then reports the move
 * to the server.
 */
package bralazo;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

import simulator.PositionInMaze;

public class Player extends UnicastRemoteObject implements IPlayer {
	
	private int Number;
	private Box[][] Maze;
	private GameServer Server;
	private PositionInMaze Position=new PositionInMaze(0,0);
	
	public Player(int number, Box[][] maze, GameServer server) throws RemoteException
	{
		Number=number;Maze=maze;Server=server;
	}
	
	public synchronized PositionInMaze getPosition(){return Position;}
	
	public boolean moveTo(PositionInMaze newPosition)
	{
		int x=newPosition.getX(), y=newPosition.getY();
		if(x<0||y<0||x>=Maze.length||y>=Maze.length)
		{
			return false;
		}
		synchronized(this)
		{
			boolean adjecent=false;
			// Adjacency comes from the current box's links, so a wall between two neighbouring
			// boxes refuses the move as well.
			for(Box b : Maze[Position.getX()][Position.getY()].getAdjecent())
			{
				if(b.equals(Maze[x][y]))
				{
					adjecent=true;
				}
			}
			if(!adjecent)
			{
				return false;
			}
			Position=newPosition;
		}
		// Called outside the lock, because the server calls users back and a user may then call
		// getPosition on this player.
		Server.moved(Number,newPosition);
		return true;
	}
}
