package org.cocktail.papaye.server.calcul.cotisation;

import java.math.BigDecimal;

/**
 * Calcul d'une cotisation des formateurs occasionnels dont la base est plafonnee au plafond de
 * securite sociale.
 */
public class CalculCotisationPlafonneeFormateur extends CalculCotisationFormateur {

	/**
	 * Stays 0.0 until set, so an unset cap turns any positive base into 0.
	 */
	private double plafondSS;

	public void setPlafondSS(double plafondSS) {
		this.plafondSS = plafondSS;
	}

	/** Plafonne la base, puis calcule comme CalculCotisationFormateur. */
	public void effectuerCalcul(String codeTaux, String codeTauxAssiette, BigDecimal base) throws Exception {
		// A null base is passed on untouched, so the parent reports its own missing-base message.
		if (base != null)
			base = base.min(BigDecimal.valueOf(plafondSS));
		super.effectuerCalcul(codeTaux, codeTauxAssiette, base);
	}

}
