/*
 * JPA entity for an insolvency administrator with a generated id; its fields are those of
 * FilaExcelAdminConc without the row number and error.
 */
package es.caltelix.gpp.model.dto.ext;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

import lombok.Getter;
import lombok.Setter;

/**
 * Administrador concursal.
 */
@Entity
@Getter
@Setter
public class GpptbadministradorsConcursals implements Serializable {

	@Id
	@GeneratedValue
	private Long id;
	private String nif;
	private String nom;
	private String email;
	private String telefon;
	private String idEntitatExt;
}
