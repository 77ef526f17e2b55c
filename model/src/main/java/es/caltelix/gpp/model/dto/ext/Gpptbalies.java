/*
 * JPA entity for one alias of a person, tied by idPersona and gathered in the alies list of
 * Gpptbpersones.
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
public class Gpptbalies implements Serializable {

	@Id
	@GeneratedValue
	private Integer id;
	private Integer idPersona;
	private String alies;
}
