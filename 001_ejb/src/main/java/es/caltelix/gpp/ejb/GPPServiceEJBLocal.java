/*
 * Declares the local client view of the GPP service bean. It extends EJBLocalObject, so callers in
 * the same JVM invoke it without RMI, and request and response documents are passed by reference.
 * Each operation takes one XMLBeans request document and returns the matching "Retorn" document,
 * so the contract is carried entirely in XML payloads rather than typed arguments. Most operations
 * come in persona and professional pairs across the alta, audit, consulta, estaActualitzada and
 * mdf groups. Every method declares throws Exception, so callers must handle any checked failure,
 * not only EJB ones.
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
 * As an EJBLocalObject, a reference to this interface is usable only inside the same server JVM.
 * The container stands between caller and bean, so each call still gets container-managed
 * transaction and security handling even though no RMI is involved.
 */
public interface GPPServiceEJBLocal extends javax.ejb.EJBLocalObject {

	/**
	 * Local calls share object references, so anything the implementation changes in the request
	 * document is visible to the caller after the call returns. Callers that reuse a request
	 * object should not assume it is left as they built it.
	 */
	public GppAltaPersonaRetornDocument altaPersona(
			GppAltaPersonaDocument request) throws Exception;

	public GppAltaProfessionalRetornDocument altaProfessional(
			GppAltaProfessionalDocument request) throws Exception;

	/**
	 * The persona and professional audit operations use separate document types, so a request
	 * built for one family cannot be passed to the other even where the method names line up.
	 */
	public GppAuditAltesPersonesRetornDocument auditAltesPersones(
			GppAuditAltesPersonesDocument request) throws Exception;

	public GppAuditAltesProfessionalsRetornDocument auditAltesProfessionals(
			GppAuditAltesProfessionalsDocument request) throws Exception;

	/**
	 * This operation has no professional counterpart here; only the persona side has an Agrupades
	 * audit.
	 */
	public GppAuditPersonesAgrupadesRetornDocument auditPersonesAgrupades(
			GppAuditPersonesAgrupadesDocument request) throws Exception;

	public GppAuditPersonesIdentIgualsRetornDocument auditPersonesIdentIguals(
			GppAuditPersonesIdentIgualsDocument request) throws Exception;

	public GppAuditProfessionalsIdentIgualsRetornDocument auditProfessionalsIdentIguals(
			GppAuditProfessionalsIdentIgualsDocument request) throws Exception;

	public GppConsultaPersonaRetornDocument consultaPersona(
			GppConsultaPersonaDocument request) throws Exception;

	public GppConsultaProfessionalRetornDocument consultaProfessional(
			GppConsultaProfessionalDocument request) throws Exception;

	/**
	 * Returns GppConsultaProfessionalRetornDocument, the same type as consultaProfessional. The
	 * single lookup and the Llista request are therefore answered with one response document
	 * shape, and code that parses one result can parse the other.
	 */
	public GppConsultaProfessionalRetornDocument consultaProfessionalsLlista(
			GppConsultaProfessionalsLlistaDocument request) throws Exception;

	/**
	 * The method name does not follow its document types, which use the ConsAct prefix. Trace this
	 * call through the GppConsActPersona types rather than searching for the method name in the
	 * schema.
	 */
	public GppConsActPersonaRetornDocument estaActualitzadaPersona(
			GppConsActPersonaDocument request) throws Exception;

	public GppConsActProfessionalRetornDocument estaActualitzatProfessional(
			GppConsActProfessionalDocument request) throws Exception;

	/**
	 * Alies changes are offered only for personas; there is no professional variant in this
	 * interface.
	 */
	public GppMdfAliesPersonaRetornDocument mdfAliesPersona(
			GppMdfAliesPersonaDocument request) throws Exception;

	public GppMdfBasicaPersonaRetornDocument mdfBasicaPersona(
			GppMdfBasicaPersonaDocument request) throws Exception;

	public GppMdfBasicaProfessionalRetornDocument mdfBasicaProfessional(
			GppMdfBasicaProfessionalDocument request) throws Exception;

	/**
	 * Colegis changes exist only on the professional side.
	 */
	public GppMdfColegisProfessionalRetornDocument mdfColegisProfessional(
			GppMdfColegisProfessionalDocument request) throws Exception;

	public GppMdfDomiPersonaRetornDocument mdfDomiPersona(
			GppMdfDomiPersonaDocument request) throws Exception;

	public GppMdfDomiProfessionalRetornDocument mdfDomiProfessional(
			GppMdfDomiProfessionalDocument request) throws Exception;

	public GppMdfIdentificadorPersonaRetornDocument mdfIdentificadorPersona(
			GppMdfIdentificadorPersonaDocument request) throws Exception;

	public GppMdfIdentificadorProfessionalRetornDocument mdfIdentificadorProfessional(
			GppMdfIdentificadorProfessionalDocument request) throws Exception;

	public GppMdfNomPersonaRetornDocument mdfNomPersona(
			GppMdfNomPersonaDocument request) throws Exception;

	public GppMdfNomProfessionalRetornDocument mdfNomProfessional(
			GppMdfNomProfessionalDocument request) throws Exception;

	public GppMdfSexePersonaRetornDocument mdfSexePersona(
			GppMdfSexePersonaDocument request) throws Exception;

	public GppMdfSexeProfessionalRetornDocument mdfSexeProfessional(
			GppMdfSexeProfessionalDocument request) throws Exception;

	/**
	 * The name is singular while its documents are GppMdfTelefons types. Callers and the remote
	 * interface must use mdfTelefonPersona exactly as written.
	 */
	public GppMdfTelefonsPersonaRetornDocument mdfTelefonPersona(
			GppMdfTelefonsPersonaDocument request) throws Exception;

	public GppMdfTelefonsProfessionalRetornDocument mdfTelefonProfessional(
			GppMdfTelefonsProfessionalDocument request) throws Exception;

	/**
	 * No narrower checked type is declared anywhere in this interface, so code compiled against it
	 * must catch or rethrow Exception itself, whatever the implementation actually throws.
	 */
	public GppMdfTipColabProfessionalRetornDocument mdfTipColabProfessional(
			GppMdfTipColabProfessionalDocument request) throws Exception;

}
