package es.caltelix.gpp.model.dto;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * Fitxer d'una auditoria de càrrega, tal com es torna. No té relació amb la classe del mateix nom del paquet ext.
 */
@Getter
@Setter
public class GpptbauditoriaCarreguesAc implements Serializable {

	private String nomFitxer;
	private byte[] fitxer;
}
