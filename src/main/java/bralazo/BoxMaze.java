package bralazo;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Random;
import java.util.Stack;
import java.util.Vector;

/**
 * Square grid of boxes indexed [x][y], y downwards; a random depth-first walk opens the passages,
 * so every box can be reached from every other.
 */
public class BoxMaze extends UnicastRemoteObject implements BoxMazeInterface {
	
	private Box[][] Maze;
	
	public BoxMaze(int size) throws RemoteException
	{
		Maze=new Box[size][size];
		for(int x=0;x<size;x++)
			for(int y=0;y<size;y++)
				Maze[x][y]=new Box(0);
		
		boolean[][] visited=new boolean[size][size];
		Stack<int[]> path=new Stack<int[]>();
		Random random=new Random();
		// The walk starts at the top-left box; each box is marked when first reached, so it is
		// never entered from a second side and the passages form no loops.
		visited[0][0]=true;
		path.push(new int[]{0,0});
		while(!path.isEmpty())
		{
			int[] at=path.peek();
			Vector<int[]> free=new Vector<int[]>();
			for(int[] step : new int[][]{{0,1},{1,0},{0,-1},{-1,0}})
			{
				int x=at[0]+step[0], y=at[1]+step[1];
				if(x>=0&&y>=0&&x<size&&y<size&&!visited[x][y])
					free.add(new int[]{x,y});
			}
			if(free.isEmpty())
			{
				// Dead end: step back and try the previous box's other neighbours.
				path.pop();
				continue;
			}
			int[] to=free.elementAt(random.nextInt(free.size()));
			visited[to[0]][to[1]]=true;
			open(at,to);
			path.push(to);
		}
	}
	
	/** Links two neighbouring boxes both ways. */
	private void open(int[] a, int[] b)
	{
		// Neighbours differ by one in x or y, so the smaller sum is above or left; (2,3) and (2,2)
		// swap to make (2,2) first.
		if(b[0]+b[1]<a[0]+a[1])
		{
			int[] t=a;a=b;b=t;
		}
		Box first=Maze[a[0]][a[1]], second=Maze[b[0]][b[1]];
		// Same column means one box sits above the other.
		if(a[0]==b[0])
		{
			first.setDown(second);second.setUp(first);
		}
		else
		{
			first.setRight(second);second.setLeft(first);
		}
	}
	
	public Box[][] getMaze(){return Maze;}
}
