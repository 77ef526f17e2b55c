package es.caltelix.gpp.model.dto;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * Fila d'un fitxer Excel d'administradors concursals; error diu per què no és vàlida.
 */
@Getter
@Setter
public class FilaExcelAdminConc implements Serializable {

	private int numFila;
	private String nif;
	private String nom;
	private String email;
	private String telefon;
	private String idEntitatExt;
	private String error;
}
