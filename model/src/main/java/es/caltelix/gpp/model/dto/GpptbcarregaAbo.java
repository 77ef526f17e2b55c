/*
 * JPA entity for one census load; the tests read estat as FINALITZADA or ERROR, the page reached
 * and the retry count.
 */
package es.caltelix.gpp.model.dto;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

import lombok.Getter;
import lombok.Setter;

/**
 * Càrrega del cens d'advocats de la Red Abogacía.
 */
@Entity
@Getter
@Setter
public class GpptbcarregaAbo implements Serializable {

	@Id
	@GeneratedValue
	private Long id;
	private String estat;
	private Integer pagina;
	private Integer reintents;
	private Integer registres;
	private String report;
	private Date dataInici;
}
