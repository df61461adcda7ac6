/*
 * A serializable maze cell holding an int value and up to four neighbour links (up, down, left,
 * right), each null until set through the setters or the five-argument constructor.
 */
package bralazo;

import java.io.Serializable;
import java.util.Vector;

public class Box implements Serializable{
	
	private Box Up=null,Down=null,Left=null,Right=null;
	private int Value=0;
	
	
	public Box(int value)
	{
		Value=value;
	}
	public Box(Box up, Box down, Box left, Box right, int val)
	{
		Up=up;Down=down;Left=left;Right=right;Value=val;
	}
	
	public Box getUp(){return Up;}
	public Box getDown(){return Down;}
	public Box getLeft(){return Left;}
	public Box getRight(){return Right;}	
	
	public int getValue(){return Value;}
	
	public void setUp(Box value){Up=value;}
	public void setDown(Box value){Down=value;}
	public void setLeft(Box value){Left=value;}
	public void setRight(Box value){Right=value;}
	public void setValue(int value){Value=value;}
	
	/**
	 * Collects only the non-null neighbours, always in the order down, right, up, left, so a cell
	 * with just Left and Up set returns {Up, Left}.
	 */
	public Box[] getAdjecent()
	{
		Vector<Box> adj = new Vector<Box>();
		if(Down!=null)
		{
			adj.add(Down);
		}
		if(Right!=null)
		{
			adj.add(Right);
		}
		if(Up!=null)
		{
			adj.add(Up);
		}
		if(Left!=null)
		{
			adj.add(Left);
		}
		
		Box[] retval = new Box[adj.size()];
		for(int i=0;i<adj.size();i++)
		{
			retval[i]=adj.elementAt(i);
		}
		
		return retval;
	}
	
	/**
	 * Overloads rather than overrides equals(Object), so it is only chosen for a Box-typed
	 * argument; it compares hashCode results, and a null argument throws.
	 */
	public boolean equals(Box b)
	{
		if(hashCode()==b.hashCode())
		{
			return true;
		}
		return false;
	}
}
