/*
 * Drives a Red Abogacía census load against a local HTTP server and checks what it writes: the new
 * advocates' data, an extra col·legi for a professional registered beforehand, and a FINALITZADA
 * load record. Once the server is down, each load returns 0 and raises the ERROR record's retry
 * count by one.
 */
package es.caltelix.gpp.ejb;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;

import es.caltelix.gpp.model.dto.GpptbcarregaAbo;
import es.caltelix.gpp.model.dto.ext.*;
import es.caltelix.gpp.model.xmlbeans.*;

import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import redabogacia.CensServer;

public class CarregaAdvocatsTest extends ServeiTest {

	@Test
	public void carregaElCensIDespresFallaFinsAlMaximDeReintents() throws Exception {
		int conegut = local.altaProfessional(doc(GppAltaProfessionalDocument.class,
				"<nom><nom>Jordi</nom></nom><identificador tipus='NIF'>22222222J</identificador><colegi tipus='1'>77</colegi>"))
				.getGppAltaProfessionalRetorn().getId();
		// The server hands out the census two lines per page and ends it at the first empty page.
		HttpServer cens = CensServer.start(8089, Paths.get("../stubs/cens.txt"), 2);
		try {
			assertEquals(3, remot.executaCarregaRedAbogacia());
		} finally {
			// Stopping here, before the loop, is what makes the later loads fail; the finally also
			// frees the port if the load assertion throws.
			cens.stop(0);
		}
		Gpptbprofessionals anna = local.consultaProfessionalPerIdentificador(1, "NIF", "11111111H");
		assertEquals("ADVOCAT", anna.getTipColab());
		assertEquals("Soler", anna.getNoms().get(0).getCognom2());
		assertEquals("1001", anna.getColegis().get(0).getNumColegiat());
		assertEquals("Carrer Major 1", anna.getDomicilis().get(0).getAdreca());
		assertNotNull(local.consultaIdProfessional("NIF", "33333333P"));
		assertEquals(2, local.consultaLlistaColegisExt(conegut, null).size());
		List<?> carregues = local.obtenirSolicituts(Collections.singletonList("FINALITZADA"));
		GpptbcarregaAbo carrega = (GpptbcarregaAbo) carregues.get(0);
		assertEquals(2, carrega.getPagina().intValue());
		assertNotNull(carrega.getReport());
		assertEquals("3", local.executarPackSincTemis(carrega.getId().intValue()));

		// Three rounds match MAX_REINTENTS, which ReferenciaTest reads as 3, so the maximum counts
		// as reached only after the third failure.
		for (int i = 1; i <= 3; i++) {
			assertFalse(local.consultaSolicitutsAmbMaxReintents());
			assertEquals(0, local.executaCarregaRedAbogacia());
			GpptbcarregaAbo error = (GpptbcarregaAbo) local.obtenirSolicituts(Collections.singletonList("ERROR")).get(0);
			assertEquals(i, error.getReintents().intValue());
		}
		assertTrue(local.consultaSolicitutsAmbMaxReintents());
	}
}
