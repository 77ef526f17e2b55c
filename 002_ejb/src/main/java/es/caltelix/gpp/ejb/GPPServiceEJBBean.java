/*
 * Stateless session bean that offers two kinds of entry point over one shared engine. The web
 * methods take and return JPA entities directly. The document methods take XMLBeans request
 * documents and return response documents built by resposta, which records code 0 with an optional
 * id, or code 1 with the business message. Persons (PERSONA) and professionals (PROFESSIONAL)
 * share generic helpers driven by the parallel tables TITULARS, PROPIETARIS, NOMS, BASIQUES and
 * REGISTRES, and every property is read and written by reflection through llegeix and posa. Before
 * any of a holder's records is saved or removed, marca confirms the holder exists and stamps its
 * dataModificacio; further sections load insolvency administrators from a spreadsheet and load a
 * paged lawyer census into auxiliary tables that are then turned into professionals.
 */
package es.caltelix.gpp.ejb;

import cat.gencat.justicia.common.util.JusticiaBusinessException;

import es.caltelix.gpp.model.dto.CensAdvocatsDTO;
import es.caltelix.gpp.model.dto.FilaExcelAdminConc;
import es.caltelix.gpp.model.dto.GpptbcarregaAbo;
import es.caltelix.gpp.model.dto.Gppvwuni;
import es.caltelix.gpp.model.dto.ext.*;
import es.caltelix.gpp.model.xmlbeans.*;

import java.beans.PropertyDescriptor;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.ejb.EJBException;
import javax.ejb.LocalHome;
import javax.ejb.RemoteHome;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

/**
 * Session bean of the GPP service for the local and the remote EJB 2.x views.
 */
@Stateless(name = "GPPServiceEJB")
@LocalHome(GPPServiceEJBLocalHome.class)
@RemoteHome(GPPServiceEJBRemoteHome.class)
public class GPPServiceEJBBean {

	/**
	 * Namespace in which dto selects request child elements by local name; request elements in any
	 * other namespace are not found, so the DTO lists stay empty.
	 */
	private static final String NS = "http://caltelix.es/gpp/model/xmlbeans";

	/**
	 * Column index into every parallel table below: 0 selects the person column and 1 the
	 * professional column; any other value would go out of bounds.
	 */
	private static final int PERSONA = 0, PROFESSIONAL = 1;

	/**
	 * Entity class of each holder kind, indexed by PERSONA or PROFESSIONAL; used by em.find and,
	 * through the simple class name, to build JPQL FROM clauses.
	 */
	private static final Class<?>[] TITULARS = { Gpptbpersones.class, Gpptbprofessionals.class };

	/**
	 * Property on each record that points to its holder, per kind; desaRegistres sets it, and
	 * ambRegistres, idPerIdentificador and grups use it as the JPQL column.
	 */
	private static final String[] PROPIETARIS = { "idPersona", "idProfessional" };

	/**
	 * Each fragment ends in a space so an id can be appended directly, e.g. "No existeix el
	 * professional 42".
	 */
	private static final String[] NOMS = { "la persona ", "el professional " };

	/** Camps bàsics que copia la modificació d'una persona o d'un professional. */
	private static final String[][] BASIQUES = { { "dataNaixement", "indAdrecaUnica" },
			{ "dataNaixement", "tipColab", "revisat", "email", "avisos" } };

	/**
	 * Registres d'una persona i d'un professional: classe de cadascun (null si no en té), element
	 * del document, llista del DTO, camps del registre que reben el tipus i el valor d'una dada.
	 */
	private static final Object[][] REGISTRES = {
			{ GpptbnomsPersona.class, GpptbnomsProfessional.class, "nom", "noms", null, "nom" },
			{ GpptbsexesPersona.class, GpptbsexesProfessional.class, "sexe", "sexes", null, "sexe" },
			{ GpptbidentPersona.class, GpptbidentProfessional.class, "identificador", "identificadors", "tipus", "numero" },
			{ GpptbtelPersona.class, GpptbtelProfessional.class, "telefon", "telefons", null, "telefon" },
			{ GpptbdomPersona.class, GpptbdomProfessional.class, "domicili", "domicilis", "idPoblacio", "adreca" },
			{ Gpptbalies.class, null, "alies", "alies", null, "alies" },
			{ null, GpptbrelProfCol.class, "colegi", "colegis", "idEntitatExt", "numColegiat" } };

	/**
	 * Row positions in REGISTRES; row 5 (alias) has no constant. desaRegistres and document walk
	 * the rows in this order, so names are saved and written out before sexes, identifiers, phones
	 * and the rest.
	 */
	private static final int NOM = 0, SEXE = 1, IDENTIFICADOR = 2, TELEFON = 3, DOMICILI = 4, COLEGI = 6;

	/** Columnes d'un fitxer Excel d'administradors concursals, camps de la fila i de l'administrador. */
	private static final String[] COLUMNES = { "nif", "nom", "email", "telefon", "idEntitatExt" };

	/**
	 * Order of the semicolon-separated fields of one census line as read by advocat; each name is
	 * also a CensAdvocatsDTO property set through posa. A line with fewer than these 11 fields
	 * throws ArrayIndexOutOfBoundsException in advocat.
	 */
	private static final String[] CENS = { "codiColegi", "numColegiat", "tipusIdentificador", "identificador", "nom", "cognom1", "cognom2",
			"sexe", "telefon", "adreca", "idPoblacio" };

	/**
	 * APLICACIO is used as the user of census-created professionals and as the application id of
	 * load log rows; ADVOCAT is the tipColab given to every professional the census creates.
	 */
	private static final String APLICACIO = "GPP", ADVOCAT = "ADVOCAT";

	/**
	 * Container-injected persistence context; every write joins the container-managed transaction
	 * of the calling business method.
	 */
	@PersistenceContext
	private EntityManager em;

	/** Cos d'una operació de document: omple la resposta i torna l'id que s'hi posa. */
	private interface Operacio {
		/**
		 * Returns the id to put in the response, or null to leave it out; throwing
		 * JusticiaBusinessException turns the response into an error instead.
		 */
		Integer executa(Retorn r) throws JusticiaBusinessException;
	}

	// Persones

	public void altaPersonaWeb(Gpptbpersones persona, String usuari) throws JusticiaBusinessException {
		// The id returned by alta is dropped here; only the professional variant returns it.
		alta(persona, PERSONA, usuari);
	}

	public Gpptbpersones consultaPersonaPerIdWeb(Integer id, String tipus, String num) {
		// With a null id the person is resolved by identifier type and number (lowest matching
		// person id); the result is null when nothing matches, otherwise the person with every
		// record list loaded.
		return ambRegistres(id != null ? id : idPerIdentificador(PERSONA, tipus, num), PERSONA);
	}

	public Gpptbpersones consultaPersonaBasicaWeb(Integer idpersona) {
		// Only the entity row; unlike consultaPersonaPerIdWeb, its record lists are not refilled
		// by ambRegistres.
		return em.find(Gpptbpersones.class, idpersona);
	}

	public void modificaPersonaWeb(Gpptbpersones persona, String usuari) throws JusticiaBusinessException {
		// For persons, only the non-null birth date and single-address flag are copied onto the
		// stored person; record lists on the argument are ignored.
		modifica(persona, PERSONA, usuari);
	}

	/**
	 * Sets the flag even when it is null, whereas modificaPersonaWeb skips null values.
	 */
	public void mdfIndAdrecaUnica(Gpptbpersones pers, String usuari) {
		try {
			((Gpptbpersones) marca(PERSONA, pers.getId(), usuari)).setIndAdrecaUnica(pers.getIndAdrecaUnica());
		} catch (JusticiaBusinessException e) {
			// The method declares no checked exception, so a missing person is rethrown as
			// EJBException, which the container treats as a system exception and rolls back.
			throw new EJBException(e);
		}
	}

	public void mdfNomPersonaWeb(GpptbnomsPersona nom, String usuari) throws JusticiaBusinessException {
		// desa requires idPersona to name an existing person; a record without id is inserted and
		// one with an id is merged. The record setters below follow the same rule.
		desa(nom, PERSONA, usuari);
	}

	public void mdfSexePersonaWeb(GpptbsexesPersona sexe, String usuari) throws JusticiaBusinessException {
		desa(sexe, PERSONA, usuari);
	}

	public void mdfIdentificadorPersonaWeb(GpptbidentPersona ident, String usuari) throws JusticiaBusinessException {
		desa(ident, PERSONA, usuari);
	}

	public void mdfTelefonPersonaWeb(GpptbtelPersona tel, String usuari) throws JusticiaBusinessException {
		desa(tel, PERSONA, usuari);
	}

	public void mdfDomiPersonaWeb(GpptbdomPersona dom, String usuari) throws JusticiaBusinessException {
		desa(dom, PERSONA, usuari);
	}

	public void mdfAliesPersonaWeb(Gpptbalies alias, String usuari) throws JusticiaBusinessException {
		desa(alias, PERSONA, usuari);
	}

	public GpptbnomsPersona consultaNomPersonaPerIdWeb(Integer id) {
		// Plain lookups by record id; em.find returns null when the row is absent.
		return em.find(GpptbnomsPersona.class, id);
	}

	public GpptbsexesPersona consultaSexePersonaPerIdWeb(Integer id) {
		return em.find(GpptbsexesPersona.class, id);
	}

	public GpptbidentPersona consultaIdentPersonaPerIdWeb(Integer id) {
		return em.find(GpptbidentPersona.class, id);
	}

	public GpptbtelPersona consultaTelefonPersonaPerIdWeb(Integer id) {
		return em.find(GpptbtelPersona.class, id);
	}

	public GpptbdomPersona consultaDomiciliPersonaPerIdWeb(Integer id) {
		return em.find(GpptbdomPersona.class, id);
	}

	public Gpptbalies consultaAliesPersonaPerIdWeb(Integer id) {
		return em.find(Gpptbalies.class, id);
	}

	public void baixaNomPersona(Integer idPersona, Integer idNom) throws JusticiaBusinessException {
		// Removes the name only if it exists and belongs to idPersona; otherwise a business
		// exception is thrown and nothing is changed.
		baixa(GpptbnomsPersona.class, PERSONA, idPersona, idNom);
	}

	public void baixaSexePersona(Integer idPersona, Integer idSexe) throws JusticiaBusinessException {
		baixa(GpptbsexesPersona.class, PERSONA, idPersona, idSexe);
	}

	public void baixaIdentifPersona(Integer idPersona, Integer idIdentificador) throws JusticiaBusinessException {
		baixa(GpptbidentPersona.class, PERSONA, idPersona, idIdentificador);
	}

	public void baixaTelefonPersona(Integer idPersona, Integer idTelefon) throws JusticiaBusinessException {
		baixa(GpptbtelPersona.class, PERSONA, idPersona, idTelefon);
	}

	public void baixaDomiciliPersona(Integer idPersona, Integer idDomicili) throws JusticiaBusinessException {
		baixa(GpptbdomPersona.class, PERSONA, idPersona, idDomicili);
	}

	public void baixaAliesPersona(Integer idPersona, Integer idAlies) throws JusticiaBusinessException {
		baixa(Gpptbalies.class, PERSONA, idPersona, idAlies);
	}

	public GppAltaPersonaRetornDocument altaPersona(GppAltaPersonaDocument document) {
		// dto turns the request into an unsaved entity with its records attached; alta then
		// persists both, and the response carries the new id.
		Persona p = document.getGppAltaPersona();
		return resposta(GppAltaPersonaRetornDocument.class, r -> alta(dto(p, PERSONA), PERSONA, p.getUsuari()));
	}

	public GppConsultaPersonaRetornDocument consultaPersona(GppConsultaPersonaDocument document) {
		// Fills one persona element with the stored person and all its records, or returns code 1
		// when neither the id nor the first identifier leads to a person.
		return resposta(GppConsultaPersonaRetornDocument.class, r -> consulta(document.getGppConsultaPersona(), PERSONA, r));
	}

	public GppConsActPersonaRetornDocument estaActualitzadaPersona(GppConsActPersonaDocument document) {
		// The response flag is true only when the request carries a date and the person was not
		// modified after it.
		return resposta(GppConsActPersonaRetornDocument.class, r -> actualitzat(document.getGppConsActPersona(), PERSONA, r));
	}

	public GppMdfBasicaPersonaRetornDocument mdfBasicaPersona(GppMdfBasicaPersonaDocument document) {
		Persona p = document.getGppMdfBasicaPersona();
		// Only dataNaixement reaches the person, because dto leaves indAdrecaUnica null and
		// modifica skips nulls; usuari is stamped by marca, and a request without id fails there.
		return resposta(GppMdfBasicaPersonaRetornDocument.class, r -> modifica(dto(p, PERSONA), PERSONA, p.getUsuari()));
	}

	public GppMdfNomPersonaRetornDocument mdfNomPersona(GppMdfNomPersonaDocument document) {
		// Saves every record of every kind that the request carries, not only names, each under
		// the request id. A request with no records checks nothing and returns code 0.
		return resposta(GppMdfNomPersonaRetornDocument.class, r -> desaRegistres(document.getGppMdfNomPersona(), PERSONA));
	}

	public GppMdfSexePersonaRetornDocument mdfSexePersona(GppMdfSexePersonaDocument document) {
		return resposta(GppMdfSexePersonaRetornDocument.class, r -> desaRegistres(document.getGppMdfSexePersona(), PERSONA));
	}

	public GppMdfIdentificadorPersonaRetornDocument mdfIdentificadorPersona(GppMdfIdentificadorPersonaDocument document) {
		return resposta(GppMdfIdentificadorPersonaRetornDocument.class, r -> desaRegistres(document.getGppMdfIdentificadorPersona(), PERSONA));
	}

	public GppMdfTelefonsPersonaRetornDocument mdfTelefonPersona(GppMdfTelefonsPersonaDocument document) {
		return resposta(GppMdfTelefonsPersonaRetornDocument.class, r -> desaRegistres(document.getGppMdfTelefonsPersona(), PERSONA));
	}

	public GppMdfDomiPersonaRetornDocument mdfDomiPersona(GppMdfDomiPersonaDocument document) {
		return resposta(GppMdfDomiPersonaRetornDocument.class, r -> desaRegistres(document.getGppMdfDomiPersona(), PERSONA));
	}

	public GppMdfAliesPersonaRetornDocument mdfAliesPersona(GppMdfAliesPersonaDocument document) {
		return resposta(GppMdfAliesPersonaRetornDocument.class, r -> desaRegistres(document.getGppMdfAliesPersona(), PERSONA));
	}

	// Professionals

	public int altaProfessionalWeb(Gpptbprofessionals professional, String usuari) throws JusticiaBusinessException {
		// Returns the new id, which becomes available once alta has flushed the insert.
		return alta(professional, PROFESSIONAL, usuari);
	}

	public Gpptbprofessionals consultaProfessionalBasicWeb(Integer idprofessional) {
		return em.find(Gpptbprofessionals.class, idprofessional);
	}

	public void modificaProfessionalWeb(Gpptbprofessionals prof, String usuari) throws JusticiaBusinessException {
		modifica(prof, PROFESSIONAL, usuari);
	}

	public void mdfNomProfessionalWeb(GpptbnomsProfessional nom, String usuari) throws JusticiaBusinessException {
		desa(nom, PROFESSIONAL, usuari);
	}

	public void mdfSexeProfessionalWeb(GpptbsexesProfessional sexe, String usuari) throws JusticiaBusinessException {
		desa(sexe, PROFESSIONAL, usuari);
	}

	public void mdfIdentificadorProfessionalWeb(GpptbidentProfessional ident, String usuari) throws JusticiaBusinessException {
		desa(ident, PROFESSIONAL, usuari);
	}

	public void mdfTelefonProfessionalWeb(GpptbtelProfessional tel, String usuari) throws JusticiaBusinessException {
		desa(tel, PROFESSIONAL, usuari);
	}

	public void mdfDomiProfessionalWeb(GpptbdomProfessional dom, String usuari) throws JusticiaBusinessException {
		desa(dom, PROFESSIONAL, usuari);
	}

	/** Desa el col·legi amb aquest número; sense titular, és el professional d'aquest identificador. */
	public void mdfColegisProfessionalWeb(GpptbrelProfCol rel, String numIdentificador, String numColegiat)
			throws JusticiaBusinessException {
		// Without a holder, the professional is looked up by identifier number alone with any
		// type; if none matches, the id stays null and desa rejects it in marca.
		if (rel.getIdProfessional() == null) {
			rel.setIdProfessional(consultaIdProfessional(null, numIdentificador));
		}
		// The numColegiat argument always overrides whatever number rel carries.
		rel.setNumColegiat(numColegiat);
		// A null user makes marca stamp only the modification date and leave the stored usuari as
		// it is.
		desa(rel, PROFESSIONAL, null);
	}

	/** Esborra la relació del professional amb el col·legi de rel i aquest número. */
	public void baixaColegiProfessional(GpptbrelProfCol rel, String numIdentificador, String numColegiat)
			throws JusticiaBusinessException {
		Integer id = rel.getIdProfessional() != null ? rel.getIdProfessional() : consultaIdProfessional(null, numIdentificador);
		// Checked before the delete, so an unknown professional gives the "No existeix" message
		// rather than the missing-relation one.
		marca(PROFESSIONAL, id, null);
		// Bulk JPQL delete that bypasses the persistence context; executeUpdate returns the number
		// of rows removed, so 0 means there is no relation with that college and number.
		if (parametres(em.createQuery("DELETE FROM GpptbrelProfCol c WHERE c.idProfessional = ?1 AND c.idEntitatExt = ?2 AND c.numColegiat = ?3"),
				id, rel.getIdEntitatExt(), numColegiat).executeUpdate() == 0) {
			throw new JusticiaBusinessException("El professional " + id + " no té el col·legi " + rel.getIdEntitatExt() + " amb el número " + numColegiat);
		}
	}

	public Integer consultaIdProfessional(String tipusIdentificador, String identificador) {
		// A null type matches any identifier type through LIKE '%'; when several professionals
		// share the number, the lowest id wins.
		return idPerIdentificador(PROFESSIONAL, tipusIdentificador, identificador);
	}

	/** op 1: per identificador (tipus i número); op 2: per col·legi (tipus) i número de col·legiat. */
	public Gpptbprofessionals consultaProfessionalPerIdentificador(Integer op, String ntipusIdentificador, String nidentificador) {
		// op 2 reads the type argument as the college id and the number as the collegiate number;
		// any other value searches identifiers. op must be non-null because op == 2 unboxes it. A
		// null id makes ambRegistres return null.
		return ambRegistres(op == 2 ? (Integer) primer(parametres(em.createQuery(
				"SELECT MIN(c.idProfessional) FROM GpptbrelProfCol c WHERE c.idEntitatExt = ?1 AND c.numColegiat = ?2"),
				ntipusIdentificador, nidentificador)) : consultaIdProfessional(ntipusIdentificador, nidentificador), PROFESSIONAL);
	}

	public Gpptbprofessionals consultaProfessionalPerIdentificadorWeb(Integer op, String ntipusIdentificador,
			String nidentificador, String usuari) {
		// usuari is not used.
		return consultaProfessionalPerIdentificador(op, ntipusIdentificador, nidentificador);
	}

	public boolean consultaProfessionalPerNumIdentif(String numIdentificador, String numcolegiat) {
		// True when at least one professional has this identifier number under any type and has a
		// college relation with this collegiate number in any college.
		return !professionals(numIdentificador, null, numcolegiat).isEmpty();
	}

	/** Professionals amb aquest identificador i col·legiats a codiEntitat (null: a qualsevol col·legi). */
	public List obtenirProfessionalsPerNumIdentif(String identificador, String codiEntitat, String id_app) {
		// id_app is ignored; each returned professional has its record lists loaded.
		return professionals(identificador, codiEntitat, null);
	}

	/** Col·legis del professional; amb param, només el d'aquest col·legi. */
	public List consultaLlistaColegisExt(Integer idProfessional, String param) {
		// A null param becomes '%', so LIKE matches every college; a given param may itself
		// contain wildcards.
		return parametres(em.createQuery("SELECT c FROM GpptbrelProfCol c WHERE c.idProfessional = ?1 AND c.idEntitatExt LIKE ?2 ORDER BY c.id"),
				idProfessional, param == null ? "%" : param).getResultList();
	}

	public GpptbnomsProfessional consultaNomsProfessionalPeridIdentificador(Integer id) {
		return em.find(GpptbnomsProfessional.class, id);
	}

	public GpptbsexesProfessional consultaSexeProfessionalPeridIdentificador(Integer id) {
		return em.find(GpptbsexesProfessional.class, id);
	}

	public GpptbidentProfessional consultaIdentProfessionalPeridIdentificador(Integer id) {
		return em.find(GpptbidentProfessional.class, id);
	}

	public GpptbtelProfessional consultaTelefonProfessionalPeridIdentificador(Integer id) {
		return em.find(GpptbtelProfessional.class, id);
	}

	public GpptbdomProfessional consultaDomiciliProfessionalPeridIdentificador(Integer id) {
		return em.find(GpptbdomProfessional.class, id);
	}

	public void baixaNomProf(Integer idProfessional, Integer idNom) throws JusticiaBusinessException {
		baixa(GpptbnomsProfessional.class, PROFESSIONAL, idProfessional, idNom);
	}

	public void baixaSexeProf(Integer idProfessional, Integer idSexe) throws JusticiaBusinessException {
		baixa(GpptbsexesProfessional.class, PROFESSIONAL, idProfessional, idSexe);
	}

	/**
	 * Same as baixaSexeProf.
	 */
	public void baixaSexeProfesional(Integer idProfessional, Integer idSexe) throws JusticiaBusinessException {
		baixaSexeProf(idProfessional, idSexe);
	}

	public void baixaTelefonProfessional(Integer idProfessional, Integer idTelefon) throws JusticiaBusinessException {
		baixa(GpptbtelProfessional.class, PROFESSIONAL, idProfessional, idTelefon);
	}

	public void baixaIdentifProfessional(Integer idProfessional, Integer idIdentificador) throws JusticiaBusinessException {
		baixa(GpptbidentProfessional.class, PROFESSIONAL, idProfessional, idIdentificador);
	}

	public void baixaDomiciliProfesional(Integer idProfessional, Integer idDomicili) throws JusticiaBusinessException {
		baixa(GpptbdomProfessional.class, PROFESSIONAL, idProfessional, idDomicili);
	}

	public GppAltaProfessionalRetornDocument altaProfessional(GppAltaProfessionalDocument document) {
		ProfessionalEntrada p = document.getGppAltaProfessional();
		return resposta(GppAltaProfessionalRetornDocument.class, r -> alta(dto(p, PROFESSIONAL), PROFESSIONAL, p.getUsuari()));
	}

	/** Modifica el professional del primer identificador, desant els registres enviats, o el dona d'alta. */
	public GppAltaModificacioProfessionalRetornDocument altaModifProfessional(GppAltaModificacioProfessionalDocument document) {
		ProfessionalEntrada p = document.getGppAltaModificacioProfessional();
		return resposta(GppAltaModificacioProfessionalRetornDocument.class, r -> {
			// Uses the request id if present, otherwise the lowest professional with the first
			// identifier's type and number; null means a new professional.
			Integer id = id(p, PROFESSIONAL);
			if (id == null) {
				return alta(dto(p, PROFESSIONAL), PROFESSIONAL, p.getUsuari());
			}
			// Works on a copy, so the request stays unchanged; the copy gets the resolved id and
			// loses its first identifier, which served only as the lookup key and so is not saved
			// again as a record.
			ProfessionalEntrada registres = (ProfessionalEntrada) p.copy();
			registres.setId(id);
			registres.removeIdentificador(0);
			// Basic fields and the user stamp go first through modifica; then every remaining
			// record of the copy is saved under the id, inserting those without an id.
			modifica(dto(registres, PROFESSIONAL), PROFESSIONAL, p.getUsuari());
			return desaRegistres(registres, PROFESSIONAL);
		});
	}

	public GppConsultaProfessionalRetornDocument consultaProfessional(GppConsultaProfessionalDocument document) {
		return resposta(GppConsultaProfessionalRetornDocument.class, r -> consulta(document.getGppConsultaProfessional(), PROFESSIONAL, r));
	}

	/** Com consultaProfessional, però falla mentre el professional no estigui revisat. */
	public GppConsultaProfessionalRevisatRetornDocument consultaProfessionalRevisat(GppConsultaProfessionalRevisatDocument document) {
		return resposta(GppConsultaProfessionalRevisatRetornDocument.class, r -> {
			// consulta has already added the professional element, so it is removed before
			// failing, leaving the error response without data.
			Integer id = consulta(document.getGppConsultaProfessionalRevisat(), PROFESSIONAL, r);
			if (!r.getProfessionalArray(0).getRevisat()) {
				r.removeProfessional(0);
				throw new JusticiaBusinessException("El professional " + id + " no està revisat");
			}
			return id;
		});
	}

	/** Busca professionals per text d'un nom, tipus de col·laborador i entitat (col·legi). */
	public GppConsultaProfessionalRetornDocument consultaProfessionalsLlista(GppConsultaProfessionalsLlistaDocument document) {
		Filtre f = document.getGppConsultaProfessionalsLlista();
		return resposta(GppConsultaProfessionalRetornDocument.class, r -> {
			// Two SQL filters. A null tipColab compares as the empty string, so '%' also matches
			// professionals without a type. The name filter joins nom, cognom1 and cognom2 with
			// single spaces, uppercases the result and looks for the uppercased text anywhere in
			// it; for example, text "garcia" becomes "%GARCIA%" and matches "Anna Garcia Puig".
			for (Object o : parametres(em.createQuery("SELECT p FROM Gpptbprofessionals p WHERE COALESCE(p.tipColab, '') LIKE ?1"
					+ " AND EXISTS (SELECT n FROM GpptbnomsProfessional n WHERE n.idProfessional = p.id AND UPPER(CONCAT(CONCAT(CONCAT(n.nom, ' '),"
					+ " CONCAT(COALESCE(n.cognom1, ''), ' ')), COALESCE(n.cognom2, ''))) LIKE ?2) ORDER BY p.id"),
					f.isSetTipColab() ? f.getTipColab() : "%", "%" + (f.isSetText() ? f.getText().toUpperCase() : "") + "%").getResultList()) {
				// All record lists are loaded for each candidate, one query per record kind,
				// before the college filter is applied in Java.
				Gpptbprofessionals p = ambRegistres((Gpptbprofessionals) o);
				// Without an entity filter every candidate passes; with one, the professional
				// needs a college whose idEntitatExt equals it exactly, with no wildcards here.
				if (!f.isSetEntitat() || p.getColegis().stream().anyMatch(c -> f.getEntitat().equals(c.getIdEntitatExt()))) {
					document(p, r.addNewProfessional());
				}
			}
			// Null leaves the id out of a code 0 response.
			return null;
		});
	}

	/** Un grup per tipus de col·laborador (o només el del filtre) amb els ids dels seus professionals. */
	public GppConsultaColectiuRetornDocument consultaColectiu(GppConsultaColectiuDocument document) {
		Filtre f = document.getGppConsultaColectiu();
		// Rows are (tipColab, id), and minimum 1 keeps every type. A null tipColab does not
		// satisfy LIKE, so professionals without a type never appear.
		return resposta(GppConsultaColectiuRetornDocument.class, r -> grups(r, 1, parametres(em.createQuery(
				"SELECT p.tipColab, p.id FROM Gpptbprofessionals p WHERE p.tipColab LIKE ?1 ORDER BY p.id"),
				f.isSetTipColab() ? f.getTipColab() : "%").getResultList()));
	}

	public GppConsultaIdentificadorProfessionalRetornDocument consultaIdentificadorProfessional(
			GppConsultaIdentificadorProfessionalDocument document) {
		// Only checks that the professional exists and returns its id; no professional data is
		// added.
		return resposta(GppConsultaIdentificadorProfessionalRetornDocument.class, r -> existent(document.getGppConsultaIdentificadorProfessional(), PROFESSIONAL));
	}

	public GppConsultaConfiguracioAvisosProfessionalRetornDocument consultaConfiguracioAvisosProfessional(
			GppConsultaConfiguracioAvisosProfessionalDocument document) {
		// Gives the same full professional as consultaProfessional, including email and avisos.
		return resposta(GppConsultaConfiguracioAvisosProfessionalRetornDocument.class,
				r -> consulta(document.getGppConsultaConfiguracioAvisosProfessional(), PROFESSIONAL, r));
	}

	public GppConsActProfessionalRetornDocument estaActualitzatProfessional(GppConsActProfessionalDocument document) {
		return resposta(GppConsActProfessionalRetornDocument.class, r -> actualitzat(document.getGppConsActProfessional(), PROFESSIONAL, r));
	}

	public GppMdfBasicaProfessionalRetornDocument mdfBasicaProfessional(GppMdfBasicaProfessionalDocument document) {
		ProfessionalEntrada p = document.getGppMdfBasicaProfessional();
		return resposta(GppMdfBasicaProfessionalRetornDocument.class, r -> modifica(dto(p, PROFESSIONAL), PROFESSIONAL, p.getUsuari()));
	}

	/**
	 * This, mdfBasicaProfessional and mdfConfiguracioAvisosProfessional all run the same modifica,
	 * so each copies every non-null field it receives among birth date, tipColab, revisat, email
	 * and avisos.
	 */
	public GppMdfTipColabProfessionalRetornDocument mdfTipColabProfessional(GppMdfTipColabProfessionalDocument document) {
		ProfessionalEntrada p = document.getGppMdfTipColabProfessional();
		return resposta(GppMdfTipColabProfessionalRetornDocument.class, r -> modifica(dto(p, PROFESSIONAL), PROFESSIONAL, p.getUsuari()));
	}

	public GppMdfConfiguracioAvisosProfessionalRetornDocument mdfConfiguracioAvisosProfessional(
			GppMdfConfiguracioAvisosProfessionalDocument document) {
		ProfessionalEntrada p = document.getGppMdfConfiguracioAvisosProfessional();
		return resposta(GppMdfConfiguracioAvisosProfessionalRetornDocument.class, r -> modifica(dto(p, PROFESSIONAL), PROFESSIONAL, p.getUsuari()));
	}

	public GppMdfNomProfessionalRetornDocument mdfNomProfessional(GppMdfNomProfessionalDocument document) {
		return resposta(GppMdfNomProfessionalRetornDocument.class, r -> desaRegistres(document.getGppMdfNomProfessional(), PROFESSIONAL));
	}

	public GppMdfSexeProfessionalRetornDocument mdfSexeProfessional(GppMdfSexeProfessionalDocument document) {
		return resposta(GppMdfSexeProfessionalRetornDocument.class, r -> desaRegistres(document.getGppMdfSexeProfessional(), PROFESSIONAL));
	}

	public GppMdfIdentificadorProfessionalRetornDocument mdfIdentificadorProfessional(GppMdfIdentificadorProfessionalDocument document) {
		return resposta(GppMdfIdentificadorProfessionalRetornDocument.class, r -> desaRegistres(document.getGppMdfIdentificadorProfessional(), PROFESSIONAL));
	}

	public GppMdfTelefonsProfessionalRetornDocument mdfTelefonProfessional(GppMdfTelefonsProfessionalDocument document) {
		return resposta(GppMdfTelefonsProfessionalRetornDocument.class, r -> desaRegistres(document.getGppMdfTelefonsProfessional(), PROFESSIONAL));
	}

	public GppMdfDomiProfessionalRetornDocument mdfDomiProfessional(GppMdfDomiProfessionalDocument document) {
		return resposta(GppMdfDomiProfessionalRetornDocument.class, r -> desaRegistres(document.getGppMdfDomiProfessional(), PROFESSIONAL));
	}

	public GppMdfColegisProfessionalRetornDocument mdfColegisProfessional(GppMdfColegisProfessionalDocument document) {
		// College elements use tipus as idEntitatExt and the text value as numColegiat (REGISTRES
		// row 6).
		return resposta(GppMdfColegisProfessionalRetornDocument.class, r -> desaRegistres(document.getGppMdfColegisProfessional(), PROFESSIONAL));
	}

	/** Canvia el número de col·legiat de la relació amb cada col·legi del document (tipus = col·legi). */
	public GppMdfNumColegiatRetornDocument mdfNumColegiat(GppMdfNumColegiatDocument document) {
		ProfessionalEntrada p = document.getGppMdfNumColegiat();
		return resposta(GppMdfNumColegiatRetornDocument.class, r -> {
			// The professional comes from the request id or its first identifier, which here
			// serves only as a lookup key.
			Integer id = existent(p, PROFESSIONAL);
			marca(PROFESSIONAL, id, p.getUsuari());
			// Each colegi element gives the college id in tipus and the new number as text. The
			// loop stops at the first college the professional lacks, after the earlier updates
			// have already run.
			for (Dada c : p.getColegiArray()) {
				// This bulk update bypasses loaded entities and changes every relation of that
				// professional with that college.
				if (parametres(em.createQuery("UPDATE GpptbrelProfCol c SET c.numColegiat = ?1 WHERE c.idProfessional = ?2 AND c.idEntitatExt = ?3"),
						c.getStringValue(), id, c.getTipus()).executeUpdate() == 0) {
					throw new JusticiaBusinessException("El professional " + id + " no és del col·legi " + c.getTipus());
				}
			}
			return id;
		});
	}

	/** Compara l'entrada amb el professional del seu primer identificador: existència, cada col·legi i primer nom. */
	public GppVerificaIntegritatProfessionalRetornDocument verificaIntegritatProfessional(ProfessionalEntrada professionalEntrada) {
		return resposta(GppVerificaIntegritatProfessionalRetornDocument.class, r -> {
			Integer id = existent(professionalEntrada, PROFESSIONAL);
			Gpptbprofessionals p = ambRegistres(id, PROFESSIONAL);
			StringBuilder diferencies = new StringBuilder();
			for (Dada c : professionalEntrada.getColegiArray()) {
				// Example: entry college C1 with number 1234 passes only if a stored relation has
				// exactly idEntitatExt C1 and numColegiat 1234; otherwise " col·legi C1 1234;" is
				// appended.
				if (p.getColegis().stream().noneMatch(rel -> c.getTipus().equals(rel.getIdEntitatExt()) && c.getStringValue().equals(rel.getNumColegiat()))) {
					diferencies.append(" col·legi ").append(c.getTipus()).append(' ').append(c.getStringValue()).append(';');
				}
			}
			// Only the entry's first name is compared, against the first stored name in id order;
			// a null part matches only a null part.
			if (professionalEntrada.sizeOfNomArray() > 0) {
				Nom n = professionalEntrada.getNomArray(0);
				GpptbnomsProfessional desat = p.getNoms().get(0);
				if (!Objects.equals(n.getNom(), desat.getNom()) || !Objects.equals(n.getCognom1(), desat.getCognom1())
						|| !Objects.equals(n.getCognom2(), desat.getCognom2())) {
					diferencies.append(" nom;");
				}
			}
			// Differences are gathered into one message, so the caller sees every mismatch at
			// once.
			if (diferencies.length() > 0) {
				throw new JusticiaBusinessException("Dades diferents del professional " + id + ":" + diferencies);
			}
			return id;
		});
	}

	public GppVerificaIntegritatProfessionalRetornDocument verificaIntegritatProfessional(GppVerificaIntegritatProfessionalDocument document) {
		return verificaIntegritatProfessional(document.getGppVerificaIntegritatProfessional());
	}

	/** Torna les entrades del filtre que no verifiquen. */
	public GppQuadramentDadesProfRetornDocument cercaQuadramentDadesProfessionals(GppQuadramentDadesProfPeticioDocument docQuadProf) {
		// Each entry runs the full check in its own response document; any non-zero code,
		// including a professional that does not exist, puts the entry in this response.
		return resposta(GppQuadramentDadesProfRetornDocument.class, r -> {
			for (ProfessionalEntrada e : docQuadProf.getGppQuadramentDadesProfPeticio().getProfessionalArray()) {
				if (verificaIntegritatProfessional(e).getGppVerificaIntegritatProfessionalRetorn().getCodiRetorn() != 0) {
					// set copies the entry's content into the new element.
					r.addNewProfessional().set(e);
				}
			}
			return null;
		});
	}

	// Auditories

	public GppAuditAltesPersonesRetornDocument auditAltesPersones(GppAuditAltesPersonesDocument document) {
		// The rows come from the dataAlta range handled by altes.
		return resposta(GppAuditAltesPersonesRetornDocument.class, r -> altes(document.getGppAuditAltesPersones(), PERSONA, r));
	}

	public GppAuditAltesProfessionalsRetornDocument auditAltesProfessionals(GppAuditAltesProfessionalsDocument document) {
		return resposta(GppAuditAltesProfessionalsRetornDocument.class, r -> altes(document.getGppAuditAltesProfessionals(), PROFESSIONAL, r));
	}

	public GppAuditPersonesAgrupadesRetornDocument auditPersonesAgrupades(GppAuditPersonesAgrupadesDocument document) {
		// Groups persons who share nom, cognom1 and cognom2, keeping only groups of at least two
		// different holders; null surnames are dropped from the key, so two matching names that
		// both lack cognom2 still group together.
		return resposta(GppAuditPersonesAgrupadesRetornDocument.class, r -> grups(r, PERSONA, NOM, "r.nom, r.cognom1, r.cognom2"));
	}

	public GppAuditProfessionalsAgrupatsRetornDocument auditProfessionalsAgrupades(GppAuditProfessionalsAgrupatsDocument document) {
		return resposta(GppAuditProfessionalsAgrupatsRetornDocument.class, r -> grups(r, PROFESSIONAL, NOM, "r.nom, r.cognom1, r.cognom2"));
	}

	public GppAuditPersonesIdentIgualsRetornDocument auditPersonesIdentIguals(GppAuditPersonesIdentIgualsDocument document) {
		// Groups by type and number, so the same number under two different types gives two
		// separate groups.
		return resposta(GppAuditPersonesIdentIgualsRetornDocument.class, r -> grups(r, PERSONA, IDENTIFICADOR, "r.tipus, r.numero"));
	}

	public GppAuditProfessionalsIdentIgualsRetornDocument auditProfessionalsIdentIguals(GppAuditProfessionalsIdentIgualsDocument document) {
		return resposta(GppAuditProfessionalsIdentIgualsRetornDocument.class, r -> grups(r, PROFESSIONAL, IDENTIFICADOR, "r.tipus, r.numero"));
	}

	// Partits judicials

	public int altaRelProfessionalPartit(Integer idProfessional, String idEntitatExt, String usuari) {
		// Native insert; for this single row, the return is 1 on success.
		return parametres(em.createNativeQuery("INSERT INTO GPPTBREL_PROF_PARTIT (ID_PROFESSIONAL, ID_ENTITAT_EXT, USUARI) VALUES (?1, ?2, ?3)"),
				idProfessional, idEntitatExt, usuari).executeUpdate();
	}

	public int baixaRelProfessionalPartit(Integer idProfessional, String idEntitatExt) {
		// Returns the number of rows deleted; 0 means the relation was absent, and no error is
		// raised.
		return parametres(em.createNativeQuery("DELETE FROM GPPTBREL_PROF_PARTIT WHERE ID_PROFESSIONAL = ?1 AND ID_ENTITAT_EXT = ?2"),
				idProfessional, idEntitatExt).executeUpdate();
	}

	/** Files (professional, partit, usuari) dels professionals de la llista separada per comes. */
	public List consultaProfsPartitJudicial(String id_professionals) {
		// The ids are matched as text: the list is wrapped in commas with spaces removed, and each
		// row's id, also wrapped in commas, must occur inside it. Example: "3, 12" becomes
		// ",3,12,"; id 12 matches via ",12," but id 1 does not. id_professionals must be non-null.
		return parametres(em.createNativeQuery("SELECT ID_PROFESSIONAL, ID_ENTITAT_EXT, USUARI FROM GPPTBREL_PROF_PARTIT"
				+ " WHERE LOCATE(',' || ID_PROFESSIONAL || ',', ?1) > 0 ORDER BY ID_PROFESSIONAL, ID_ENTITAT_EXT"),
				"," + id_professionals.replace(" ", "") + ",").getResultList();
	}

	public GppConsultaIdProfessionalsPartitLlistaRetornDocument consultaProfessionalsPartitLlista(
			GppConsultaIdProfessionalsPartitLlistaDocument document) {
		// Rows are (entity, professional) for a single entity, so at most one group results;
		// minimum 0 keeps it whatever its size.
		return resposta(GppConsultaIdProfessionalsPartitLlistaRetornDocument.class, r -> grups(r, 0, parametres(em.createNativeQuery(
				"SELECT ID_ENTITAT_EXT, ID_PROFESSIONAL FROM GPPTBREL_PROF_PARTIT WHERE ID_ENTITAT_EXT = ?1 ORDER BY ID_PROFESSIONAL"),
				document.getGppConsultaIdProfessionalsPartitLlista().getEntitat()).getResultList()));
	}

	// Dades de referència i perfils

	public String consultaGPPTBPROPIETAT(String nomPropietat) {
		// First VALOR for the name, or null when the name is absent.
		return (String) primer(parametres(em.createNativeQuery("SELECT VALOR FROM GPPTBPROPIETAT WHERE NOM = ?1"), nomPropietat));
	}

	public String consultaProfesionalGPPTBPROPIETAT(String nomPropietat) {
		// Same lookup as consultaGPPTBPROPIETAT.
		return consultaGPPTBPROPIETAT(nomPropietat);
	}

	public Gppvwpoblacions obtenirPoblacio(String idPoblacio, String provincia, String comarca) {
		// The first town matching all three values, or null.
		return (Gppvwpoblacions) primer(parametres(em.createQuery(
				"SELECT p FROM Gppvwpoblacions p WHERE p.idPoblacio = ?1 AND p.provincia = ?2 AND p.comarca = ?3"),
				idPoblacio, provincia, comarca));
	}

	public Gppvwuni obtenirUnitat(Integer idUnitat, String idUsuari) {
		// idUsuari is unused.
		return em.find(Gppvwuni.class, idUnitat);
	}

	public String obtenirIdEntitatExterna(String esemUnitat, String codiERI, String usuari) {
		// Returns the id as text whatever its column type, or null when no entity has both codes.
		Object id = primer(parametres(em.createNativeQuery("SELECT ID FROM GPPTBENTITATS_EXT WHERE ESEM = ?1 AND CODI_ERI = ?2"), esemUnitat, codiERI));
		return id == null ? null : id.toString();
	}

	public String obtenirCodiProvincia(Integer entitat, String usuari) {
		// Casts the column value to String; null when there is no row.
		return (String) primer(parametres(em.createNativeQuery("SELECT CODI_PROVINCIA FROM GPPTBENTITATS_EXT WHERE ID = ?1"), entitat));
	}

	/** Abreviatura i/o número del col·legi, segons demanin els indicadors "S", separats per un espai. */
	public String tractamentCodiColegiat(String idEntitat, String mostrarNumero, String mostrarAbreviatura) {
		// Only the exact flag "S" shows each part. Example: abbreviation ABC and number 5 with
		// both flags give "ABC 5"; with only the number flag the leading space is trimmed to "5";
		// with neither flag the result is an empty string.
		Object[] e = (Object[]) primer(parametres(em.createNativeQuery("SELECT ABREVIATURA, NUMERO FROM GPPTBENTITATS_EXT WHERE ID = ?1"), idEntitat));
		return e == null ? null : (("S".equals(mostrarAbreviatura) ? e[0] : "") + " " + ("S".equals(mostrarNumero) ? e[1] : "")).trim();
	}

	public void altaPerfil(Gpptbperfils perfil) {
		// Use persist for new profiles and modificaPerfil (merge) for existing ones.
		em.persist(perfil);
	}

	public Gpptbperfils obtenirPerfil(Integer idPerfil) {
		return em.find(Gpptbperfils.class, idPerfil);
	}

	public void modificaPerfil(Gpptbperfils perfil) {
		em.merge(perfil);
	}

	// Administradors concursals

	/** Desa l'administrador: modifica el del mateix NIF o l'afegeix. */
	public Long desaAdministradorConcursal(GpptbadministradorsConcursals admin) throws JusticiaBusinessException {
		// The NIF is the only key used to find an existing administrator, so it is required.
		if (admin.getNif() == null || admin.getNif().isEmpty()) {
			throw new JusticiaBusinessException("Cal el NIF de l'administrador concursal");
		}
		// Any id the caller set is replaced by the stored id for that NIF, or by null, so the NIF
		// alone decides between insert and update.
		admin.setId((Long) primer(parametres(em.createQuery("SELECT a.id FROM GpptbadministradorsConcursals a WHERE a.nif = ?1"), admin.getNif())));
		if (admin.getId() == null) {
			em.persist(admin);
			// Flush forces the insert so the generated id can be returned.
			em.flush();
			return admin.getId();
		}
		// merge copies every field of admin, nulls included, onto the stored row and returns the
		// managed copy, whose id is returned.
		return em.merge(admin).getId();
	}

	public GpptbadministradorsConcursals obtenirAdministradorConcursal(Long idAdministrador) {
		return em.find(GpptbadministradorsConcursals.class, idAdministrador);
	}

	/** Administradors de l'entitat del filtre amb el text al nom. */
	public GppConsultaAdministradorsConcursalsRetornDocument consultaAdministradorsConcursals(
			GppConsultaAdministradorsConcursalsDocument document) {
		Filtre f = document.getGppConsultaAdministradorsConcursals();
		return resposta(GppConsultaAdministradorsConcursalsRetornDocument.class, r -> {
			// A null entity counts as empty, so '%' also matches administrators without an entity;
			// the name search ignores case because both sides are uppercased, and a null nom never
			// matches.
			for (Object o : parametres(em.createQuery("SELECT a FROM GpptbadministradorsConcursals a WHERE COALESCE(a.idEntitatExt, '') LIKE ?1"
					+ " AND UPPER(a.nom) LIKE ?2 ORDER BY a.id"), f.isSetEntitat() ? f.getEntitat() : "%",
					"%" + (f.isSetText() ? f.getText().toUpperCase() : "") + "%").getResultList()) {
				GpptbadministradorsConcursals a = (GpptbadministradorsConcursals) o;
				Administrador x = r.addNewAdministrador();
				x.setId(a.getId());
				x.setNif(a.getNif());
				x.setNom(a.getNom());
				x.setEmail(a.getEmail());
				x.setTelefon(a.getTelefon());
				x.setEntitat(a.getIdEntitatExt());
			}
			return null;
		});
	}

	/** Llegeix les files del full 0 des de la fila 1: nif, nom, email, telèfon i entitat. */
	public List llegirFilesFitxer(Workbook wb, String extensio, String modo) throws JusticiaBusinessException {
		// Only the extension text is checked, ignoring case; modo is not used here.
		if (!"xls".equalsIgnoreCase(extensio) && !"xlsx".equalsIgnoreCase(extensio)) {
			throw new JusticiaBusinessException("Extensió de fitxer no admesa: " + extensio);
		}
		// DataFormatter gives each cell's text as shown in the sheet, and a missing cell gives an
		// empty string.
		DataFormatter format = new DataFormatter();
		List<FilaExcelAdminConc> files = new ArrayList<>();
		// The sheet iterator returns only rows that exist; header row 0 is skipped, and numFila
		// keeps the real row index for writing back.
		for (Row row : wb.getSheetAt(0)) {
			if (row.getRowNum() > 0) {
				String[] c = new String[COLUMNES.length];
				for (int i = 0; i < c.length; i++) {
					c[i] = format.formatCellValue(row.getCell(i)).trim();
					// Blank cells become null so the checks below treat them as absent.
					c[i] = c[i].isEmpty() ? null : c[i];
				}
				FilaExcelAdminConc fila = new FilaExcelAdminConc();
				fila.setNumFila(row.getRowNum());
				for (int i = 0; i < c.length; i++) {
					// Column i fills the row property named COLUMNES[i]: A nif, B nom, C email, D
					// telefon, E idEntitatExt.
					posa(fila, COLUMNES[i], c[i]);
				}
				// Only the NIF and the name are required, and the NIF is checked first, so a row
				// missing both reports "Falta el NIF". Rows with errors are still returned.
				fila.setError(c[0] == null ? "Falta el NIF" : c[1] == null ? "Falta el nom" : null);
				files.add(fila);
			}
		}
		return files;
	}

	/** En modo CARREGA desa la fila vàlida; escriu OK o l'error a la cel·la següent de la fila. */
	public boolean desarDadesFila(Workbook wb, FilaExcelAdminConc fila, String modo) throws JusticiaBusinessException {
		// Only error-free rows in modo CARREGA are saved; in any other mode this is a dry run that
		// still writes the result column.
		if (fila.getError() == null && "CARREGA".equals(modo)) {
			GpptbadministradorsConcursals a = new GpptbadministradorsConcursals();
			// The row and the entity use the same property names, so the columns copy one to one.
			for (String columna : COLUMNES) {
				posa(a, columna, llegeix(fila, columna));
			}
			// An existing NIF updates that administrator instead of adding a new one.
			desaAdministradorConcursal(a);
		}
		// The result goes in the column after the five data columns (F); if the save throws, this
		// cell is not written.
		wb.getSheetAt(0).getRow(fila.getNumFila()).createCell(COLUMNES.length).setCellValue(fila.getError() == null ? "OK" : fila.getError());
		return fila.getError() == null;
	}

	public GpptbauditoriaCarreguesAc desarDadesAuditoria(Workbook wb, String nomFitxer, String modo, String usuari, List files)
			throws JusticiaBusinessException {
		// The workbook, including the result cells written by desarDadesFila, is serialised in
		// memory and stored with the audit row, so this runs after the rows are processed.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try {
			wb.write(bytes);
		} catch (IOException e) {
			throw new JusticiaBusinessException("No es pot desar el fitxer " + nomFitxer + ": " + e.getMessage());
		}
		GpptbauditoriaCarreguesAc a = new GpptbauditoriaCarreguesAc();
		a.setNomFitxer(nomFitxer);
		a.setModo(modo);
		a.setUsuari(usuari);
		a.setData(new Date());
		a.setFiles(files.size());
		// files must hold FilaExcelAdminConc items; errors counts the rows that carry a message.
		a.setErrors((int) files.stream().filter(f -> ((FilaExcelAdminConc) f).getError() != null).count());
		a.setFitxer(bytes.toByteArray());
		em.persist(a);
		return a;
	}

	public es.caltelix.gpp.model.dto.GpptbauditoriaCarreguesAc obtenirBlob(String idAuditoria) throws JusticiaBusinessException {
		// idAuditoria must be numeric text, otherwise Long.valueOf throws NumberFormatException.
		GpptbauditoriaCarreguesAc a = em.find(GpptbauditoriaCarreguesAc.class, Long.valueOf(idAuditoria));
		if (a == null) {
			throw new JusticiaBusinessException("No existeix l'auditoria de càrrega " + idAuditoria);
		}
		// Only the file name and content are copied into the DTO class of the same simple name.
		es.caltelix.gpp.model.dto.GpptbauditoriaCarreguesAc blob = new es.caltelix.gpp.model.dto.GpptbauditoriaCarreguesAc();
		blob.setNomFitxer(a.getNomFitxer());
		blob.setFitxer(a.getFitxer());
		return blob;
	}

	// Càrrega del cens de la Red Abogacía

	/**
	 * Reprèn la càrrega més nova en ERROR que no ha arribat a MAX_REINTENTS, o n'inicia una, i en llegeix les
	 * pàgines fins a una de buida; després actualitza els advocats i en sincronitza TEMIS. Torna els registres.
	 */
	public int executaCarregaRedAbogacia() {
		// The most recent ERROR load with fewer retries than the MAX_REINTENTS property; ordering
		// by id descending picks the newest.
		GpptbcarregaAbo c = (GpptbcarregaAbo) primer(parametres(em.createQuery(
				"SELECT c FROM GpptbcarregaAbo c WHERE c.estat = 'ERROR' AND c.reintents < ?1 ORDER BY c.id DESC"), maxReintents()));
		// With no load to resume, a new one starts at page 0 with zero counters; the flush makes
		// its generated id available for the auxiliary rows and the log.
		if (c == null) {
			c = new GpptbcarregaAbo();
			c.setPagina(0);
			c.setReintents(0);
			c.setRegistres(0);
			c.setDataInici(new Date());
			em.persist(c);
			em.flush();
		}
		// A resumed load keeps its page and record count, so reading continues at the page it
		// stopped on.
		c.setEstat("EN_CURS");
		try {
			// Reads page after page until a page has no non-blank lines. Example: pages 0 and 1
			// with data and page 2 empty leave pagina at 2.
			for (List<String> linies; !(linies = pagina(c.getPagina())).isEmpty();) {
				for (String linia : linies) {
					// Counts the record on the load and tags the advocate with the load id before
					// the four inserts; each failing insert is only logged, so one bad line does
					// not stop the page.
					CensAdvocatsDTO a = updateDadesSolicitut(c, advocat(linia));
					insertDadesCarregaAboAux(a);
					insertDadesAdvocatsTaulesAuxiliars(a);
					insertDadesColegisAboAux(a);
					insertDadesAdrecesAux(a);
				}
				// An IOException can arise only while reading a page, before any of its lines is
				// inserted, so the stored page is always the next one to read.
				c.setPagina(c.getPagina() + 1);
				updatePaginaSolicitut(c);
			}
		} catch (IOException e) {
			// On a read failure, one more retry is counted, the state becomes ERROR, the cause is
			// logged and 0 is returned; the later steps are skipped, so the next run resumes here
			// while reintents stays below MAX_REINTENTS.
			c.setReintents(c.getReintents() + 1);
			c.setEstat("ERROR");
			escriureRegistreLogCarregaAbo(c.getId(), "Error llegint el cens: " + e, APLICACIO);
			return 0;
		}
		// Turns every PENDENT auxiliary row, of any load, into professionals, then copies this
		// load's updated advocates to GPPTBSINC_TEMIS.
		executarPackageCarregaAbo();
		executarPackSincTemis(c.getId().intValue());
		// The state is set before the report is built, so the report shows FINALITZADA.
		c.setEstat("FINALITZADA");
		escriureRegistreLogCarregaAbo(c.getId(), updateReportAbo(c), APLICACIO);
		// The total includes the records from earlier attempts of a resumed load.
		return c.getRegistres();
	}

	public boolean consultaSolicitutsAmbMaxReintents() {
		// True when any load, in any state, has reached MAX_REINTENTS.
		return primer(parametres(em.createQuery("SELECT c.id FROM GpptbcarregaAbo c WHERE c.reintents >= ?1"), maxReintents())) != null;
	}

	public CensAdvocatsDTO updateDadesSolicitut(GpptbcarregaAbo carregaAboBBDD, CensAdvocatsDTO censAdvocatDTO) {
		// Increments the count in memory; a managed load is written at flush or through
		// updatePaginaSolicitut.
		carregaAboBBDD.setRegistres(carregaAboBBDD.getRegistres() + 1);
		censAdvocatDTO.setIdCarrega(carregaAboBBDD.getId());
		return censAdvocatDTO;
	}

	public void updatePaginaSolicitut(GpptbcarregaAbo carrega) {
		// merge of an already managed load returns that same entity, and its pending changes are
		// written with the transaction.
		em.merge(carrega);
	}

	public void updateCarregaAboEstat(long idCarrega, String estat) {
		// Throws NullPointerException when no load has that id.
		em.find(GpptbcarregaAbo.class, idCarrega).setEstat(estat);
	}

	/** Desa a la càrrega un informe d'una línia i el torna. */
	public String updateReportAbo(GpptbcarregaAbo carrega) {
		// Example: load 7 with 250 records over 3 pages in FINALITZADA gives "Càrrega 7: 250
		// registres en 3 pàgines, estat FINALITZADA".
		carrega.setReport("Càrrega " + carrega.getId() + ": " + carrega.getRegistres() + " registres en " + carrega.getPagina()
				+ " pàgines, estat " + carrega.getEstat());
		return em.merge(carrega).getReport();
	}

	/** Les càrregues en aquests estats (cap: totes). */
	public List obtenirSolicituts(List filtres) {
		// A null or empty list returns every load; otherwise the states are matched with IN
		// against the collection parameter.
		return filtres == null || filtres.isEmpty() ? em.createQuery("SELECT c FROM GpptbcarregaAbo c ORDER BY c.id").getResultList()
				: parametres(em.createQuery("SELECT c FROM GpptbcarregaAbo c WHERE c.estat IN ?1 ORDER BY c.id"), filtres).getResultList();
	}

	public void escriureRegistreLogCarregaAbo(Long carrega, String text, String idAplicacio) {
		// The row is stamped with the database's current time.
		parametres(em.createNativeQuery("INSERT INTO GPPTBLOG_CARREGA_ABO (ID_CARREGA, DATA, TEXT, ID_APLICACIO) VALUES (?1, CURRENT_TIMESTAMP, ?2, ?3)"),
				carrega, text, idAplicacio).executeUpdate();
	}

	public void insertDadesCarregaAboAux(CensAdvocatsDTO censAdvocatDTO) {
		ambLog(censAdvocatDTO, () -> insertDadesCarregaAboAuxSinTry(censAdvocatDTO));
	}

	public void insertDadesAdvocatsTaulesAuxiliars(CensAdvocatsDTO censAdvocatDTO) {
		ambLog(censAdvocatDTO, () -> insertDadesAdvocatsTaulesAuxiliarsSinTry(censAdvocatDTO));
	}

	public void insertDadesColegisAboAux(CensAdvocatsDTO censAdvocatDTO) {
		ambLog(censAdvocatDTO, () -> insertDadesColegisAboAuxSinTry(censAdvocatDTO));
	}

	public void insertDadesAdrecesAux(CensAdvocatsDTO censAdvocatDTO) {
		ambLog(censAdvocatDTO, () -> insertDadesAdrecesAuxSinTry(censAdvocatDTO));
	}

	/** Fa la inserció; si falla, ho escriu al log de la càrrega i continua. */
	private void ambLog(CensAdvocatsDTO advocat, Runnable insercio) {
		try {
			insercio.run();
		} catch (RuntimeException e) {
			// Only unchecked exceptions are caught; the log line names the load and the
			// identifier.
			escriureRegistreLogCarregaAbo(advocat.getIdCarrega(), "Error inserint l'advocat " + advocat.getIdentificador() + ": " + e, APLICACIO);
		}
	}

	public void insertDadesCarregaAboAuxSinTry(CensAdvocatsDTO censAdvocatDTO) {
		// This is the driving table of updateDadesAdvocats, which joins the other three tables to
		// it by load and identifier.
		insereix("GPPTBCARREGA_ABO_AUX", censAdvocatDTO, "identificador");
	}

	public void insertDadesAdvocatsTaulesAuxiliarsSinTry(CensAdvocatsDTO censAdvocatDTO) {
		// The advocate row and the college row are both needed by the inner joins in
		// updateDadesAdvocats; the address row is optional.
		insereix("GPPTBADVOCATS_AUX", censAdvocatDTO, "tipusIdentificador", "identificador", "nom", "cognom1", "cognom2", "sexe");
	}

	public void insertDadesColegisAboAuxSinTry(CensAdvocatsDTO censAdvocatDTO) {
		insereix("GPPTBCOLEGIS_ABO_AUX", censAdvocatDTO, "identificador", "codiColegi", "numColegiat");
	}

	public void insertDadesAdrecesAuxSinTry(CensAdvocatsDTO censAdvocatDTO) {
		insereix("GPPTBADRECES_AUX", censAdvocatDTO, "identificador", "adreca", "idPoblacio", "telefon");
	}

	/** Insereix l'advocat a la taula auxiliar: la càrrega i els camps donats, cadascun a la columna del seu nom (idPoblacio: ID_POBLACIO). */
	private void insereix(String taula, CensAdvocatsDTO advocat, String... camps) {
		// Column names come from property names by putting an underscore before each capital and
		// uppercasing. Example: codiColegi and numColegiat give INSERT INTO T (ID_CARREGA,
		// CODI_COLEGI, NUM_COLEGIAT) VALUES (?1, ?2, ?3).
		Query q = em.createNativeQuery("INSERT INTO " + taula + " (ID_CARREGA" + Arrays.stream(camps).map(c -> ", " + c.replaceAll("([A-Z])", "_$1").toUpperCase())
				.collect(Collectors.joining()) + ") VALUES (?1" + IntStream.rangeClosed(2, camps.length + 1).mapToObj(i -> ", ?" + i).collect(Collectors.joining()) + ")");
		// Parameter 1 is always the load id; field i is bound at position i + 2.
		q.setParameter(1, advocat.getIdCarrega());
		for (int i = 0; i < camps.length; i++) {
			q.setParameter(i + 2, llegeix(advocat, camps[i]));
		}
		q.executeUpdate();
	}

	/**
	 * Cada advocat PENDENT de les taules auxiliars es dona d'alta com a professional ADVOCAT, o se li desa el
	 * col·legi si l'identificador ja és conegut, i queda ACTUALITZAT. Torna quants se n'han tractat.
	 */
	public int updateDadesAdvocats() {
		// The inner joins keep only advocates that have both an advocate row and a college row.
		// Positions in f: 0 load, 1 identifier, 2 type, 3 name, 4 and 5 surnames, 6 sex, 7
		// college, 8 number, 9 address, 10 town, 11 phone.
		List<?> advocats = em.createNativeQuery("SELECT c.ID_CARREGA, c.IDENTIFICADOR, a.TIPUS_IDENTIFICADOR, a.NOM, a.COGNOM1, a.COGNOM2, a.SEXE,"
				+ " g.CODI_COLEGI, g.NUM_COLEGIAT, d.ADRECA, d.ID_POBLACIO, d.TELEFON FROM GPPTBCARREGA_ABO_AUX c"
				+ " JOIN GPPTBADVOCATS_AUX a ON a.ID_CARREGA = c.ID_CARREGA AND a.IDENTIFICADOR = c.IDENTIFICADOR"
				+ " JOIN GPPTBCOLEGIS_ABO_AUX g ON g.ID_CARREGA = c.ID_CARREGA AND g.IDENTIFICADOR = c.IDENTIFICADOR"
				+ " LEFT JOIN GPPTBADRECES_AUX d ON d.ID_CARREGA = c.ID_CARREGA AND d.IDENTIFICADOR = c.IDENTIFICADOR"
				+ " WHERE c.ESTAT = 'PENDENT' ORDER BY c.ID_CARREGA").getResultList();
		try {
			for (Object o : advocats) {
				// Every value is turned into text, so numeric columns arrive as strings.
				String[] f = Arrays.stream((Object[]) o).map(v -> v == null ? null : v.toString()).toArray(String[]::new);
				// An existing professional is matched by this identifier type and number.
				Integer id = consultaIdProfessional(f[2], f[1]);
				if (id == null) {
					// Builds a professional with one record of each kind; alta then persists it,
					// and desaRegistres saves every record under the new id.
					Gpptbprofessionals p = new Gpptbprofessionals();
					p.setTipColab(ADVOCAT);
					GpptbnomsProfessional nom = (GpptbnomsProfessional) afegeix(p, PROFESSIONAL, NOM, null, f[3]);
					nom.setCognom1(f[4]);
					nom.setCognom2(f[5]);
					afegeix(p, PROFESSIONAL, SEXE, null, f[6]);
					afegeix(p, PROFESSIONAL, IDENTIFICADOR, f[2], f[1]);
					// The college goes into idEntitatExt and the collegiate number into
					// numColegiat.
					afegeix(p, PROFESSIONAL, COLEGI, f[7], f[8]);
					// The town id goes into idPoblacio and the address into adreca.
					afegeix(p, PROFESSIONAL, DOMICILI, f[10], f[9]);
					afegeix(p, PROFESSIONAL, TELEFON, null, f[11]);
					alta(p, PROFESSIONAL, APLICACIO);
				} else {
					// For a known identifier, only a new college relation is added; name, sex,
					// address and phone stay as stored.
					desa(registre(PROFESSIONAL, COLEGI, id, f[7], f[8]), PROFESSIONAL, APLICACIO);
				}
				// Binds the raw load id from the row rather than its text form, so the parameter
				// keeps the column's type.
				parametres(em.createNativeQuery("UPDATE GPPTBCARREGA_ABO_AUX SET ESTAT = 'ACTUALITZAT' WHERE ID_CARREGA = ?1 AND IDENTIFICADOR = ?2"),
						((Object[]) o)[0], f[1]).executeUpdate();
			}
		} catch (JusticiaBusinessException e) {
			// A business error stops the loop and becomes EJBException, a system exception that
			// rolls back the container transaction.
			throw new EJBException(e);
		}
		// Counts joined rows, not advocates: an advocate with two college rows counts twice, and
		// the second row just adds a college to the professional created by the first.
		return advocats.size();
	}

	public String executarPackageCarregaAbo() {
		// Returns the count as text.
		return String.valueOf(updateDadesAdvocats());
	}

	/** Copia a GPPTBSINC_TEMIS els advocats actualitzats de la càrrega; torna quants. */
	public String executarPackSincTemis(Integer carregaAbo) {
		// Runs after updateDadesAdvocats in executaCarregaRedAbogacia, so it sees the rows just
		// marked ACTUALITZAT.
		return String.valueOf(parametres(em.createNativeQuery("INSERT INTO GPPTBSINC_TEMIS (ID_CARREGA, IDENTIFICADOR, DATA)"
				+ " SELECT ID_CARREGA, IDENTIFICADOR, CURRENT_TIMESTAMP FROM GPPTBCARREGA_ABO_AUX WHERE ID_CARREGA = ?1 AND ESTAT = 'ACTUALITZAT'"),
				carregaAbo).executeUpdate());
	}

	private int maxReintents() {
		// Throws NumberFormatException when the property is absent or not a number.
		return Integer.parseInt(consultaGPPTBPROPIETAT("MAX_REINTENTS"));
	}

	/** Línies de la pàgina n del cens. */
	private List<String> pagina(int n) throws IOException {
		// The URL is the property value with "?pagina=n" appended; the text is read as UTF-8, and
		// try-with-resources closes the stream.
		try (BufferedReader in = new BufferedReader(new InputStreamReader(
				new URL(consultaGPPTBPROPIETAT("URL_RED_ABOGACIA") + "?pagina=" + n).openStream(), StandardCharsets.UTF_8))) {
			// Blank lines are dropped, so a page with only blank lines counts as empty and ends
			// the load.
			return in.lines().filter(l -> !l.trim().isEmpty()).collect(Collectors.toList());
		}
	}

	/** Advocat d'una línia del cens, amb els camps de CENS separats per punt i coma. */
	private static CensAdvocatsDTO advocat(String linia) {
		// Limit -1 keeps trailing empty fields, so a line ending in ";;" keeps all its positions;
		// blank values become null.
		String[] valors = linia.split(";", -1);
		CensAdvocatsDTO a = new CensAdvocatsDTO();
		for (int i = 0; i < CENS.length; i++) {
			posa(a, CENS[i], valors[i].trim().isEmpty() ? null : valors[i].trim());
		}
		return a;
	}

	// Comú a persones i professionals

	/** Dona d'alta una persona o un professional i els seus registres; cal almenys un nom. */
	private Integer alta(Object titular, int k, String usuari) throws JusticiaBusinessException {
		// noms must be a non-null list; the other lists may be empty.
		if (((List<?>) llegeix(titular, "noms")).isEmpty()) {
			throw new JusticiaBusinessException("Cal almenys un nom per donar d'alta " + NOMS[k].trim());
		}
		Date ara = new Date();
		// The creation and modification dates start equal.
		posa(titular, "dataAlta", ara);
		posa(titular, "dataModificacio", ara);
		posa(titular, "usuari", usuari);
		em.persist(titular);
		// The flush obtains the generated id before the records are linked to it.
		em.flush();
		// Returns the new id.
		return desaRegistres(titular, k, usuari);
	}

	/** Copia els camps bàsics no nuls al titular desat. */
	private Integer modifica(Object dades, int k, String usuari) throws JusticiaBusinessException {
		// Fails when dades has no id or no holder has that id.
		Object titular = marca(k, (Integer) llegeix(dades, "id"), usuari);
		for (String camp : BASIQUES[k]) {
			// Null fields never overwrite stored values, so this path cannot clear a field.
			if (llegeix(dades, camp) != null) {
				posa(titular, camp, llegeix(dades, camp));
			}
		}
		return (Integer) llegeix(titular, "id");
	}

	/** Marca la modificació del titular (i l'usuari, si se sap); falla si no existeix. */
	private Object marca(int k, Integer id, String usuari) throws JusticiaBusinessException {
		// A null id counts as not found instead of reaching em.find.
		Object titular = id == null ? null : em.find(TITULARS[k], id);
		if (titular == null) {
			throw new JusticiaBusinessException("No existeix " + NOMS[k] + id);
		}
		// Every record change also moves the holder's dataModificacio forward, and actualitzat
		// compares against that date.
		posa(titular, "dataModificacio", new Date());
		if (usuari != null) {
			posa(titular, "usuari", usuari);
		}
		return titular;
	}

	/** Desa un registre: sense id l'afegeix, amb id el modifica; el titular ha d'existir. */
	private void desa(Object registre, int k, String usuari) throws JusticiaBusinessException {
		// The holder is checked and stamped first; a record whose holder id is null or unknown is
		// rejected before any write.
		marca(k, (Integer) llegeix(registre, PROPIETARIS[k]), usuari);
		if (llegeix(registre, "id") == null) {
			em.persist(registre);
		} else {
			em.merge(registre);
		}
	}

	/** Desa els registres de les llistes del titular a nom seu; torna el seu id. */
	private Integer desaRegistres(Object titular, int k, String usuari) throws JusticiaBusinessException {
		// For a holder that was never saved this is null, and the first record is then rejected by
		// marca.
		Object id = llegeix(titular, "id");
		for (Object[] r : REGISTRES) {
			// Skips the rows that have no entity for this kind: alias for professionals and
			// colleges for persons.
			if (r[k] != null) {
				for (Object registre : (List<?>) llegeix(titular, (String) r[3])) {
					// Overwrites each record's holder, so every record ends up under this holder
					// whatever it carried before.
					posa(registre, PROPIETARIS[k], id);
					desa(registre, k, usuari);
				}
			}
		}
		return (Integer) id;
	}

	private Integer desaRegistres(Persona p, int k) throws JusticiaBusinessException {
		// Converts the request to a DTO and saves all its records under the request's own id.
		return desaRegistres(dto(p, k), k, p.getUsuari());
	}

	/** Esborra el registre; falla si no és del titular. */
	private void baixa(Class<?> classe, int k, Integer idTitular, Integer id) throws JusticiaBusinessException {
		Object registre = id == null ? null : em.find(classe, id);
		if (registre == null || !llegeix(registre, PROPIETARIS[k]).equals(idTitular)) {
			throw new JusticiaBusinessException("El registre " + id + " no és de " + NOMS[k] + idTitular);
		}
		// The holder is stamped only after ownership is confirmed, and its usuari is left as
		// stored.
		marca(k, idTitular, null);
		em.remove(registre);
	}

	/** El titular amb totes les llistes plenes, o null. */
	@SuppressWarnings("unchecked")
	private <T> T ambRegistres(Integer id, int k) {
		// Unchecked cast: the caller's expected type must match kind k.
		T titular = id == null ? null : (T) em.find(TITULARS[k], id);
		return titular == null ? null : ambRegistres(titular);
	}

	private <T> T ambRegistres(T titular) {
		// The kind is inferred from the entity class; any object that is not a person is treated
		// as a professional.
		int k = titular instanceof Gpptbpersones ? PERSONA : PROFESSIONAL;
		for (Object[] r : REGISTRES) {
			if (r[k] != null) {
				// Each list is replaced by a new ArrayList from one query per kind, ordered by
				// record id.
				posa(titular, (String) r[3], new ArrayList<>(parametres(em.createQuery("SELECT r FROM " + ((Class<?>) r[k]).getSimpleName()
						+ " r WHERE r." + PROPIETARIS[k] + " = ?1 ORDER BY r.id"), llegeix(titular, "id")).getResultList()));
			}
		}
		return titular;
	}

	/** El titular de menor id amb aquest identificador (tipus null: qualsevol). */
	private Integer idPerIdentificador(int k, String tipus, String numero) {
		// MIN returns one row even with no match, holding null, which primer returns as null; a
		// null tipus becomes '%'.
		return (Integer) primer(parametres(em.createQuery("SELECT MIN(r." + PROPIETARIS[k] + ") FROM "
				+ ((Class<?>) REGISTRES[IDENTIFICADOR][k]).getSimpleName() + " r WHERE r.numero = ?1 AND r.tipus LIKE ?2"),
				numero, tipus == null ? "%" : tipus));
	}

	/** L'id del document o, sense, el del seu primer identificador. */
	private Integer id(Persona p, int k) {
		// An explicit id wins even when identifiers are sent, and it is not checked here.
		if (p.isSetId()) {
			return p.getId();
		}
		return p.sizeOfIdentificadorArray() == 0 ? null
				: idPerIdentificador(k, p.getIdentificadorArray(0).getTipus(), p.getIdentificadorArray(0).getStringValue());
	}

	private Integer existent(Persona p, int k) throws JusticiaBusinessException {
		Integer id = id(p, k);
		if (id == null || em.find(TITULARS[k], id) == null) {
			// Message example: "No existeix el professional 42", or "... amb aquest identificador"
			// when nothing matched.
			throw new JusticiaBusinessException("No existeix " + NOMS[k] + (id == null ? "amb aquest identificador" : id));
		}
		return id;
	}

	private Integer consulta(Persona p, int k, Retorn r) throws JusticiaBusinessException {
		Integer id = existent(p, k);
		// The full record lists are loaded first, so the response carries every name, identifier
		// and other record.
		document(ambRegistres(id, k), k == PERSONA ? r.addNewPersona() : r.addNewProfessional());
		return id;
	}

	/** actualitzat: el titular no ha canviat després de la data de la petició. */
	private Integer actualitzat(Persona p, int k, Retorn r) throws JusticiaBusinessException {
		Integer id = existent(p, k);
		Date modificacio = (Date) llegeix(em.find(TITULARS[k], id), "dataModificacio");
		// Example: request date 10:00 and last change 09:59 give true; a change at 10:01 gives
		// false; with no date in the request the result is false.
		r.setActualitzat(p.isSetData() && !modificacio.after(p.getData().getTime()));
		return id;
	}

	/** Professionals amb aquest número d'identificador, del col·legi i el número de col·legiat donats (null: qualsevol). */
	private List<?> professionals(String identificador, String colegi, String numColegiat) {
		// Joins identifiers and colleges; DISTINCT removes the repeats that several matching
		// identifiers or colleges would produce.
		List<?> professionals = parametres(em.createQuery("SELECT DISTINCT p FROM Gpptbprofessionals p, GpptbidentProfessional i, GpptbrelProfCol c"
				+ " WHERE i.idProfessional = p.id AND c.idProfessional = p.id AND i.numero = ?1 AND c.idEntitatExt LIKE ?2"
				+ " AND c.numColegiat LIKE ?3"), identificador, colegi == null ? "%" : colegi, numColegiat == null ? "%" : numColegiat)
				.getResultList();
		// Fills each entity's record lists in place, and the returned list holds those same
		// objects.
		professionals.forEach(this::ambRegistres);
		return professionals;
	}

	/** Persones o professionals donats d'alta entre les dates del filtre. */
	private Integer altes(Filtre f, int k, Retorn r) {
		// With no dates in the filter the range runs from the epoch to now; both bounds are
		// inclusive (BETWEEN).
		for (Object titular : parametres(em.createQuery("SELECT t FROM " + TITULARS[k].getSimpleName() + " t WHERE t.dataAlta BETWEEN ?1 AND ?2 ORDER BY t.id"),
				f.isSetDataInici() ? f.getDataInici().getTime() : new Date(0), f.isSetDataFi() ? f.getDataFi().getTime() : new Date()).getResultList()) {
			document(ambRegistres(titular), k == PERSONA ? r.addNewPersona() : r.addNewProfessional());
		}
		return null;
	}

	/** Grups dels titulars que comparteixen els camps donats dels seus registres de la fila REGISTRES[fila]. */
	private Integer grups(Retorn r, int k, int fila, String camps) {
		// Selects the given fields plus the holder id from that row's record table; minimum 2
		// keeps only values shared by at least two holders. Example: name "Anna Puig" for holders
		// 3 and 8 gives one group with ids 3 and 8.
		return grups(r, 2, em.createQuery("SELECT " + camps + ", r." + PROPIETARIS[k] + " FROM "
				+ ((Class<?>) REGISTRES[fila][k]).getSimpleName() + " r ORDER BY r." + PROPIETARIS[k]).getResultList());
	}

	/**
	 * Un grup per clau (els camps de la fila llevat de l'últim, separats per espais) amb els ids (l'últim camp);
	 * només els d'almenys minim ids.
	 */
	private static Integer grups(Retorn r, int minim, List<?> files) {
		// TreeMap and TreeSet sort the groups by key and the ids ascending; the set counts a
		// holder only once even if it has the same value twice.
		Map<String, Set<Integer>> grups = new TreeMap<>();
		for (Object o : files) {
			Object[] f = (Object[]) o;
			// The last column must be a Number; null leading columns are left out of the key, so
			// ("Anna", null, "Puig", 5) goes under the key "Anna Puig".
			grups.computeIfAbsent(Arrays.stream(f, 0, f.length - 1).filter(Objects::nonNull).map(String::valueOf).collect(Collectors.joining(" ")),
					c -> new TreeSet<>()).add(((Number) f[f.length - 1]).intValue());
		}
		grups.forEach((clau, ids) -> {
			// minim 0 or 1 keeps every group.
			if (ids.size() >= minim) {
				Grup g = r.addNewGrup();
				g.setClau(clau);
				ids.forEach(g::addId);
			}
		});
		return null;
	}

	// Documents

	/** Document de resposta de la classe donada: codiRetorn 0 amb l'id, o 1 amb el missatge de l'error. */
	@SuppressWarnings("unchecked")
	private static <T extends XmlObject> T resposta(Class<T> classe, Operacio operacio) {
		// Creates an empty document of the requested type and inserts its root element by name, so
		// classe must be a document type whose root element implements Retorn.
		SchemaType tipus = XmlBeans.typeForClass(classe);
		T document = (T) XmlBeans.getContextTypeLoader().newInstance(tipus, null);
		try (XmlCursor cursor = document.newCursor()) {
			cursor.toEndToken();
			cursor.insertElement(tipus.getDocumentElementName());
		}
		// The root element just inserted, cast to Retorn.
		Retorn r = (Retorn) document.selectChildren(tipus.getDocumentElementName())[0];
		try {
			Integer id = operacio.executa(r);
			// Code 0 is set only after the operation returns; unchecked exceptions propagate
			// without any response.
			r.setCodiRetorn(0);
			if (id != null) {
				r.setId(id);
			}
		} catch (JusticiaBusinessException e) {
			// On a business error the code is 1 with the message; anything the operation has
			// already added to r stays, unless the operation removes it as
			// consultaProfessionalRevisat does.
			r.setCodiRetorn(1);
			r.setDescripcio(e.getMessage());
		}
		return document;
	}

	/** El DTO de la persona o el professional del document, amb els registres que porta. */
	private static Object dto(Persona p, int k) {
		// A new unsaved entity of the kind; its lists are then filled from the request elements.
		Object titular = nou(TITULARS[k]);
		// An unset id stays null, which later makes desa insert the records and makes marca reject
		// the holder.
		posa(titular, "id", p.isSetId() ? p.getId() : null);
		posa(titular, "usuari", p.getUsuari());
		posa(titular, "dataNaixement", p.isSetDataNaixement() ? p.getDataNaixement().getTime() : null);
		// Professional-only fields; unset flags stay null, so modifica does not copy them.
		if (p instanceof ProfessionalEntrada) {
			ProfessionalEntrada e = (ProfessionalEntrada) p;
			Gpptbprofessionals pr = (Gpptbprofessionals) titular;
			pr.setTipColab(e.getTipColab());
			pr.setRevisat(e.isSetRevisat() ? e.getRevisat() : null);
			pr.setEmail(e.getEmail());
			pr.setAvisos(e.isSetAvisos() ? e.getAvisos() : null);
		}
		for (int i = 0; i < REGISTRES.length; i++) {
			if (REGISTRES[i][k] != null) {
				// Children are selected by the element name in REGISTRES column 2 within NS; for
				// example, every telefon element becomes one phone record.
				for (XmlObject x : p.selectChildren(NS, (String) REGISTRES[i][2])) {
					Object registre;
					if (x instanceof Nom) {
						Nom n = (Nom) x;
						// Names carry three parts, and they have no type.
						registre = afegeix(titular, k, i, null, n.getNom());
						posa(registre, "cognom1", n.getCognom1());
						posa(registre, "cognom2", n.getCognom2());
						posa(registre, "id", n.isSetId() ? n.getId() : null);
					} else {
						Dada dada = (Dada) x;
						// The type goes into the row's type field and the text into its value
						// field; for kinds without a type field, tipus is dropped.
						registre = afegeix(titular, k, i, dada.getTipus(), dada.getStringValue());
						posa(registre, "id", dada.isSetId() ? dada.getId() : null);
					}
					// Links each record to the request id, which is null for a new holder;
					// desaRegistres sets it again once the holder is saved.
					posa(registre, PROPIETARIS[k], llegeix(titular, "id"));
				}
			}
		}
		return titular;
	}

	/** Omple l'element amb les dades i els registres de la persona o el professional. */
	private static void document(Object titular, Persona p) {
		// The kind is inferred from the entity class, as in ambRegistres.
		int k = titular instanceof Gpptbpersones ? PERSONA : PROFESSIONAL;
		p.setId((Integer) llegeix(titular, "id"));
		p.setUsuari((String) llegeix(titular, "usuari"));
		// The response date is the last modification, which a later actualitzat request can send
		// back; dataModificacio must be non-null.
		p.setData(calendari((Date) llegeix(titular, "dataModificacio")));
		if (llegeix(titular, "dataNaixement") != null) {
			p.setDataNaixement(calendari((Date) llegeix(titular, "dataNaixement")));
		}
		for (Object[] r : REGISTRES) {
			if (r[k] != null) {
				for (Object registre : (List<?>) llegeix(titular, (String) r[3])) {
					// Calls the addNew method built from the element name, e.g. domicili gives
					// addNewDomicili.
					XmlObject x = (XmlObject) crida(p, "addNew" + Character.toUpperCase(((String) r[2]).charAt(0)) + ((String) r[2]).substring(1));
					if (x instanceof Nom) {
						Nom n = (Nom) x;
						n.setId((Integer) llegeix(registre, "id"));
						n.setNom((String) llegeix(registre, "nom"));
						n.setCognom1((String) llegeix(registre, "cognom1"));
						n.setCognom2((String) llegeix(registre, "cognom2"));
					} else {
						Dada d = (Dada) x;
						d.setId((Integer) llegeix(registre, "id"));
						// Kinds without a type field leave tipus unset.
						if (r[4] != null) {
							d.setTipus((String) llegeix(registre, (String) r[4]));
						}
						d.setStringValue((String) llegeix(registre, (String) r[5]));
					}
				}
			}
		}
		if (titular instanceof Gpptbprofessionals) {
			Gpptbprofessionals pr = (Gpptbprofessionals) titular;
			ProfessionalEntrada e = (ProfessionalEntrada) p;
			e.setTipColab(pr.getTipColab());
			e.setEmail(pr.getEmail());
			// Null flags are left out of the element rather than written as false.
			if (pr.getRevisat() != null) {
				e.setRevisat(pr.getRevisat());
			}
			if (pr.getAvisos() != null) {
				e.setAvisos(pr.getAvisos());
			}
		}
	}

	// Utilitats

	/** Nou registre de la fila de REGISTRES amb el tipus i el valor, afegit a la seva llista del titular. */
	@SuppressWarnings("unchecked")
	private static Object afegeix(Object titular, int k, int fila, String tipus, String valor) {
		// The holder id is left null; it is set when the records are saved.
		Object registre = registre(k, fila, null, tipus, valor);
		((List<Object>) llegeix(titular, (String) REGISTRES[fila][3])).add(registre);
		return registre;
	}

	private static Object registre(int k, int fila, Integer idTitular, String tipus, String valor) {
		// REGISTRES[fila][k] must be non-null, since alias exists only for persons and colleges
		// only for professionals.
		Object registre = nou((Class<?>) REGISTRES[fila][k]);
		posa(registre, PROPIETARIS[k], idTitular);
		if (REGISTRES[fila][4] != null) {
			posa(registre, (String) REGISTRES[fila][4], tipus);
		}
		posa(registre, (String) REGISTRES[fila][5], valor);
		return registre;
	}

	/**
	 * Binds positional parameters ?1, ?2, ... in argument order.
	 */
	private static Query parametres(Query q, Object... valors) {
		for (int i = 0; i < valors.length; i++) {
			q.setParameter(i + 1, valors[i]);
		}
		return q;
	}

	private static Object primer(Query q) {
		// Fetches at most one row; that row may itself be null, as with MIN over no rows.
		List<?> l = q.setMaxResults(1).getResultList();
		return l.isEmpty() ? null : l.get(0);
	}

	private static Calendar calendari(Date data) {
		// Uses the default time zone and locale.
		Calendar c = Calendar.getInstance();
		c.setTime(data);
		return c;
	}

	private static Object nou(Class<?> classe) {
		try {
			// Requires an accessible no-argument constructor.
			return classe.newInstance();
		} catch (ReflectiveOperationException e) {
			throw new EJBException(e);
		}
	}

	private static Object crida(Object o, String metode) {
		try {
			// getMethod finds only public methods, and here only those with no parameters.
			return o.getClass().getMethod(metode).invoke(o);
		} catch (ReflectiveOperationException e) {
			throw new EJBException(e);
		}
	}

	/** Valor d'una propietat (getter de Lombok) d'un DTO. */
	private static Object llegeix(Object o, String propietat) {
		try {
			// The getter is looked up by property name on every call, so an unknown name fails
			// only at run time, as EJBException.
			return new PropertyDescriptor(propietat, o.getClass()).getReadMethod().invoke(o);
		} catch (ReflectiveOperationException | java.beans.IntrospectionException e) {
			throw new EJBException(e);
		}
	}

	private static void posa(Object o, String propietat, Object valor) {
		try {
			// Needs a setter whose type accepts the value; a mismatched value makes invoke throw
			// IllegalArgumentException, which propagates unwrapped.
			new PropertyDescriptor(propietat, o.getClass()).getWriteMethod().invoke(o, valor);
		} catch (ReflectiveOperationException | java.beans.IntrospectionException e) {
			throw new EJBException(e);
		}
	}
}
