/*
 * Remote RMI view of a maze that hands back its grid of Box cells.
 */
package bralazo;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface BoxMazeInterface extends Remote {

	public Box[][] getMaze() throws RemoteException;
	
}
