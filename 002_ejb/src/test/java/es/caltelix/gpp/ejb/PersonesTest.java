/*
 * Tests the person registry through both bean views: registration from XML documents, lookups by
 * id, by identifier and by XML query, name and phone changes with their effect on the up-to-date
 * check, and the refusal to delete a record under another person's id.
 */
package es.caltelix.gpp.ejb;

import static org.junit.Assert.*;

import cat.gencat.justicia.common.util.JusticiaBusinessException;

import es.caltelix.gpp.model.dto.ext.*;
import es.caltelix.gpp.model.xmlbeans.*;

import org.apache.xmlbeans.GDate;
import org.junit.Test;

public class PersonesTest extends ServeiTest {

	/**
	 * Registers through the remote view and fails with the service's own description unless the
	 * return code is 0, so callers get a usable id.
	 */
	private static int alta(String contingut) throws Exception {
		Retorn r = remot.altaPersona(doc(GppAltaPersonaDocument.class, contingut)).getGppAltaPersonaRetorn();
		assertEquals(r.getDescripcio(), 0, r.getCodiRetorn());
		return r.getId();
	}

	@Test
	public void altaIConsultaPerIdIPerIdentificador() throws Exception {
		int id = alta("<usuari>u1</usuari><nom><nom>Joan</nom><cognom1>Puig</cognom1></nom>"
				+ "<identificador tipus='NIF'>4A</identificador><identificador tipus='PAS'>P4</identificador>");
		Gpptbpersones p = local.consultaPersonaPerIdWeb(id, null, null);
		assertEquals("Puig", p.getNoms().get(0).getCognom1());
		assertEquals(id, local.consultaPersonaPerIdWeb(null, "PAS", "P4").getId().intValue());
		Persona trobada = local.consultaPersona(doc(GppConsultaPersonaDocument.class, "<identificador tipus='NIF'>4A</identificador>"))
				.getGppConsultaPersonaRetorn().getPersonaArray(0);
		assertEquals(id, trobada.getId());
		// The test expects identifiers back in input order, NIF at index 0 and PAS at index 1.
		assertEquals("P4", trobada.getIdentificadorArray(1).getStringValue());
	}

	@Test
	public void modificaNomITelefonIDeixaDEstarActualitzada() throws Exception {
		int id = alta("<nom><nom>Pere</nom></nom>");
		int idNom = local.consultaPersonaPerIdWeb(id, null, null).getNoms().get(0).getId();
		GppConsActPersonaDocument consulta = doc(GppConsActPersonaDocument.class, "<id>" + id + "</id><data>" + new GDate(new java.util.Date()) + "</data>");
		assertTrue(local.estaActualitzadaPersona(consulta).getGppConsActPersonaRetorn().getActualitzat());
		// The pause puts the changes after the date sent in the query, so the check below can turn
		// false.
		Thread.sleep(5);
		local.mdfNomPersona(doc(GppMdfNomPersonaDocument.class, "<id>" + id + "</id><nom id='" + idNom + "'><nom>Pau</nom></nom>"));
		local.mdfTelefonPersona(doc(GppMdfTelefonsPersonaDocument.class, "<id>" + id + "</id><telefon>931000000</telefon>"));
		GpptbtelPersona tel = new GpptbtelPersona();
		tel.setIdPersona(id);
		tel.setTelefon("600000000");
		local.mdfTelefonPersonaWeb(tel, "u3");
		GpptbnomsPersona nom = local.consultaNomPersonaPerIdWeb(idNom);
		nom.setCognom1("Serra");
		local.mdfNomPersonaWeb(nom, "u3");
		Gpptbpersones p = local.consultaPersonaPerIdWeb(id, null, null);
		assertEquals("Pau Serra", p.getNoms().get(0).getNom() + " " + p.getNoms().get(0).getCognom1());
		// One phone comes from the XML change and one from the web change; the deletion below
		// relies on the web call setting tel's id.
		assertEquals(2, p.getTelefons().size());
		assertFalse(local.estaActualitzadaPersona(consulta).getGppConsActPersonaRetorn().getActualitzat());
		local.baixaTelefonPersona(id, tel.getId());
		assertEquals(1, local.consultaPersonaPerIdWeb(id, null, null).getTelefons().size());
	}

	@Test
	public void altaSenseNomRespon1() throws Exception {
		// A person with no name is refused with return code 1 rather than an exception.
		assertEquals(1, local.altaPersona(doc(GppAltaPersonaDocument.class, "<identificador tipus='NIF'>1</identificador>"))
				.getGppAltaPersonaRetorn().getCodiRetorn());
	}

	@Test(expected = JusticiaBusinessException.class)
	public void noEsborraElRegistreDUnaAltraPersona() throws Exception {
		int id = alta("<nom><nom>Anna</nom></nom>");
		// Anna's name id is paired with Berta's person id, and the service must throw.
		local.baixaNomPersona(alta("<nom><nom>Berta</nom></nom>"), local.consultaPersonaPerIdWeb(id, null, null).getNoms().get(0).getId());
	}
}
