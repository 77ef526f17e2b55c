/*
 * JPA entity for one address of a professional, tied by idProfessional and collected in the
 * domicilis list of Gpptbprofessionals.
 */
package es.caltelix.gpp.model.dto.ext;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

import lombok.Getter;
import lombok.Setter;

@Entity
@Getter
@Setter
public class GpptbdomProfessional implements Serializable {

	@Id
	@GeneratedValue
	private Integer id;
	private Integer idProfessional;
	private String adreca;
	private String idPoblacio;
}
