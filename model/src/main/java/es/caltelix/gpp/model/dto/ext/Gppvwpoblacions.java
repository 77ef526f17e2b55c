/*
 * JPA entity for a town keyed by an assigned string id; tests look one up by id together with a
 * province code such as 17.
 */
package es.caltelix.gpp.model.dto.ext;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;

import lombok.Getter;
import lombok.Setter;

/**
 * Població.
 */
@Entity
@Getter
@Setter
public class Gppvwpoblacions implements Serializable {

	@Id
	private String idPoblacio;
	private String provincia;
	private String comarca;
	private String nom;
}
