/*
 * Remote handle to one player that reports its maze position and requests moves, with moveTo
 * answering success as a boolean.
 */
package bralazo;

import java.rmi.Remote;
import java.rmi.RemoteException;

import simulator.PositionInMaze;

public interface IPlayer extends Remote {
	
	public PositionInMaze getPosition() throws RemoteException;
	public boolean moveTo(PositionInMaze newPosition) throws RemoteException;
}
