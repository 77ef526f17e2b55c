/*
 * Tests for saving, querying and bulk-loading insolvency administrators, run against the inherited
 * local and remot service handles. Helper consulta counts query matches and so checks what was
 * actually stored. Helper llibre builds in-memory .xls sheets for the load tests. The load test
 * reads rows, saves each row, then saves the audit, and that audit's stored workbook is read back
 * to check per-row results.
 */
package es.caltelix.gpp.ejb;

import static org.junit.Assert.*;

import cat.gencat.justicia.common.util.JusticiaBusinessException;

import es.caltelix.gpp.model.dto.FilaExcelAdminConc;
import es.caltelix.gpp.model.dto.ext.*;
import es.caltelix.gpp.model.xmlbeans.*;

import java.io.ByteArrayInputStream;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.junit.Test;

public class AdministradorsTest extends ServeiTest {

	/**
	 * Wraps the filter fragment into a query document through doc and returns how many
	 * administrator elements the response holds.
	 */
	private static int consulta(String filtre) throws Exception {
		return remot.consultaAdministradorsConcursals(doc(GppConsultaAdministradorsConcursalsDocument.class, filtre))
				.getGppConsultaAdministradorsConcursalsRetorn().sizeOfAdministradorArray();
	}

	private static GpptbadministradorsConcursals administrador(String nom, String entitat) {
		GpptbadministradorsConcursals a = new GpptbadministradorsConcursals();
		// Every administrator built here shares this NIF, so desaIModificaPerNif expects the
		// second save to update the first record and return the same id.
		a.setNif("70000001A");
		a.setNom(nom);
		a.setIdEntitatExt(entitat);
		return a;
	}

	/** Llibre .xls amb una fila de capçalera i aquestes files (nif, nom). */
	private static Workbook llibre(String... files) {
		Workbook wb = new HSSFWorkbook();
		Sheet full = wb.createSheet();
		full.createRow(0).createCell(0).setCellValue("NIF");
		for (int i = 0; i < files.length; i++) {
			Row row = full.createRow(i + 1);
			// Each entry splits at its first comma, so ",Sense NIF" gives an empty NIF cell; an
			// entry with no comma fails at index 1.
			row.createCell(0).setCellValue(files[i].split(",")[0]);
			row.createCell(1).setCellValue(files[i].split(",")[1]);
		}
		return wb;
	}

	@Test
	public void desaIModificaPerNif() throws Exception {
		Long id = local.desaAdministradorConcursal(administrador("Concursal SL", "1"));
		// The second save moves the record to entity 2 with a new name, so entity 1 then matches
		// nothing and lower-case "advocats" is expected to match "Advocats".
		assertEquals(id, local.desaAdministradorConcursal(administrador("Concursal Advocats SL", "2")));
		assertEquals("Concursal Advocats SL", local.obtenirAdministradorConcursal(id).getNom());
		assertEquals(1, consulta("<entitat>2</entitat><text>advocats</text>"));
		assertEquals(0, consulta("<entitat>1</entitat>"));
	}

	@Test
	public void carregaUnExcelIDesaLAuditoria() throws Exception {
		// The middle row lacks a NIF, so the audit should count one error and the "gil" query
		// should find only the two valid rows.
		Workbook wb = llibre("71000001A,Anna Gil", ",Sense NIF", "71000002B,Biel Gil");
		List<?> files = local.llegirFilesFitxer(wb, "xls", "CARREGA");
		for (Object fila : files) {
			local.desarDadesFila(wb, (FilaExcelAdminConc) fila, "CARREGA");
		}
		GpptbauditoriaCarreguesAc auditoria = local.desarDadesAuditoria(wb, "admins.xls", "CARREGA", "u1", files);
		assertEquals(1, auditoria.getErrors().intValue());
		assertEquals(2, consulta("<text>gil</text>"));
		// The blob stored under the audit id is parsed back as .xls, and its sixth column holds
		// each row's outcome message.
		Sheet full = new HSSFWorkbook(new ByteArrayInputStream(local.obtenirBlob(String.valueOf(auditoria.getId())).getFitxer())).getSheetAt(0);
		assertEquals("OK", full.getRow(1).getCell(5).getStringCellValue());
		assertEquals("Falta el NIF", full.getRow(2).getCell(5).getStringCellValue());
	}

	@Test
	public void validacioNoDesaRes() throws Exception {
		Workbook wb = llibre("72000001A,Validat");
		// Upper-case "XLSX" on an HSSF workbook is expected to be accepted; in VALIDACIO mode the
		// row reports true but nothing is stored.
		assertTrue(local.desarDadesFila(wb, (FilaExcelAdminConc) local.llegirFilesFitxer(wb, "XLSX", "VALIDACIO").get(0), "VALIDACIO"));
		assertEquals(0, consulta("<text>validat</text>"));
	}

	@Test(expected = JusticiaBusinessException.class)
	public void extensioErronia() throws Exception {
		local.llegirFilesFitxer(new HSSFWorkbook(), "csv", "CARREGA");
	}
}
