/*
 * Declares the remote client view of the GPP service bean. It mirrors the local interface
 * operation for operation, with the same names and the same XMLBeans request and Retorn document
 * types, so a caller can switch views without changing payloads. Extending EJBObject lets calls
 * arrive from other JVMs over RMI, and arguments and results are passed by value: the caller keeps
 * its own request and receives a copy of the response. Each method declares RemoteException, as
 * the remote view requires, alongside Exception, which already covers it. Callers distinguish
 * transport failures from service failures only by catching RemoteException first.
 */
package es.caltelix.gpp.ejb;

import es.caltelix.gpp.model.xmlbeans.GppAltaPersonaDocument;
import es.caltelix.gpp.model.xmlbeans.GppAltaPersonaRetornDocument;
import es.caltelix.gpp.model.xmlbeans.GppAltaProfessionalDocument;
import es.caltelix.gpp.model.xmlbeans.GppAltaProfessionalRetornDocument;
import es.caltelix.gpp.model.xmlbeans.GppAuditAltesPersonesDocument;
import es.caltelix.gpp.model.xmlbeans.GppAuditAltesPersonesRetornDocument;
import es.caltelix.gpp.model.xmlbeans.GppAuditAltesProfessionalsDocument;
import es.caltelix.gpp.model.xmlbeans.GppAuditAltesProfessionalsRetornDocument;
import es.caltelix.gpp.model.xmlbeans.GppAuditPersonesAgrupadesDocument;
import es.caltelix.gpp.model.xmlbeans.GppAuditPersonesAgrupadesRetornDocument;
import es.caltelix.gpp.model.xmlbeans.GppAuditPersonesIdentIgualsDocument;
import es.caltelix.gpp.model.xmlbeans.GppAuditPersonesIdentIgualsRetornDocument;
import es.caltelix.gpp.model.xmlbeans.GppAuditProfessionalsIdentIgualsDocument;
import es.caltelix.gpp.model.xmlbeans.GppAuditProfessionalsIdentIgualsRetornDocument;
import es.caltelix.gpp.model.xmlbeans.GppConsActPersonaDocument;
import es.caltelix.gpp.model.xmlbeans.GppConsActPersonaRetornDocument;
import es.caltelix.gpp.model.xmlbeans.GppConsActProfessionalDocument;
import es.caltelix.gpp.model.xmlbeans.GppConsActProfessionalRetornDocument;
import es.caltelix.gpp.model.xmlbeans.GppConsultaPersonaDocument;
import es.caltelix.gpp.model.xmlbeans.GppConsultaPersonaRetornDocument;
import es.caltelix.gpp.model.xmlbeans.GppConsultaProfessionalDocument;
import es.caltelix.gpp.model.xmlbeans.GppConsultaProfessionalRetornDocument;
import es.caltelix.gpp.model.xmlbeans.GppConsultaProfessionalsLlistaDocument;
import es.caltelix.gpp.model.xmlbeans.GppMdfAliesPersonaDocument;
import es.caltelix.gpp.model.xmlbeans.GppMdfAliesPersonaRetornDocument;
import es.caltelix.gpp.model.xmlbeans.GppMdfBasicaPersonaDocument;
import es.caltelix.gpp.model.xmlbeans.GppMdfBasicaPersonaRetornDocument;
import es.caltelix.gpp.model.xmlbeans.GppMdfBasicaProfessionalDocument;
import es.caltelix.gpp.model.xmlbeans.GppMdfBasicaProfessionalRetornDocument;
import es.caltelix.gpp.model.xmlbeans.GppMdfColegisProfessionalDocument;
import es.caltelix.gpp.model.xmlbeans.GppMdfColegisProfessionalRetornDocument;
import es.caltelix.gpp.model.xmlbeans.GppMdfDomiPersonaDocument;
import es.caltelix.gpp.model.xmlbeans.GppMdfDomiPersonaRetornDocument;
import es.caltelix.gpp.model.xmlbeans.GppMdfDomiProfessionalDocument;
import es.caltelix.gpp.model.xmlbeans.GppMdfDomiProfessionalRetornDocument;
import es.caltelix.gpp.model.xmlbeans.GppMdfIdentificadorPersonaDocument;
import es.caltelix.gpp.model.xmlbeans.GppMdfIdentificadorPersonaRetornDocument;
import es.caltelix.gpp.model.xmlbeans.GppMdfIdentificadorProfessionalDocument;
import es.caltelix.gpp.model.xmlbeans.GppMdfIdentificadorProfessionalRetornDocument;
import es.caltelix.gpp.model.xmlbeans.GppMdfNomPersonaDocument;
import es.caltelix.gpp.model.xmlbeans.GppMdfNomPersonaRetornDocument;
import es.caltelix.gpp.model.xmlbeans.GppMdfNomProfessionalDocument;
import es.caltelix.gpp.model.xmlbeans.GppMdfNomProfessionalRetornDocument;
import es.caltelix.gpp.model.xmlbeans.GppMdfSexePersonaDocument;
import es.caltelix.gpp.model.xmlbeans.GppMdfSexePersonaRetornDocument;
import es.caltelix.gpp.model.xmlbeans.GppMdfSexeProfessionalDocument;
import es.caltelix.gpp.model.xmlbeans.GppMdfSexeProfessionalRetornDocument;
import es.caltelix.gpp.model.xmlbeans.GppMdfTelefonsPersonaDocument;
import es.caltelix.gpp.model.xmlbeans.GppMdfTelefonsPersonaRetornDocument;
import es.caltelix.gpp.model.xmlbeans.GppMdfTelefonsProfessionalDocument;
import es.caltelix.gpp.model.xmlbeans.GppMdfTelefonsProfessionalRetornDocument;
import es.caltelix.gpp.model.xmlbeans.GppMdfTipColabProfessionalDocument;
import es.caltelix.gpp.model.xmlbeans.GppMdfTipColabProfessionalRetornDocument;

/**
 * Interface Remota del GPPService
 */
public interface GPPServiceEJBRemote extends javax.ejb.EJBObject {

	/**
	 * Unlike the local altaPersona, the request document is copied into the bean's JVM. Changes
	 * the implementation makes to it never reach the caller, so results come back only through the
	 * returned document.
	 */
	public GppAltaPersonaRetornDocument altaPersona(GppAltaPersonaDocument request) throws java.rmi.RemoteException, Exception;

	public GppAltaProfessionalRetornDocument altaProfessional(GppAltaProfessionalDocument request) throws java.rmi.RemoteException, Exception;

	/**
	 * Audit requests and responses cross the wire as full documents in both directions. Large
	 * audit results add to serialization cost on each call, which is not the case for the local
	 * view.
	 */
	public GppAuditAltesPersonesRetornDocument auditAltesPersones(GppAuditAltesPersonesDocument request) throws java.rmi.RemoteException, Exception;

	public GppAuditAltesProfessionalsRetornDocument auditAltesProfessionals(GppAuditAltesProfessionalsDocument request) throws java.rmi.RemoteException, Exception;

	/**
	 * This remote audit has no professional counterpart, matching the local interface.
	 */
	public GppAuditPersonesAgrupadesRetornDocument auditPersonesAgrupades(GppAuditPersonesAgrupadesDocument request) throws java.rmi.RemoteException, Exception;

	public GppAuditPersonesIdentIgualsRetornDocument auditPersonesIdentIguals(GppAuditPersonesIdentIgualsDocument request) throws java.rmi.RemoteException, Exception;

	public GppAuditProfessionalsIdentIgualsRetornDocument auditProfessionalsIdentIguals(GppAuditProfessionalsIdentIgualsDocument request) throws java.rmi.RemoteException, Exception;

	public GppConsultaPersonaRetornDocument consultaPersona(GppConsultaPersonaDocument request) throws java.rmi.RemoteException, Exception;

	public GppConsultaProfessionalRetornDocument consultaProfessional(GppConsultaProfessionalDocument request) throws java.rmi.RemoteException, Exception;

	/**
	 * Shares GppConsultaProfessionalRetornDocument with consultaProfessional. Remote clients parse
	 * the single lookup and the Llista result with the same document type, as local clients do.
	 */
	public GppConsultaProfessionalRetornDocument consultaProfessionalsLlista(GppConsultaProfessionalsLlistaDocument request) throws java.rmi.RemoteException, Exception;

	/**
	 * The name differs from the GppConsActPersona document types it carries. Remote clients must
	 * call it by this exact name, which is not derived from the document prefix.
	 */
	public GppConsActPersonaRetornDocument estaActualitzadaPersona(GppConsActPersonaDocument request) throws java.rmi.RemoteException, Exception;

	public GppConsActProfessionalRetornDocument estaActualitzatProfessional(GppConsActProfessionalDocument request) throws java.rmi.RemoteException, Exception;

	/**
	 * Persona-only operation; the remote view keeps the same one-sided set of mdf calls as the
	 * local view, so no professional Alies call exists here either.
	 */
	public GppMdfAliesPersonaRetornDocument mdfAliesPersona(GppMdfAliesPersonaDocument request) throws java.rmi.RemoteException, Exception;

	public GppMdfBasicaPersonaRetornDocument mdfBasicaPersona(GppMdfBasicaPersonaDocument request) throws java.rmi.RemoteException, Exception;

	public GppMdfBasicaProfessionalRetornDocument mdfBasicaProfessional(GppMdfBasicaProfessionalDocument request) throws java.rmi.RemoteException, Exception;

	public GppMdfColegisProfessionalRetornDocument mdfColegisProfessional(GppMdfColegisProfessionalDocument request) throws java.rmi.RemoteException, Exception;

	public GppMdfDomiPersonaRetornDocument mdfDomiPersona(GppMdfDomiPersonaDocument request) throws java.rmi.RemoteException, Exception;

	public GppMdfDomiProfessionalRetornDocument mdfDomiProfessional(GppMdfDomiProfessionalDocument request) throws java.rmi.RemoteException, Exception;

	public GppMdfIdentificadorPersonaRetornDocument mdfIdentificadorPersona(GppMdfIdentificadorPersonaDocument request) throws java.rmi.RemoteException, Exception;

	public GppMdfIdentificadorProfessionalRetornDocument mdfIdentificadorProfessional(GppMdfIdentificadorProfessionalDocument request) throws java.rmi.RemoteException, Exception;

	public GppMdfNomPersonaRetornDocument mdfNomPersona(GppMdfNomPersonaDocument request) throws java.rmi.RemoteException, Exception;

	public GppMdfNomProfessionalRetornDocument mdfNomProfessional(GppMdfNomProfessionalDocument request) throws java.rmi.RemoteException, Exception;

	public GppMdfSexePersonaRetornDocument mdfSexePersona(GppMdfSexePersonaDocument request) throws java.rmi.RemoteException, Exception;

	public GppMdfSexeProfessionalRetornDocument mdfSexeProfessional(GppMdfSexeProfessionalDocument request) throws java.rmi.RemoteException, Exception;

	/**
	 * The name is singular while its documents are GppMdfTelefons types. It must stay identical to
	 * the local mdfTelefonPersona so both views expose the same operation names.
	 */
	public GppMdfTelefonsPersonaRetornDocument mdfTelefonPersona(GppMdfTelefonsPersonaDocument request) throws java.rmi.RemoteException, Exception;

	/**
	 * The request and response travel by value, just like the persona telephone call.
	 */
	public GppMdfTelefonsProfessionalRetornDocument mdfTelefonProfessional(GppMdfTelefonsProfessionalDocument request) throws java.rmi.RemoteException, Exception;

	/**
	 * RemoteException is a subclass of Exception, so a single catch of Exception merges
	 * communication or container failures with failures the service raises. Catching
	 * RemoteException in a separate block before Exception keeps the two apart, for example to
	 * retry only on transport errors.
	 */
	public GppMdfTipColabProfessionalRetornDocument mdfTipColabProfessional(GppMdfTipColabProfessionalDocument request) throws java.rmi.RemoteException, Exception;

}
