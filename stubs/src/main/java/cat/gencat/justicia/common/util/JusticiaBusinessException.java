// Stand-in for the department's common library, which no registry serves: the business failure of its services.
package cat.gencat.justicia.common.util;

/**
 * Business failure of a service, with a message for the user.
 */
public class JusticiaBusinessException extends Exception {

	private static final long serialVersionUID = 1L;

	public JusticiaBusinessException(String message) {
		super(message);
	}
}
