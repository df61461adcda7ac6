/*
 * Remote callbacks a connected user exposes: told when a game is ready with the server and its
 * player, given map change events, asked on lease expiry for a boolean reply, and told to
 * invalidate its map.
 */
package client;

import java.rmi.Remote;
import java.rmi.RemoteException;

import bralazo.IGameServer;
import bralazo.IPlayer;
import bralazo.MapChangeEvent;

public interface IUser extends Remote{
	
	public void onGameReady(IGameServer gameServer, IPlayer player) throws RemoteException;
	
	public void onPlayerMapChange(MapChangeEvent mce) throws RemoteException;
	public boolean onLeaseExpired() throws RemoteException;
	public void invalidateMap() throws RemoteException;
}
