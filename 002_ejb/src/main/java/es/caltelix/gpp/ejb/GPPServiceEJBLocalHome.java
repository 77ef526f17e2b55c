package es.caltelix.gpp.ejb;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * Home interface for GPPServiceEJB.
 */
public interface GPPServiceEJBLocalHome extends EJBLocalHome {

	/**
	 * Creates an interface object for the EJBean.
	 */
	public GPPServiceEJBLocal create()
			throws CreateException;
}
