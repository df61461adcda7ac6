/*
 * Console client. main finds the GameServer in the registry on the given host, or localhost, then
 * registers. It turns each input line into a move until end of input or quit, and then
 * disconnects. The server calls onGameReady to hand over the player, and this also draws the maze.
 * onPlayerMapChange and invalidateMap print moves and the player list.
 */
package client;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.server.UnicastRemoteObject;

import bralazo.Box;
import bralazo.IGameServer;
import bralazo.IPlayer;
import bralazo.MapChangeEvent;
import simulator.PositionInMaze;

public class User extends UnicastRemoteObject implements IUser {
	
	private IGameServer GameServer;
	private IPlayer Player;
	
	public User() throws RemoteException
	{
	}
	
	public void onGameReady(IGameServer gameServer, IPlayer player) throws RemoteException
	{
		GameServer=gameServer;Player=player;
		Box[][] maze=gameServer.getMaze().getMaze();
		for(int y=0;y<maze.length;y++)
		{
			StringBuilder line=new StringBuilder("|");
			for(int x=0;x<maze.length;x++)
			{
				// Each box prints as two characters: '_' where no link goes down and '|' where
				// none goes right, so the leading '|' closes the left edge.
				line.append(maze[x][y].getDown()==null?'_':' ').append(maze[x][y].getRight()==null?'|':' ');
			}
			System.out.println(line);
		}
	}
	
	public void onPlayerMapChange(MapChangeEvent mce)
	{
		System.out.println("Player "+mce.getPlayer()+" moved to "+mce.getPosition());
	}
	
	/**
	 * Answers the server's lease check; it is false until onGameReady has set the player.
	 */
	public boolean onLeaseExpired(){return Player!=null;}
	
	public void invalidateMap() throws RemoteException
	{
		System.out.println("Players: "+GameServer.getPlayerMap());
	}
	
	/** Moves the player one box for up, down, left or right; lists the commands for anything else. */
	public void command(String line) throws RemoteException
	{
		PositionInMaze at=Player.getPosition();
		int x=at.getX(), y=at.getY();
		// y grows downwards, so up decrements it.
		if(line.equals("up")) y--;
		else if(line.equals("down")) y++;
		else if(line.equals("left")) x--;
		else if(line.equals("right")) x++;
		else
		{
			System.out.println("Commands: up, down, left, right, quit");
			return;
		}
		if(!Player.moveTo(new PositionInMaze(x,y)))
		{
			System.out.println("The way is blocked");
		}
	}
	
	public static void main(String[] args) throws Exception
	{
		IGameServer server=(IGameServer)LocateRegistry.getRegistry(args.length>0?args[0]:"localhost").lookup("GameServer");
		User user=new User();
		server.register(user);
		BufferedReader in=new BufferedReader(new InputStreamReader(System.in));
		String line;
		while((line=in.readLine())!=null&&!line.equals("quit"))
		{
			user.command(line);
		}
		server.disconnect(user);
		System.exit(0);
	}
}
