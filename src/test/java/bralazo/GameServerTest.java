/*
 * Drives a GameServer through its RMI stub with real User clients in the same JVM, and captures
 * System.out to check what the users print. start builds a 3x3 maze and runs first in each test.
 */
package bralazo;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.rmi.server.UnicastRemoteObject;

import org.junit.Test;

import client.User;
import simulator.PositionInMaze;

public class GameServerTest {
	
	private ByteArrayOutputStream Out=new ByteArrayOutputStream();
	private BoxMaze Maze;
	private GameServer Server;
	private IGameServer Stub;
	
	private void start() throws Exception
	{
		System.setOut(new PrintStream(Out, true));
		Maze=new BoxMaze(3);
		Server=new GameServer(Maze);
		Stub=(IGameServer)UnicastRemoteObject.toStub(Server);
	}
	
	@Test
	public void playersJoinMoveAndLeave() throws Exception
	{
		start();
		User first=new User(), second=new User();
		Stub.register(first);
		Stub.register(second);
		assertEquals(2, Stub.getPlayerMap().size());
		
		first.command("up");
		// The player starts at (0,0) in the top row, so up leaves the grid and is refused.
		assertTrue(Out.toString().contains("The way is blocked"));
		Box start=Maze.getMaze()[0][0];
		// The walk from (0,0) always opens at least one link, down or right; the test takes
		// whichever exists.
		first.command(start.getDown()!=null?"down":"right");
		String to=start.getDown()!=null?"(0, 1)":"(1, 0)", out=Out.toString();
		// Each of the two users prints the move, so its first and last occurrences differ.
		assertTrue("both users see the move", out.indexOf("Player 1 moved to "+to)<out.lastIndexOf("Player 1 moved to "+to));
		assertEquals(to, Stub.getPlayerMap().get(1).toString());
		
		Stub.disconnect(first);
		// A second disconnect must change nothing, so the output still ends with the list left
		// after the first.
		Stub.disconnect(first);
		assertTrue(Out.toString().endsWith("Players: {2=(0, 0)}"+System.lineSeparator()));
	}
	
	@Test
	public void moveToABoxNotNextToThePlayerIsRefused() throws Exception
	{
		start();
		assertFalse(new Player(1, Maze.getMaze(), Server).moveTo(new PositionInMaze(1,1)));
	}
	
	@Test
	public void unreachableUserIsDroppedAtTheLeaseCheck() throws Exception
	{
		start();
		User gone=new User(), staying=new User();
		Stub.register(gone);
		Stub.register(staying);
		// Once unexported, the user makes onLeaseExpired throw RemoteException, which checkLeases
		// treats as dead.
		UnicastRemoteObject.unexportObject(gone, true);
		Server.checkLeases();
		assertEquals("[2]", Stub.getPlayerMap().keySet().toString());
	}
}
