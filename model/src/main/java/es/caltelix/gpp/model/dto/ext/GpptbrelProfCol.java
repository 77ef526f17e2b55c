package es.caltelix.gpp.model.dto.ext;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

import lombok.Getter;
import lombok.Setter;

/**
 * Col·legi (entitat externa) d'un professional i el seu número de col·legiat.
 */
@Entity
@Getter
@Setter
public class GpptbrelProfCol implements Serializable {

	@Id
	@GeneratedValue
	private Integer id;
	private Integer idProfessional;
	private String idEntitatExt;
	private String numColegiat;
}
