/*
 * Runs the shared game over RMI. register gives each user a number, hands it a Player bound to the
 * maze, records it at (0,0) and lists it. moved and disconnect then update the PlayerMap and call
 * every listed user back. Numbers maps each user to its player number so disconnect can find the
 * entry to drop. main binds the server in a registry it creates on the default port and runs
 * checkLeases every ten seconds.
 */
package bralazo;

import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import client.ConcurrentHashedLinkedList;
import client.IUser;
import simulator.PositionInMaze;

/**
 * Users are called back outside of any lock, since a user answers invalidateMap() by calling
 * getPlayerMap().
 */
public class GameServer extends UnicastRemoteObject implements IGameServer {
	
	private BoxMaze Maze;
	private PlayerMap Players=new PlayerMap();
	private ConcurrentHashedLinkedList<IUser> Users=new ConcurrentHashedLinkedList<IUser>();
	private ConcurrentHashMap<IUser, Integer> Numbers=new ConcurrentHashMap<IUser, Integer>();
	private AtomicInteger LastNumber=new AtomicInteger();
	
	public GameServer(BoxMaze maze) throws RemoteException
	{
		Maze=maze;
	}
	
	public BoxMazeInterface getMaze(){return Maze;}
	public PlayerMap getPlayerMap(){return Players;}
	
	public void register(IUser user) throws RemoteException
	{
		// incrementAndGet makes the first number 1 and the second 2, and a number is not handed
		// out again after its user leaves.
		int number=LastNumber.incrementAndGet();
		user.onGameReady(this, new Player(number, Maze.getMaze(), this));
		// Listed only now, so that no callback reaches a user before its game is ready
		Numbers.put(user, number);
		Players.put(number, new PositionInMaze(0,0));
		Users.add(user);
		invalidateMaps();
	}
	
	/** A user that is not registered changes nothing. */
	public void disconnect(IUser user)
	{
		// Removing from Numbers first means a second disconnect of the same user, including one
		// from checkLeases, stops at the null check.
		Integer number=Numbers.remove(user);
		if(number==null)
		{
			return;
		}
		Users.remove(user);
		Players.remove(number);
		invalidateMaps();
	}
	
	void moved(int number, PositionInMaze position)
	{
		Players.put(number, position);
		MapChangeEvent mce=new MapChangeEvent(number, position);
		Iterator<IUser> users=Users.readOnlyIterator();
		while(users.hasNext())
		{
			// An unreachable user is skipped so the rest still hear the move; it stays listed
			// until disconnect or checkLeases drops it.
			try{users.next().onPlayerMapChange(mce);}catch(RemoteException e){}
		}
	}
	
	private void invalidateMaps()
	{
		Iterator<IUser> users=Users.readOnlyIterator();
		while(users.hasNext())
		{
			try{users.next().invalidateMap();}catch(RemoteException e){}
		}
	}
	
	/** Disconnects every user that answers false or cannot be reached. */
	public void checkLeases()
	{
		Iterator<IUser> users=Users.readOnlyIterator();
		while(users.hasNext())
		{
			IUser user=users.next();
			boolean alive;
			try{alive=user.onLeaseExpired();}catch(RemoteException e){alive=false;}
			if(!alive)
			{
				disconnect(user);
			}
		}
	}
	
	public static void main(String[] args) throws Exception
	{
		// The maze side defaults to 10; an argument of 20 gives a 20x20 maze.
		int size=args.length>0?Integer.parseInt(args[0]):10;
		GameServer server=new GameServer(new BoxMaze(size));
		LocateRegistry.createRegistry(Registry.REGISTRY_PORT).rebind("GameServer", server);
		Executors.newSingleThreadScheduledExecutor().scheduleAtFixedRate(server::checkLeases, 10, 10, TimeUnit.SECONDS);
		System.out.println("GameServer ready on port "+Registry.REGISTRY_PORT+" with a "+size+"x"+size+" maze");
	}
}
