/*
 * Tests the audit queries over newly created persons and professionals. The same three data
 * fragments create one person and one professional each. The test then checks date-range
 * filtering, grouping by equal full name and grouping by equal identifier. The helpers reduce each
 * response to ids or to a "key=ids" string.
 */
package es.caltelix.gpp.ejb;

import static org.junit.Assert.*;

import es.caltelix.gpp.model.xmlbeans.*;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.xmlbeans.GDate;
import org.junit.Test;

public class AuditoriesTest extends ServeiTest {

	/**
	 * The first two entries share the name Eva Roig and the last two share NIF 6B, so the name
	 * groups expect entries 0 and 1 and the identifier groups expect entries 1 and 2.
	 */
	private static final String[] DADES = { "<nom><nom>Eva</nom><cognom1>Roig</cognom1></nom><identificador tipus='NIF'>6A</identificador>",
			"<nom><nom>Eva</nom><cognom1>Roig</cognom1></nom><identificador tipus='NIF'>6B</identificador>",
			"<nom><nom>Ot</nom><cognom1>Roig</cognom1></nom><identificador tipus='NIF'>6B</identificador>" };

	/** Els grups de la resposta, com a "clau=ids". */
	private static String grups(Retorn r) {
		// Example: two groups render as "Eva Roig=[5, 6] NIF 6B=[6, 7]", with the ids in response
		// order.
		return Arrays.stream(r.getGrupArray()).map(g -> g.getClau() + "=" + Arrays.toString(g.getIdArray())).collect(Collectors.joining(" "));
	}

	private static List<Integer> ids(Persona[] persones) {
		return Arrays.stream(persones).map(Persona::getId).collect(Collectors.toList());
	}

	@Test
	public void altesINomsIIdentificadorsRepetits() throws Exception {
		// Starting the window now means the list should hold exactly the records created below, in
		// creation order.
		String inici = "<dataInici>" + new GDate(new Date()) + "</dataInici>";
		Integer[] pers = new Integer[3], prof = new Integer[3];
		for (int i = 0; i < 3; i++) {
			pers[i] = local.altaPersona(doc(GppAltaPersonaDocument.class, DADES[i])).getGppAltaPersonaRetorn().getId();
			prof[i] = local.altaProfessional(doc(GppAltaProfessionalDocument.class, DADES[i])).getGppAltaProfessionalRetorn().getId();
		}
		assertEquals(Arrays.asList(pers), ids(local.auditAltesPersones(doc(GppAuditAltesPersonesDocument.class, inici))
				.getGppAuditAltesPersonesRetorn().getPersonaArray()));
		assertEquals(Arrays.asList(prof), ids(remot.auditAltesProfessionals(doc(GppAuditAltesProfessionalsDocument.class, inici))
				.getGppAuditAltesProfessionalsRetorn().getProfessionalArray()));
		// An end date of 2000 falls before every record created here, so nothing should be
		// returned.
		assertEquals(0, local.auditAltesPersones(doc(GppAuditAltesPersonesDocument.class, "<dataFi>2000-01-01T00:00:00</dataFi>"))
				.getGppAuditAltesPersonesRetorn().sizeOfPersonaArray());

		// The key is first name and first surname; the lone "Ot Roig" record forms no group in the
		// expected output.
		assertEquals("Eva Roig=[" + pers[0] + ", " + pers[1] + "]", grups(local.auditPersonesAgrupades(
				doc(GppAuditPersonesAgrupadesDocument.class, "")).getGppAuditPersonesAgrupadesRetorn()));
		// The identifier key is its type attribute, then a space, then its value.
		assertEquals("NIF 6B=[" + pers[1] + ", " + pers[2] + "]", grups(local.auditPersonesIdentIguals(
				doc(GppAuditPersonesIdentIgualsDocument.class, "")).getGppAuditPersonesIdentIgualsRetorn()));
		assertEquals("Eva Roig=[" + prof[0] + ", " + prof[1] + "]", grups(remot.auditProfessionalsAgrupades(
				doc(GppAuditProfessionalsAgrupatsDocument.class, "")).getGppAuditProfessionalsAgrupatsRetorn()));
		assertEquals("NIF 6B=[" + prof[1] + ", " + prof[2] + "]", grups(remot.auditProfessionalsIdentIguals(
				doc(GppAuditProfessionalsIdentIgualsDocument.class, "")).getGppAuditProfessionalsIdentIgualsRetorn()));
	}
}
