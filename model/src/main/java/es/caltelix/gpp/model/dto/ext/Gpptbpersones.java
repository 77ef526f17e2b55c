/*
 * JPA entity for a person; the six @Transient lists are linked back through idPersona in their own
 * entities, and each starts as an empty ArrayList so a new instance has no null list to guard
 * against. Only the date, address flag and user fields become columns here.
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
 * Persona del registre. Les llistes es desen a les seves taules i no en aquesta.
 */
@Entity
@Getter
@Setter
public class Gpptbpersones implements Serializable {

	@Id
	@GeneratedValue
	private Integer id;
	private Date dataNaixement;
	private Boolean indAdrecaUnica;
	private Date dataAlta;
	private Date dataModificacio;
	private String usuari;
	@Transient
	private List<GpptbnomsPersona> noms = new ArrayList<>();
	@Transient
	private List<GpptbsexesPersona> sexes = new ArrayList<>();
	@Transient
	private List<GpptbidentPersona> identificadors = new ArrayList<>();
	@Transient
	private List<GpptbtelPersona> telefons = new ArrayList<>();
	@Transient
	private List<GpptbdomPersona> domicilis = new ArrayList<>();
	@Transient
	private List<Gpptbalies> alies = new ArrayList<>();
}
