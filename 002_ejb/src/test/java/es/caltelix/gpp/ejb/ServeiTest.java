package es.caltelix.gpp.ejb;

import javax.ejb.embeddable.EJBContainer;
import javax.naming.Context;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.junit.AfterClass;
import org.junit.BeforeClass;

/**
 * Desplega el bean al contenidor incrustat un cop per classe de proves i en crea les dues vistes.
 */
public abstract class ServeiTest {

	private static final String JNDI = "java:global/002_ejb/GPPServiceEJB!es.caltelix.gpp.ejb.GPPServiceEJB";

	private static EJBContainer container;

	protected static GPPServiceEJBLocal local;

	protected static GPPServiceEJBRemote remot;

	@BeforeClass
	public static void desplega() throws Exception {
		container = EJBContainer.createEJBContainer();
		Context ctx = container.getContext();
		local = ((GPPServiceEJBLocalHome) ctx.lookup(JNDI + "LocalHome")).create();
		remot = ((GPPServiceEJBRemoteHome) ctx.lookup(JNDI + "RemoteHome")).create();
	}

	@AfterClass
	public static void atura() {
		container.close();
	}

	/** Document de la classe donada amb aquest contingut a l'element arrel. */
	@SuppressWarnings("unchecked")
	protected static <T extends XmlObject> T doc(Class<T> classe, String contingut) throws Exception {
		SchemaType tipus = XmlBeans.typeForClass(classe);
		String element = tipus.getDocumentElementName().getLocalPart();
		return (T) XmlObject.Factory.parse("<" + element + " xmlns='http://caltelix.es/gpp/model/xmlbeans'>" + contingut + "</" + element + ">",
				new XmlOptions().setDocumentType(tipus));
	}
}
