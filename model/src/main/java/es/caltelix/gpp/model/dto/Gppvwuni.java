/*
 * JPA entity for a unit looked up by an assigned id; tests expect esem values such as E1701.
 */
package es.caltelix.gpp.model.dto;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;

import lombok.Getter;
import lombok.Setter;

/**
 * Unitat.
 */
@Entity
@Getter
@Setter
public class Gppvwuni implements Serializable {

	@Id
	private Integer idUnitat;
	private String nom;
	private String esem;
	private String idEntitatExt;
}
