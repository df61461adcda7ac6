/*
 * Remote RMI interface of a game server through which clients fetch the maze and player map and
 * register or disconnect an IUser.
 */
package bralazo;

import client.IUser;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface IGameServer extends Remote{

	public BoxMazeInterface getMaze() throws RemoteException;
	public PlayerMap getPlayerMap() throws RemoteException;
	public void register(IUser user) throws RemoteException;
	public void disconnect(IUser user) throws RemoteException;
}
