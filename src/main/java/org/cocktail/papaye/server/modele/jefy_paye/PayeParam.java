package org.cocktail.papaye.server.modele.jefy_paye;

import java.math.BigDecimal;

import org.cocktail.papaye.server.metier.jefy_paye.EOPayeCode;

/**
 * Parametre d'un code de paye : un taux (pourcentage) ou un montant, valide ou non.
 */
public class PayeParam {

	private final EOPayeCode code;
	private final BigDecimal pparTaux;
	private final BigDecimal pparMontant;
	/**
	 * An invalid parameter stays in its code's list, but parametreValide skips it.
	 */
	private final boolean valide;

	/** Cree le parametre et l'ajoute a ceux de son code. */
	public PayeParam(EOPayeCode code, BigDecimal pparTaux, BigDecimal pparMontant, boolean valide) {
		this.code = code;
		this.pparTaux = pparTaux;
		this.pparMontant = pparMontant;
		this.valide = valide;
		// This runs last, so the code is never given a parameter whose fields are not yet set.
		code.ajouterParametre(this);
	}

	public EOPayeCode code() {
		return code;
	}

	/** Pourcentage, null quand le parametre n'en donne pas. */
	public BigDecimal pparTaux() {
		return pparTaux;
	}

	/** Montant, null quand le parametre n'en donne pas. */
	public BigDecimal pparMontant() {
		return pparMontant;
	}

	public boolean estValide() {
		return valide;
	}

}
