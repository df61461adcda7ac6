/*
 * Builds an 8x8 maze and checks that every link is mirrored by the neighbour. It then walks the
 * links from (0,0) and expects to reach all 64 boxes.
 */
package bralazo;

import static org.junit.Assert.*;

import java.util.IdentityHashMap;
import java.util.Stack;

import org.junit.Test;

public class BoxMazeTest {
	
	@Test
	public void everyBoxIsReachableAndLinksGoBothWays() throws Exception
	{
		Box[][] maze=new BoxMaze(8).getMaze();
		for(int x=0;x<8;x++)
			for(int y=0;y<8;y++)
			{
				Box b=maze[x][y];
				if(b.getDown()!=null) assertSame(b, maze[x][y+1].getUp());
				if(b.getRight()!=null) assertSame(b, maze[x+1][y].getLeft());
				if(b.getUp()!=null) assertSame(b, maze[x][y-1].getDown());
				if(b.getLeft()!=null) assertSame(b, maze[x-1][y].getRight());
			}
		// An identity map counts each Box object once, whatever equals Box defines.
		IdentityHashMap<Box, Box> seen=new IdentityHashMap<Box, Box>();
		Stack<Box> todo=new Stack<Box>();
		todo.push(maze[0][0]);
		while(!todo.isEmpty())
			for(Box b : todo.pop().getAdjecent())
				if(seen.put(b, b)==null) todo.push(b);
		assertEquals(64, seen.size());
	}
}
