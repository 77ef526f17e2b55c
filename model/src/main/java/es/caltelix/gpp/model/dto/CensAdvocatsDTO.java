/*
 * Holds one advocate as read from the Red Abogacía census; a plain serializable holder, not a JPA
 * entity like the ext classes.
 */
package es.caltelix.gpp.model.dto;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * Advocat llegit del cens de la Red Abogacía.
 */
@Getter
@Setter
public class CensAdvocatsDTO implements Serializable {

	private Long idCarrega;
	private String codiColegi;
	private String numColegiat;
	private String tipusIdentificador;
	private String identificador;
	private String nom;
	private String cognom1;
	private String cognom2;
	private String sexe;
	private String telefon;
	private String adreca;
	private String idPoblacio;
}
