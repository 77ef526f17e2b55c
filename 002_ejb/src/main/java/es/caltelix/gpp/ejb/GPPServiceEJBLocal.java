/*
 * Declares the local business view of the GPP service bean, which a client in the same JVM obtains
 * from GPPServiceEJBLocalHome.create(); none of its methods declares RemoteException. Most
 * operations take one of two shapes: an XMLBeans request document mapped to a matching return
 * document, or a DTO call made by the web layer that usually carries a usuari string. A third
 * group handles Apache POI workbooks, CensAdvocatsDTO records and GpptbcarregaAbo loads. Several
 * parameters and results are raw List, so the compiler does not check their element types. No
 * state or call order is declared here.
 */
package es.caltelix.gpp.ejb;

import cat.gencat.justicia.common.util.JusticiaBusinessException;

import es.caltelix.gpp.model.dto.CensAdvocatsDTO;
import es.caltelix.gpp.model.dto.FilaExcelAdminConc;
import es.caltelix.gpp.model.dto.GpptbcarregaAbo;
import es.caltelix.gpp.model.dto.Gppvwuni;
import es.caltelix.gpp.model.dto.ext.GpptbadministradorsConcursals;
import es.caltelix.gpp.model.dto.ext.Gpptbalies;
import es.caltelix.gpp.model.dto.ext.GpptbauditoriaCarreguesAc;
import es.caltelix.gpp.model.dto.ext.GpptbdomPersona;
import es.caltelix.gpp.model.dto.ext.GpptbdomProfessional;
import es.caltelix.gpp.model.dto.ext.GpptbidentPersona;
import es.caltelix.gpp.model.dto.ext.GpptbidentProfessional;
import es.caltelix.gpp.model.dto.ext.GpptbnomsPersona;
import es.caltelix.gpp.model.dto.ext.GpptbnomsProfessional;
import es.caltelix.gpp.model.dto.ext.Gpptbperfils;
import es.caltelix.gpp.model.dto.ext.Gpptbpersones;
import es.caltelix.gpp.model.dto.ext.Gpptbprofessionals;
import es.caltelix.gpp.model.dto.ext.GpptbrelProfCol;
import es.caltelix.gpp.model.dto.ext.GpptbsexesPersona;
import es.caltelix.gpp.model.dto.ext.GpptbsexesProfessional;
import es.caltelix.gpp.model.dto.ext.GpptbtelPersona;
import es.caltelix.gpp.model.dto.ext.GpptbtelProfessional;
import es.caltelix.gpp.model.dto.ext.Gppvwpoblacions;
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
import es.caltelix.gpp.model.xmlbeans.GppVerificaIntegritatProfessionalDocument;
import es.caltelix.gpp.model.xmlbeans.GppVerificaIntegritatProfessionalRetornDocument;
import es.caltelix.gpp.model.xmlbeans.ProfessionalEntrada;

import java.util.List;

import javax.ejb.EJBLocalObject;

import org.apache.poi.ss.usermodel.Workbook;

/**
 * Because it extends EJBLocalObject, every reference also exposes the standard getEJBLocalHome,
 * getPrimaryKey, remove and isIdentical calls next to the business methods below.
 */
public interface GPPServiceEJBLocal extends
		EJBLocalObject {

	/**
	 * Returns a Long, the same type obtenirAdministradorConcursal takes. Failure is reported
	 * through the declared JusticiaBusinessException rather than a null result.
	 */
	Long desaAdministradorConcursal(GpptbadministradorsConcursals admin)
			throws JusticiaBusinessException;

	/**
	 * Takes a boxed Long, so null passes the compiler. No exception is declared, so any failure
	 * can only surface as an unchecked exception.
	 */
	GpptbadministradorsConcursals obtenirAdministradorConcursal(Long idAdministrador);

	/**
	 * Shares the Workbook and modo inputs with llegirFilesFitxer and desarDadesFila. The files
	 * parameter is a raw List, the same raw type llegirFilesFitxer returns, so a wrong element
	 * type shows up only at run time. The returned type is the one from the dto.ext package.
	 */
	GpptbauditoriaCarreguesAc desarDadesAuditoria(Workbook wb,
			String nomFitxer, String modo, String usuari, List files)
			throws JusticiaBusinessException;

	/**
	 * The first of two overloads with the same return type. This one takes a ProfessionalEntrada,
	 * while the next one takes the whole request document, and the argument's static type picks
	 * between them at compile time.
	 */
	GppVerificaIntegritatProfessionalRetornDocument verificaIntegritatProfessional(
			ProfessionalEntrada professionalEntrada);

	GppVerificaIntegritatProfessionalRetornDocument verificaIntegritatProfessional(
			GppVerificaIntegritatProfessionalDocument document);

	/**
	 * Looks up by an Integer id together with two strings, tipus and num. It declares no
	 * exception.
	 */
	Gpptbpersones consultaPersonaPerIdWeb(Integer id, String tipus, String num);

	void altaPersonaWeb(Gpptbpersones persona, String usuari)
			throws JusticiaBusinessException;

	/**
	 * Each baixa method for a persona takes two boxed Integers: the owning persona id first, then
	 * the id of the child row. They declare JusticiaBusinessException.
	 */
	void baixaNomPersona(Integer idPersona, Integer idNom)
			throws JusticiaBusinessException;

	void modificaPersonaWeb(Gpptbpersones persona, String usuari)
			throws JusticiaBusinessException;

	void baixaSexePersona(Integer idPersona, Integer idSexe)
			throws JusticiaBusinessException;

	void baixaTelefonPersona(Integer idPersona, Integer idTelefon)
			throws JusticiaBusinessException;
	
	void baixaIdentifPersona(Integer idPersona, Integer idIdentificador)
			throws JusticiaBusinessException;
	
	void baixaDomiciliPersona(Integer idPersona, Integer idDomicili)
			throws JusticiaBusinessException;

	void baixaAliesPersona(Integer idPersona, Integer idAlies)
			throws JusticiaBusinessException;

	/**
	 * The mdf...Web methods for a persona each take one child DTO plus the usuari string, and they
	 * all declare JusticiaBusinessException. The matching consulta...PerIdWeb methods return the
	 * same DTO types from a single Integer id.
	 */
	void mdfDomiPersonaWeb(GpptbdomPersona dom, String usuari)
			throws JusticiaBusinessException;

	void mdfTelefonPersonaWeb(GpptbtelPersona tel, String usuari)
			throws JusticiaBusinessException;

	void mdfIdentificadorPersonaWeb(GpptbidentPersona ident,
			String usuari) throws JusticiaBusinessException;

	void mdfAliesPersonaWeb(Gpptbalies alias, String usuari)
			throws JusticiaBusinessException;

	void mdfSexePersonaWeb(GpptbsexesPersona sexe, String usuari)
			throws JusticiaBusinessException;

	/**
	 * These single-row lookups take one Integer id and declare no checked exception, unlike the
	 * mdf and baixa methods around them.
	 */
	GpptbnomsPersona consultaNomPersonaPerIdWeb(Integer id);

	GpptbtelPersona consultaTelefonPersonaPerIdWeb(Integer id);

	GpptbidentPersona consultaIdentPersonaPerIdWeb(Integer id);

	GpptbdomPersona consultaDomiciliPersonaPerIdWeb(Integer id);

	GpptbsexesPersona consultaSexePersonaPerIdWeb(Integer id);

	void mdfNomPersonaWeb(GpptbnomsPersona nom, String usuari)
			throws JusticiaBusinessException;

	Gpptbalies consultaAliesPersonaPerIdWeb(Integer id);

	/**
	 * Takes the same GpptbcarregaAbo type as updatePaginaSolicitut, but returns a String where
	 * that method returns nothing.
	 */
	String updateReportAbo(GpptbcarregaAbo carrega);

	GppConsultaAdministradorsConcursalsRetornDocument consultaAdministradorsConcursals(
			GppConsultaAdministradorsConcursalsDocument document);


	/**
	 * Takes no arguments, so the answer depends only on what the implementation reads.
	 */
	boolean consultaSolicitutsAmbMaxReintents();

	/**
	 * The six audit methods each map an XMLBeans request document to its own return document type.
	 */
	GppAuditAltesProfessionalsRetornDocument auditAltesProfessionals(
			GppAuditAltesProfessionalsDocument document);

	GppAuditPersonesIdentIgualsRetornDocument auditPersonesIdentIguals(
			GppAuditPersonesIdentIgualsDocument document);

	GppAuditProfessionalsIdentIgualsRetornDocument auditProfessionalsIdentIguals(
			GppAuditProfessionalsIdentIgualsDocument document);

	/**
	 * The method is spelled auditProfessionalsAgrupades while its document types use Agrupats.
	 * Callers must use the method name exactly as written.
	 */
	GppAuditProfessionalsAgrupatsRetornDocument auditProfessionalsAgrupades(
			GppAuditProfessionalsAgrupatsDocument document);

	GppAuditAltesPersonesRetornDocument auditAltesPersones(
			GppAuditAltesPersonesDocument document);

	GppAuditPersonesAgrupadesRetornDocument auditPersonesAgrupades(
			GppAuditPersonesAgrupadesDocument document);

	Gpptbpersones consultaPersonaBasicaWeb(Integer idpersona);

	/**
	 * Has the same parameters as consultaProfessionalPerIdentificador, plus a trailing usuari
	 * string.
	 */
	Gpptbprofessionals consultaProfessionalPerIdentificadorWeb(Integer op,
			String ntipusIdentificador, String nidentificador, String usuari);

	Gpptbprofessionals consultaProfessionalBasicWeb(Integer idprofessional);

	void modificaProfessionalWeb(Gpptbprofessionals prof, String usuari)
			throws JusticiaBusinessException;

	void baixaNomProf(Integer idProfessional, Integer idNom)
			throws JusticiaBusinessException;

	/**
	 * Answers with a plain boolean built from an identifier and a colegiat number. It declares no
	 * exception.
	 */
	boolean consultaProfessionalPerNumIdentif(String numIdentificador,
			String numcolegiat);

	Gpptbprofessionals consultaProfessionalPerIdentificador(Integer op,
			String ntipusIdentificador, String nidentificador);

	/**
	 * The three perfil methods share Gpptbperfils and declare no checked exception. Creating or
	 * changing a perfil returns nothing, so a caller learns the stored state only through
	 * obtenirPerfil.
	 */
	void altaPerfil(Gpptbperfils perfil);

	Gpptbperfils obtenirPerfil(Integer idPerfil);

	void modificaPerfil(Gpptbperfils perfil);

	void updatePaginaSolicitut(GpptbcarregaAbo carrega);

	/**
	 * The persona document operations follow one pattern: each takes an XMLBeans request document
	 * and returns the matching Retorn document, with no checked exception declared.
	 */
	GppAltaPersonaRetornDocument altaPersona(GppAltaPersonaDocument document);

	GppMdfBasicaPersonaRetornDocument mdfBasicaPersona(
			GppMdfBasicaPersonaDocument document);

	GppConsultaPersonaRetornDocument consultaPersona(
			GppConsultaPersonaDocument document);

	GppMdfTelefonsPersonaRetornDocument mdfTelefonPersona(
			GppMdfTelefonsPersonaDocument document);

	GppMdfIdentificadorPersonaRetornDocument mdfIdentificadorPersona(
			GppMdfIdentificadorPersonaDocument document);

	GppMdfDomiPersonaRetornDocument mdfDomiPersona(
			GppMdfDomiPersonaDocument document);

	GppMdfAliesPersonaRetornDocument mdfAliesPersona(
			GppMdfAliesPersonaDocument document);

	GppMdfSexePersonaRetornDocument mdfSexePersona(
			GppMdfSexePersonaDocument document);

	GppMdfNomPersonaRetornDocument mdfNomPersona(
			GppMdfNomPersonaDocument document);

	/**
	 * Returns a raw List whose element type is not declared. desarDadesFila takes one
	 * FilaExcelAdminConc at a time with the same Workbook and modo.
	 */
	List llegirFilesFitxer(Workbook wb, String extensio,
			String modo) throws JusticiaBusinessException;

	/**
	 * Works on one row at a time against a given Workbook and modo, and reports the outcome as a
	 * boolean. It also declares JusticiaBusinessException.
	 */
	boolean desarDadesFila(Workbook wb, FilaExcelAdminConc fila, String modo)
			throws JusticiaBusinessException;

	/**
	 * Takes the relation DTO together with the identifier and colegiat strings, the same signature
	 * as mdfColegisProfessionalWeb.
	 */
	void baixaColegiProfessional(GpptbrelProfCol rel, String numIdentificador,
			String numColegiat) throws JusticiaBusinessException;

	void mdfColegisProfessionalWeb(GpptbrelProfCol rel, String numIdentificador,
			String numColegiat) throws JusticiaBusinessException;

	void mdfNomProfessionalWeb(GpptbnomsProfessional nom, String usuari)
			throws JusticiaBusinessException;

	void mdfDomiProfessionalWeb(GpptbdomProfessional dom, String usuari)
			throws JusticiaBusinessException;

	void mdfIdentificadorProfessionalWeb(GpptbidentProfessional ident,
			String usuari) throws JusticiaBusinessException;

	void mdfSexeProfessionalWeb(GpptbsexesProfessional sexe, String usuari)
			throws JusticiaBusinessException;

	void mdfTelefonProfessionalWeb(GpptbtelProfessional tel, String usuari)
			throws JusticiaBusinessException;

	GppConsultaProfessionalRetornDocument consultaProfessional(
			GppConsultaProfessionalDocument document);

	/**
	 * Returns GppConsultaProfessionalRetornDocument, the same result type as consultaProfessional.
	 * The list query is therefore read through the single-professional return document.
	 */
	GppConsultaProfessionalRetornDocument consultaProfessionalsLlista(
			GppConsultaProfessionalsLlistaDocument document);

	GppConsultaIdentificadorProfessionalRetornDocument consultaIdentificadorProfessional(
			GppConsultaIdentificadorProfessionalDocument document);

	GppAltaProfessionalRetornDocument altaProfessional(
			GppAltaProfessionalDocument document);

	GppMdfTipColabProfessionalRetornDocument mdfTipColabProfessional(
			GppMdfTipColabProfessionalDocument document);

	GppMdfNumColegiatRetornDocument mdfNumColegiat(
			GppMdfNumColegiatDocument document);

	GppMdfColegisProfessionalRetornDocument mdfColegisProfessional(
			GppMdfColegisProfessionalDocument document);

	GppMdfTelefonsProfessionalRetornDocument mdfTelefonProfessional(
			GppMdfTelefonsProfessionalDocument document);

	GppMdfIdentificadorProfessionalRetornDocument mdfIdentificadorProfessional(
			GppMdfIdentificadorProfessionalDocument document);

	GppMdfDomiProfessionalRetornDocument mdfDomiProfessional(
			GppMdfDomiProfessionalDocument document);

	GppMdfNomProfessionalRetornDocument mdfNomProfessional(
			GppMdfNomProfessionalDocument document);

	GppMdfSexeProfessionalRetornDocument mdfSexeProfessional(
			GppMdfSexeProfessionalDocument document);

	GppMdfConfiguracioAvisosProfessionalRetornDocument mdfConfiguracioAvisosProfessional(
			GppMdfConfiguracioAvisosProfessionalDocument document);

	GppMdfBasicaProfessionalRetornDocument mdfBasicaProfessional(
			GppMdfBasicaProfessionalDocument document);

	GppConsultaConfiguracioAvisosProfessionalRetornDocument consultaConfiguracioAvisosProfessional(
			GppConsultaConfiguracioAvisosProfessionalDocument document);

	/**
	 * Takes no arguments and returns an int.
	 */
	int executaCarregaRedAbogacia();

	/**
	 * Returns a raw List from an Integer id and a free-form param string.
	 */
	List consultaLlistaColegisExt(Integer idProfessional, String param);

	List obtenirProfessionalsPerNumIdentif(String identificador,
			String codiEntitat, String id_app);

	/**
	 * Adding and removing a partit relation both return int. Adding also takes a usuari, while
	 * removing takes only the two keys.
	 */
	int altaRelProfessionalPartit(Integer idProfessional, String idEntitatExt,
			String usuari);

	/**
	 * Takes all professional ids as one String, not as a List.
	 */
	List consultaProfsPartitJudicial(String id_professionals);

	int baixaRelProfessionalPartit(Integer idProfessional, String idEntitatExt);

	/**
	 * Has the same String-to-String signature as consultaGPPTBPROPIETAT. The two are separate
	 * methods, and a caller must pick one by name.
	 */
	String consultaProfesionalGPPTBPROPIETAT(String nomPropietat);

	// Inserción datos
	void insertDadesColegisAboAux(CensAdvocatsDTO censAdvocatDTO);

	/**
	 * Each insert method for CensAdvocatsDTO has a SinTry twin with an identical signature further
	 * down. None of the eight declares an exception, so any failure can reach the caller only as
	 * an unchecked exception.
	 */
	void insertDadesCarregaAboAux(CensAdvocatsDTO censAdvocatDTO);

	void insertDadesAdrecesAux(CensAdvocatsDTO censAdvocatDTO);

	void insertDadesAdvocatsTaulesAuxiliars(CensAdvocatsDTO censAdvocatDTO);

	/**
	 * Takes the stored load and an incoming CensAdvocatsDTO and returns a CensAdvocatsDTO. The
	 * caller should use the returned object rather than assume the argument was changed in place.
	 */
	CensAdvocatsDTO updateDadesSolicitut(GpptbcarregaAbo carregaAboBBDD,
			CensAdvocatsDTO censAdvocatDTO);

	int updateDadesAdvocats();


	/**
	 * Identifies the load by a boxed Long. updateCarregaAboEstat takes a primitive long and
	 * executarPackSincTemis takes an Integer, so a nullable Long must be unboxed before the former
	 * and converted before the latter.
	 */
	void escriureRegistreLogCarregaAbo(Long carrega, String text,
			String idAplicacio);

	GppConsActPersonaRetornDocument estaActualitzadaPersona(
			GppConsActPersonaDocument document);

	String executarPackageCarregaAbo();

	String consultaGPPTBPROPIETAT(String nomPropietat);

	/**
	 * These four twins have the same parameters as the insert methods above and differ only in
	 * name.
	 */
	void insertDadesColegisAboAuxSinTry(CensAdvocatsDTO censAdvocatDTO);

	void insertDadesCarregaAboAuxSinTry(CensAdvocatsDTO censAdvocatDTO);

	void insertDadesAdvocatsTaulesAuxiliarsSinTry(CensAdvocatsDTO censAdvocatDTO);

	void insertDadesAdrecesAuxSinTry(CensAdvocatsDTO censAdvocatDTO);

	/**
	 * Resolves a poblacio from three string keys.
	 */
	Gppvwpoblacions obtenirPoblacio(String idPoblacio, String provincia, String comarca);

	GppConsActProfessionalRetornDocument estaActualitzatProfessional(
			GppConsActProfessionalDocument document);

	GppConsultaProfessionalRevisatRetornDocument consultaProfessionalRevisat(
			GppConsultaProfessionalRevisatDocument document);

	/**
	 * The five PeridIdentificador lookups each take one Integer and return one professional child
	 * DTO, mirroring the persona lookups by id.
	 */
	GpptbdomProfessional consultaDomiciliProfessionalPeridIdentificador(Integer id);

	GpptbidentProfessional consultaIdentProfessionalPeridIdentificador(Integer id);

	GpptbnomsProfessional consultaNomsProfessionalPeridIdentificador(Integer id);

	GpptbsexesProfessional consultaSexeProfessionalPeridIdentificador(Integer id);

	GpptbtelProfessional consultaTelefonProfessionalPeridIdentificador(Integer id);

	void baixaIdentifProfessional(Integer idProfessional, Integer idIdentificador)
			throws JusticiaBusinessException;

	/**
	 * Spelled Profesional with one s, like baixaSexeProfesional below.
	 */
	void baixaDomiciliProfesional(Integer idProfessional, Integer idDomicili)
			throws JusticiaBusinessException;

	GppConsultaIdProfessionalsPartitLlistaRetornDocument consultaProfessionalsPartitLlista(
			GppConsultaIdProfessionalsPartitLlistaDocument document);

	/**
	 * baixaSexeProfesional and baixaSexeProf have identical parameters and both declare
	 * JusticiaBusinessException. They are separate entry points, and a caller chooses one by name.
	 */
	void baixaSexeProfesional(Integer idProfessional, Integer idSexe)
			throws JusticiaBusinessException;

	void baixaSexeProf(Integer idProfessional, Integer idSexe)
			throws JusticiaBusinessException;

	void baixaTelefonProfessional(Integer idProfessional, Integer idTelefon)
			throws JusticiaBusinessException;

	/**
	 * Unlike altaPersonaWeb, this returns an int and also declares JusticiaBusinessException.
	 */
	int altaProfessionalWeb(Gpptbprofessionals professional, String usuari) throws JusticiaBusinessException;

	Gppvwuni obtenirUnitat(Integer idUnitat, String idUsuari);

	/**
	 * Returns a boxed Integer from a type and an identifier string.
	 */
	Integer consultaIdProfessional(String tipusIdentificador,String identificador);

	String executarPackSincTemis(Integer carregaAbo);

	GppConsultaColectiuRetornDocument consultaColectiu(GppConsultaColectiuDocument document);

	GppAltaModificacioProfessionalRetornDocument altaModifProfessional(
			GppAltaModificacioProfessionalDocument document);

	String obtenirIdEntitatExterna(String esemUnitat, String codiERI,
			String usuari);

	String obtenirCodiProvincia(Integer entitat, String usuari);

	/**
	 * Changes a persona together with a usuari, like the other web methods, but declares no
	 * checked exception.
	 */
	void mdfIndAdrecaUnica(Gpptbpersones pers, String usuari);

	String tractamentCodiColegiat(String idEntitat, String mostrarNumero,
			String mostrarAbreviatura);

	void updateCarregaAboEstat(long idCarrega, String estat);

	/**
	 * The return type is written fully qualified because the simple name GpptbauditoriaCarreguesAc
	 * is already imported from the dto.ext package for desarDadesAuditoria. This variant comes
	 * from model.dto.
	 */
	es.caltelix.gpp.model.dto.GpptbauditoriaCarreguesAc obtenirBlob(String idAuditoria) throws JusticiaBusinessException;

	/**
	 * The rawtypes suppression covers only this declaration. The other raw List signatures in the
	 * interface still produce compiler warnings.
	 */
	@SuppressWarnings("rawtypes")
	List obtenirSolicituts(List filtres);

}
