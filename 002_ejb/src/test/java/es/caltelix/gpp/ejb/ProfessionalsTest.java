/*
 * Tests the professional registry through the local and remote views: registration with a
 * col·legi, lookups by identifier, col·legi number and free text, changes to collaborator type,
 * notice settings and col·legi number with their effect on the up-to-date check, adding and
 * removing a second col·legi, reconciliation against an incoming list, and refusal to delete
 * another professional's name.
 */
package es.caltelix.gpp.ejb;

import static org.junit.Assert.*;

import cat.gencat.justicia.common.util.JusticiaBusinessException;

import es.caltelix.gpp.model.dto.ext.*;
import es.caltelix.gpp.model.xmlbeans.*;

import org.apache.xmlbeans.GDate;
import org.junit.Test;

public class ProfessionalsTest extends ServeiTest {

	/**
	 * Every professional built here is a PROCURADOR surnamed Mas with a type 1 col·legi; a
	 * non-zero return code fails with the service's description.
	 */
	private static int alta(String nif, String nom, String numColegiat) throws Exception {
		Retorn r = remot.altaProfessional(doc(GppAltaProfessionalDocument.class, "<nom><nom>" + nom + "</nom><cognom1>Mas</cognom1></nom><identificador tipus='NIF'>"
				+ nif + "</identificador><tipColab>PROCURADOR</tipColab><colegi tipus='1'>" + numColegiat + "</colegi>")).getGppAltaProfessionalRetorn();
		assertEquals(r.getDescripcio(), 0, r.getCodiRetorn());
		return r.getId();
	}

	@Test
	public void altaIConsultaPerIdIdentificadorIColegi() throws Exception {
		int id = alta("5A", "Ona", "5001");
		assertEquals("Ona", local.consultaProfessionalPerIdentificador(1, "NIF", "5A").getNoms().get(0).getNom());
		// The first argument picks the search: 1 takes an identifier type and number, 2 a col·legi
		// type and number, as these two calls show.
		assertEquals(id, local.consultaProfessionalPerIdentificador(2, "1", "5001").getId().intValue());
		assertTrue(local.consultaProfessionalPerNumIdentif("5A", "5001"));
		assertEquals(id, remot.consultaIdProfessional("NIF", "5A").intValue());
		// The lower-case text ona still finds Ona, so the text search is expected to ignore case.
		assertEquals(1, remot.consultaProfessionalsLlista(doc(GppConsultaProfessionalsLlistaDocument.class,
				"<text>ona</text><tipColab>PROCURADOR</tipColab><entitat>1</entitat>")).getGppConsultaProfessionalRetorn().sizeOfProfessionalArray());
	}

	@Test
	public void canviaTipColabAvisosINumColegiat() throws Exception {
		int id = alta("5B", "Biel", "5003");
		String ident = "<id>" + id + "</id>";
		GppConsActProfessionalDocument consulta = doc(GppConsActProfessionalDocument.class, ident + "<data>" + new GDate(new java.util.Date()) + "</data>");
		assertTrue(remot.estaActualitzatProfessional(consulta).getGppConsActProfessionalRetorn().getActualitzat());
		// Sleeping keeps the changes later than the queried date, so the check can flip to false.
		Thread.sleep(5);
		remot.mdfTipColabProfessional(doc(GppMdfTipColabProfessionalDocument.class, ident + "<tipColab>ADVOCAT</tipColab>"));
		remot.mdfConfiguracioAvisosProfessional(doc(GppMdfConfiguracioAvisosProfessionalDocument.class, ident + "<email>b@example.org</email><avisos>true</avisos>"));
		remot.mdfNumColegiat(doc(GppMdfNumColegiatDocument.class, ident + "<colegi tipus='1'>5999</colegi>"));
		ProfessionalEntrada p = remot.consultaConfiguracioAvisosProfessional(doc(GppConsultaConfiguracioAvisosProfessionalDocument.class, ident))
				.getGppConsultaConfiguracioAvisosProfessionalRetorn().getProfessionalArray(0);
		// One comparison covers all three changes: the email, the type switched to ADVOCAT and the
		// col·legi number 5999.
		assertEquals("b@example.org ADVOCAT 5999", p.getEmail() + " " + p.getTipColab() + " " + p.getColegiArray(0).getStringValue());
		assertTrue(p.getAvisos());
		assertFalse(remot.estaActualitzatProfessional(consulta).getGppConsActProfessionalRetorn().getActualitzat());
	}

	@Test
	public void esborraRegistreIColegi() throws Exception {
		int id = alta("5C", "Nil", "5004");
		GpptbrelProfCol rel = new GpptbrelProfCol();
		rel.setIdEntitatExt("2");
		local.mdfColegisProfessionalWeb(rel, "5C", "7004");
		// Two col·legis: the type 1 one from registration plus entity 2 added by NIF with number
		// 7004.
		assertEquals(2, local.consultaLlistaColegisExt(id, null).size());
		local.baixaColegiProfessional(rel, "5C", "7004");
		// Filtering by entity 2 shows the removal; the type 1 col·legi is not checked here.
		assertEquals(0, local.consultaLlistaColegisExt(id, "2").size());
	}

	@Test
	public void verificaIQuadraLesDadesDiferents() throws Exception {
		alta("5E", "Joel", "5006");
		GppQuadramentDadesProfPeticioDocument peticio = doc(GppQuadramentDadesProfPeticioDocument.class,
				"<professional><nom><nom>Joel</nom><cognom1>Mas</cognom1></nom><identificador tipus='NIF'>5E</identificador><colegi tipus='1'>5006</colegi></professional>"
				+ "<professional><identificador tipus='NIF'>5E</identificador><colegi tipus='1'>9</colegi></professional>");
		ProfessionalEntrada[] entrades = peticio.getGppQuadramentDadesProfPeticio().getProfessionalArray();
		// The first entry repeats the stored data and verifies with 0; the second carries col·legi
		// 9 against the stored 5006 and returns 1.
		assertEquals(0, local.verificaIntegritatProfessional(entrades[0]).getGppVerificaIntegritatProfessionalRetorn().getCodiRetorn());
		assertEquals(1, local.verificaIntegritatProfessional(entrades[1]).getGppVerificaIntegritatProfessionalRetorn().getCodiRetorn());
		Retorn r = remot.cercaQuadramentDadesProfessionals(peticio).getGppQuadramentDadesProfRetorn();
		// Only the entry that differs comes back from the reconciliation search.
		assertEquals(1, r.sizeOfProfessionalArray());
		assertEquals("9", r.getProfessionalArray(0).getColegiArray(0).getStringValue());
	}

	@Test(expected = JusticiaBusinessException.class)
	public void noEsborraElRegistreDUnAltreProfessional() throws Exception {
		alta("5F", "Martí", "5007");
		// Martí's name id under Roc's professional id must raise the business exception.
		local.baixaNomProf(alta("5G", "Roc", "5008"), local.consultaProfessionalPerIdentificador(1, "NIF", "5F").getNoms().get(0).getId());
	}
}
