/*
 * Home interface through which clients obtain GPPServiceEJBRemote references via create().
 */
package es.caltelix.gpp.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface GPPServiceEJBRemoteHome extends EJBHome {
	public GPPServiceEJBRemote create () throws CreateException, RemoteException;
}
