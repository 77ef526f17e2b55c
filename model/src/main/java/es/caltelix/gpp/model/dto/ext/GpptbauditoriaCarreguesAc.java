/*
 * JPA entity recording one load of an administrators file: who ran it, when, in which mode, how
 * many rows and errors, and the file itself.
 */
package es.caltelix.gpp.model.dto.ext;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Lob;

import lombok.Getter;
import lombok.Setter;

/**
 * Auditoria d'una càrrega d'administradors concursals: el fitxer i els seus comptes.
 */
@Entity
@Getter
@Setter
public class GpptbauditoriaCarreguesAc implements Serializable {

	@Id
	@GeneratedValue
	private Long id;
	private String nomFitxer;
	private String modo;
	private String usuari;
	private Date data;
	private Integer files;
	private Integer errors;
	@Lob
	private byte[] fitxer;
}
