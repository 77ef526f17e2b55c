/*
 * Declares the remote business contract of an enterprise bean. Clients get a GPPServiceEJBRemote
 * from GPPServiceEJBRemoteHome.create() and then call its methods, and each call may cross a JVM
 * boundary. Most operations take one generated XmlBeans request document and return a matching
 * response document, so the data exchanged is defined by the es.caltelix.gpp.model.xmlbeans types
 * rather than by method parameters. A smaller group at the end takes plain String or Integer
 * arguments, or none, and returns String, Integer or int. Every method declares RemoteException,
 * as EJB remote interfaces require, so callers must handle a transport or container failure on
 * each call.
 */
package es.caltelix.gpp.ejb;

import es.caltelix.gpp.model.xmlbeans.GppAltaModificacioProfessionalDocument;
import es.caltelix.gpp.model.xmlbeans.GppAltaModificacioProfessionalRetornDocument;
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
import es.caltelix.gpp.model.xmlbeans.GppAuditProfessionalsAgrupatsDocument;
import es.caltelix.gpp.model.xmlbeans.GppAuditProfessionalsAgrupatsRetornDocument;
import es.caltelix.gpp.model.xmlbeans.GppAuditProfessionalsIdentIgualsDocument;
import es.caltelix.gpp.model.xmlbeans.GppAuditProfessionalsIdentIgualsRetornDocument;
import es.caltelix.gpp.model.xmlbeans.GppConsActPersonaDocument;
import es.caltelix.gpp.model.xmlbeans.GppConsActPersonaRetornDocument;
import es.caltelix.gpp.model.xmlbeans.GppConsActProfessionalDocument;
import es.caltelix.gpp.model.xmlbeans.GppConsActProfessionalRetornDocument;
import es.caltelix.gpp.model.xmlbeans.GppConsultaAdministradorsConcursalsDocument;
import es.caltelix.gpp.model.xmlbeans.GppConsultaAdministradorsConcursalsRetornDocument;
import es.caltelix.gpp.model.xmlbeans.GppConsultaColectiuDocument;
import es.caltelix.gpp.model.xmlbeans.GppConsultaColectiuRetornDocument;
import es.caltelix.gpp.model.xmlbeans.GppConsultaConfiguracioAvisosProfessionalDocument;
import es.caltelix.gpp.model.xmlbeans.GppConsultaConfiguracioAvisosProfessionalRetornDocument;
import es.caltelix.gpp.model.xmlbeans.GppConsultaIdProfessionalsPartitLlistaDocument;
import es.caltelix.gpp.model.xmlbeans.GppConsultaIdProfessionalsPartitLlistaRetornDocument;
import es.caltelix.gpp.model.xmlbeans.GppConsultaIdentificadorProfessionalDocument;
import es.caltelix.gpp.model.xmlbeans.GppConsultaIdentificadorProfessionalRetornDocument;
import es.caltelix.gpp.model.xmlbeans.GppConsultaPersonaDocument;
import es.caltelix.gpp.model.xmlbeans.GppConsultaPersonaRetornDocument;
import es.caltelix.gpp.model.xmlbeans.GppConsultaProfessionalDocument;
import es.caltelix.gpp.model.xmlbeans.GppConsultaProfessionalRetornDocument;
import es.caltelix.gpp.model.xmlbeans.GppConsultaProfessionalRevisatDocument;
import es.caltelix.gpp.model.xmlbeans.GppConsultaProfessionalRevisatRetornDocument;
import es.caltelix.gpp.model.xmlbeans.GppConsultaProfessionalsLlistaDocument;
import es.caltelix.gpp.model.xmlbeans.GppMdfAliesPersonaDocument;
import es.caltelix.gpp.model.xmlbeans.GppMdfAliesPersonaRetornDocument;
import es.caltelix.gpp.model.xmlbeans.GppMdfBasicaPersonaDocument;
import es.caltelix.gpp.model.xmlbeans.GppMdfBasicaPersonaRetornDocument;
import es.caltelix.gpp.model.xmlbeans.GppMdfBasicaProfessionalDocument;
import es.caltelix.gpp.model.xmlbeans.GppMdfBasicaProfessionalRetornDocument;
import es.caltelix.gpp.model.xmlbeans.GppMdfColegisProfessionalDocument;
import es.caltelix.gpp.model.xmlbeans.GppMdfColegisProfessionalRetornDocument;
import es.caltelix.gpp.model.xmlbeans.GppMdfConfiguracioAvisosProfessionalDocument;
import es.caltelix.gpp.model.xmlbeans.GppMdfConfiguracioAvisosProfessionalRetornDocument;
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
import es.caltelix.gpp.model.xmlbeans.GppMdfNumColegiatDocument;
import es.caltelix.gpp.model.xmlbeans.GppMdfNumColegiatRetornDocument;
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
import es.caltelix.gpp.model.xmlbeans.GppQuadramentDadesProfPeticioDocument;
import es.caltelix.gpp.model.xmlbeans.GppQuadramentDadesProfRetornDocument;
import es.caltelix.gpp.model.xmlbeans.GppVerificaIntegritatProfessionalDocument;
import es.caltelix.gpp.model.xmlbeans.GppVerificaIntegritatProfessionalRetornDocument;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Suppresses deprecation warnings for the whole declaration and has no run-time effect. Extending
 * EJBObject also gives each client reference the container-supplied getEJBHome, getHandle,
 * getPrimaryKey, isIdentical and remove methods.
 */
@SuppressWarnings( "deprecation" )
public interface GPPServiceEJBRemote extends EJBObject {

    /**
     * Remote calls pass arguments by value, so any change the bean makes to the request document
     * is not seen by the caller. The outcome can be read only from the returned document.
     */
    public GppAltaModificacioProfessionalRetornDocument altaModifProfessional( GppAltaModificacioProfessionalDocument docAltaModifProf )
    		throws RemoteException;    
    
    public GppAltaProfessionalRetornDocument altaProfessional( GppAltaProfessionalDocument docAltaProf )
    		throws RemoteException;
    
    /**
     * The person operation estaActualitzadaPersona has the same shape but uses its own
     * GppConsActPersona types, so the two cannot be swapped.
     */
    public GppConsActProfessionalRetornDocument estaActualitzatProfessional( GppConsActProfessionalDocument docConsProf )
            throws RemoteException;
    
    public GppConsultaIdentificadorProfessionalRetornDocument consultaIdentificadorProfessional( GppConsultaIdentificadorProfessionalDocument docIdProf )
            throws RemoteException;
   
    /**
     * Like every mdf* operation, it has a dedicated request and response pair. A change to this
     * signature must be matched by the bean class, or deployment against this interface fails.
     */
    public GppMdfNumColegiatRetornDocument mdfNumColegiat ( GppMdfNumColegiatDocument docMdfNumCol ) 
            throws RemoteException;

    /**
     * Shares its response type with consultaProfessionalsLlista, so a change to
     * GppConsultaProfessionalRetornDocument affects both operations and their callers.
     */
    public GppConsultaProfessionalRetornDocument consultaProfessional ( GppConsultaProfessionalDocument docConsProf ) 
            throws RemoteException;

    /**
     * Takes a list request but answers with the same single-query response document as
     * consultaProfessional. GppConsultaProfessionalsLlista has no RetornDocument of its own among
     * the imports.
     */
    public GppConsultaProfessionalRetornDocument consultaProfessionalsLlista ( GppConsultaProfessionalsLlistaDocument docConsProfLlista )
            throws RemoteException;
            
    /**
     * The request type ends in PeticioDocument and the response in ProfRetornDocument, so this
     * pair does not follow the XxxDocument/XxxRetornDocument naming used elsewhere.
     */
    public GppQuadramentDadesProfRetornDocument cercaQuadramentDadesProfessionals (GppQuadramentDadesProfPeticioDocument docQuadProf )
            throws RemoteException;

    public GppMdfBasicaProfessionalRetornDocument mdfBasicaProfessional( GppMdfBasicaProfessionalDocument docMdfBasProf ) 
            throws RemoteException;

    public GppMdfNomProfessionalRetornDocument mdfNomProfessional( GppMdfNomProfessionalDocument docMdfNomProf )
            throws RemoteException;

    /**
     * The Persona operations mirror several Professional ones (mdfNom, mdfSexe, mdfDomi,
     * mdfTelefon, mdfIdentificador, mdfBasica) but use distinct document types. The compiler
     * therefore rejects a professional request passed to a person method.
     */
    public GppAltaPersonaRetornDocument altaPersona( GppAltaPersonaDocument docAltaPers )
            throws RemoteException;
    
    public GppMdfSexePersonaRetornDocument mdfSexePersona ( GppMdfSexePersonaDocument docMdfSexPers ) 
            throws RemoteException;

    public GppMdfDomiPersonaRetornDocument mdfDomiPersona( GppMdfDomiPersonaDocument docMdfDomiPers ) 
    		throws RemoteException;

    public GppMdfIdentificadorPersonaRetornDocument mdfIdentificadorPersona( GppMdfIdentificadorPersonaDocument docMdfIdPers ) 
    		throws RemoteException;
        
    public GppConsActPersonaRetornDocument estaActualitzadaPersona ( GppConsActPersonaDocument docConsPers )
            throws RemoteException;
    
    public GppMdfNomPersonaRetornDocument mdfNomPersona ( GppMdfNomPersonaDocument docMdfNomPers )
            throws RemoteException;

    public GppMdfBasicaPersonaRetornDocument mdfBasicaPersona( GppMdfBasicaPersonaDocument docMdfBasPers ) 
            throws RemoteException;

    public GppMdfAliesPersonaRetornDocument mdfAliesPersona( GppMdfAliesPersonaDocument docMdfAliesPers ) 
    		throws RemoteException;    
    
    /**
     * The method name uses Telefon while its document types use Telefons, so search by type name
     * when tracing callers.
     */
    public GppMdfTelefonsPersonaRetornDocument mdfTelefonPersona( GppMdfTelefonsPersonaDocument docMdfTelfPers ) 
    		throws RemoteException;
    
    public GppConsultaPersonaRetornDocument consultaPersona ( GppConsultaPersonaDocument docConsPers ) 
    		throws RemoteException;

    public GppMdfDomiProfessionalRetornDocument mdfDomiProfessional( GppMdfDomiProfessionalDocument docMdfDomiProf ) 
    		throws RemoteException;

    public GppVerificaIntegritatProfessionalRetornDocument verificaIntegritatProfessional( GppVerificaIntegritatProfessionalDocument docVerifProf ) 
    		throws RemoteException;
    
    public GppMdfSexeProfessionalRetornDocument mdfSexeProfessional ( GppMdfSexeProfessionalDocument docMdfSexProf ) 
            throws RemoteException;
    
    public GppMdfTipColabProfessionalRetornDocument mdfTipColabProfessional ( GppMdfTipColabProfessionalDocument docMdfColabProf )
            throws RemoteException;
    
    /**
     * Writes go through this method and reads through consultaConfiguracioAvisosProfessional, each
     * with separate request and response types.
     */
    public GppMdfConfiguracioAvisosProfessionalRetornDocument mdfConfiguracioAvisosProfessional ( GppMdfConfiguracioAvisosProfessionalDocument docMdfCfgAvProf ) 
            throws RemoteException;

    public GppConsultaConfiguracioAvisosProfessionalRetornDocument consultaConfiguracioAvisosProfessional ( GppConsultaConfiguracioAvisosProfessionalDocument docCfgAvProf )
            throws RemoteException;

    public GppMdfTelefonsProfessionalRetornDocument mdfTelefonProfessional( GppMdfTelefonsProfessionalDocument docMdfTelfProf ) 
            throws RemoteException;
    
    public GppMdfIdentificadorProfessionalRetornDocument mdfIdentificadorProfessional( GppMdfIdentificadorProfessionalDocument docMdfIdProf ) 
            throws RemoteException;
    
    public GppMdfColegisProfessionalRetornDocument mdfColegisProfessional( GppMdfColegisProfessionalDocument docMdfColegis ) 
    		throws RemoteException;
    
    /**
     * The method name ends in Agrupades while its types use Agrupats. This method and the five
     * after it form three professional and three person audits, each with its own request and
     * response pair.
     */
    public GppAuditProfessionalsAgrupatsRetornDocument auditProfessionalsAgrupades (GppAuditProfessionalsAgrupatsDocument docAudProfAgrup ) 
            throws RemoteException;
    
    public GppAuditAltesProfessionalsRetornDocument auditAltesProfessionals (GppAuditAltesProfessionalsDocument docAltesProf ) 
            throws RemoteException;

    public GppAuditProfessionalsIdentIgualsRetornDocument auditProfessionalsIdentIguals (GppAuditProfessionalsIdentIgualsDocument docProfIdentIg ) 
            throws RemoteException;
    
    public GppAuditPersonesAgrupadesRetornDocument auditPersonesAgrupades (GppAuditPersonesAgrupadesDocument docPersAgrup ) 
            throws RemoteException;

    public GppAuditAltesPersonesRetornDocument auditAltesPersones (GppAuditAltesPersonesDocument docAltesPers ) 
            throws RemoteException;
    
    public GppAuditPersonesIdentIgualsRetornDocument auditPersonesIdentIguals (GppAuditPersonesIdentIgualsDocument docPersIdentIg ) 
            throws RemoteException;

    /**
     * Unlike consultaIdentificadorProfessional, this takes two plain Strings and returns a boxed
     * Integer, so the contract permits null. Unboxing a null result to int throws
     * NullPointerException.
     */
    public Integer consultaIdProfessional( String tipusIdentificador,  String identificador) 
            throws RemoteException;

    public GppConsultaIdProfessionalsPartitLlistaRetornDocument consultaProfessionalsPartitLlista(GppConsultaIdProfessionalsPartitLlistaDocument gppConsPartitLlista)
            throws RemoteException;
    
     
    /**
     * All three parameters are Strings, so their order is not type-checked: swapping esemUnitat,
     * codiERI and usuari still compiles.
     */
    public String obtenirIdEntitatExterna(String esemUnitat,String codiERI,String usuari)
         throws RemoteException;
    
	public GppConsultaColectiuRetornDocument consultaColectiu(GppConsultaColectiuDocument docConsultaColectiu) throws RemoteException;
	
	/**
	 * Takes no arguments and returns a primitive int, so it cannot return null. Any failure
	 * reaches the caller as a RemoteException rather than as a missing value.
	 */
	public int executaCarregaRedAbogacia() throws RemoteException;
	
	/**
	 * Has the same no-argument, int-returning shape as executaCarregaRedAbogacia. The caller
	 * supplies nothing, so the bean works only from state it can reach by itself.
	 */
	public int updateDadesAdvocats() throws RemoteException;
	
	
	public GppConsultaProfessionalRevisatRetornDocument consultaProfessionalRevisat (GppConsultaProfessionalRevisatDocument docPeticioConsultaProfesionalRevisat) throws RemoteException;
	
	public GppConsultaAdministradorsConcursalsRetornDocument consultaAdministradorsConcursals (GppConsultaAdministradorsConcursalsDocument docPeticioConsultaAdministradorsConcursals) throws RemoteException;
	
	/**
	 * The Integer parameter is boxed, so the signature allows null as an argument.
	 */
	public String executarPackSincTemis (Integer idOrigen) throws RemoteException;
	
	/**
	 * mostrarNumero and mostrarAbreviatura are typed as String, so the compiler accepts any text
	 * for them, and only the bean class decides which values it handles.
	 */
	public String tractamentCodiColegiat (String idEntitat, String mostrarNumero, String mostrarAbreviatura) throws RemoteException;
}
