/*
 * Serializable grid coordinate passed between client and server; tests match its "(x, y)" text.
 */
package simulator;

import java.io.Serializable;

public class PositionInMaze implements Serializable{
	
	private int X,Y;
	
	public PositionInMaze(int x, int y)
	{
		X=x;Y=y;
	}
	
	public int getX(){return X;}
	public int getY(){return Y;}
	
	public String toString(){return "("+X+", "+Y+")";}
}
