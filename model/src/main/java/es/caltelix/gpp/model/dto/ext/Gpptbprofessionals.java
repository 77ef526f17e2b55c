/*
 * JPA entity for a professional with collaborator type, review flag, email and notice setting; the
 * six @Transient lists, col·legis among them, are linked back through idProfessional in their own
 * entities. Each list starts as an empty ArrayList, so a new instance has no null list, and tests
 * read the first col·legi's number from it.
 */
package es.caltelix.gpp.model.dto.ext;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Transient;

import lombok.Getter;
import lombok.Setter;

/**
 * Professional del registre. Les llistes es desen a les seves taules i no en aquesta.
 */
@Entity
@Getter
@Setter
public class Gpptbprofessionals implements Serializable {

	@Id
	@GeneratedValue
	private Integer id;
	private Date dataNaixement;
	private String tipColab;
	private Boolean revisat;
	private String email;
	private Boolean avisos;
	private Date dataAlta;
	private Date dataModificacio;
	private String usuari;
	@Transient
	private List<GpptbnomsProfessional> noms = new ArrayList<>();
	@Transient
	private List<GpptbsexesProfessional> sexes = new ArrayList<>();
	@Transient
	private List<GpptbidentProfessional> identificadors = new ArrayList<>();
	@Transient
	private List<GpptbtelProfessional> telefons = new ArrayList<>();
	@Transient
	private List<GpptbdomProfessional> domicilis = new ArrayList<>();
	@Transient
	private List<GpptbrelProfCol> colegis = new ArrayList<>();
}
