/*
 * Tests the reference lookups: properties, towns, units, external entities and col·legi code
 * formatting, profiles, and the links between professionals and judicial districts.
 */
package es.caltelix.gpp.ejb;

import static org.junit.Assert.*;

import es.caltelix.gpp.model.dto.ext.*;
import es.caltelix.gpp.model.xmlbeans.*;

import java.util.List;

import org.junit.Test;

public class ReferenciaTest extends ServeiTest {

	@Test
	public void propietatPoblacioIUnitat() throws Exception {
		// MAX_REINTENTS is 3, the retry limit CarregaAdvocatsTest runs into; an unknown property
		// gives null.
		assertEquals("3", local.consultaProfesionalGPPTBPROPIETAT("MAX_REINTENTS"));
		assertNull(local.consultaGPPTBPROPIETAT("CAP"));
		assertEquals("Girona", local.obtenirPoblacio("170792", "17", "15").getNom());
		// The same town id with province 08 instead of 17 finds nothing, so both codes must match.
		assertNull(local.obtenirPoblacio("170792", "08", "15"));
		assertEquals("E1701", local.obtenirUnitat(2, "u").getEsem());
		assertNull(local.obtenirUnitat(99, "u"));
	}

	@Test
	public void entitatExterna() throws Exception {
		assertEquals("10", remot.obtenirIdEntitatExterna("E0801", "ERI08", "u"));
		assertNull(remot.obtenirIdEntitatExterna("E0801", "ERI17", "u"));
		assertEquals("17", local.obtenirCodiProvincia(2, "u"));
		// With the second flag S the result is ICAB 1, with N just ICAB, the third flag staying S.
		assertEquals("ICAB 1", remot.tractamentCodiColegiat("1", "S", "S"));
		assertEquals("ICAB", remot.tractamentCodiColegiat("1", "N", "S"));
	}

	@Test
	public void perfil() throws Exception {
		Gpptbperfils perfil = new Gpptbperfils();
		perfil.setCodi("ADM");
		local.altaPerfil(perfil);
		perfil.setDescripcio("Administrador");
		local.modificaPerfil(perfil);
		// altaPerfil is expected to set the generated id on perfil, which the lookup then uses.
		assertEquals("Administrador", local.obtenirPerfil(perfil.getId()).getDescripcio());
	}

	@Test
	public void partitsJudicials() throws Exception {
		int id = local.altaProfessional(doc(GppAltaProfessionalDocument.class, "<nom><nom>Rita</nom></nom>")).getGppAltaProfessionalRetorn().getId();
		assertEquals(1, local.altaRelProfessionalPartit(id, "10", "u"));
		assertEquals(1, local.altaRelProfessionalPartit(id, "11", "u"));
		Grup g = remot.consultaProfessionalsPartitLlista(doc(GppConsultaIdProfessionalsPartitLlistaDocument.class, "<entitat>11</entitat>"))
				.getGppConsultaIdProfessionalsPartitLlistaRetorn().getGrupArray(0);
		assertEquals(id, g.getIdArray(0));
		// Takes ids joined by commas; 0 adds no row, and each row is an array whose index 1 holds
		// the district.
		List<?> files = local.consultaProfsPartitJudicial("0," + id);
		assertEquals(2, files.size());
		assertEquals("11", ((Object[]) files.get(1))[1]);
		assertEquals(1, local.baixaRelProfessionalPartit(id, "10"));
		// Removing district 10 leaves only the link to 11.
		assertEquals(1, local.consultaProfsPartitJudicial(String.valueOf(id)).size());
	}
}
