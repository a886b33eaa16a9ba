package org.cocktail.papaye.server.calcul.cotisation;

import java.math.BigDecimal;

import org.cocktail.papaye.server.modele.jefy_paye.PayeParam;
import org.cocktail.papaye.server.moteur.ModeleCalcul;

/**
 * Calcul d'une cotisation des formateurs occasionnels : un taux applique a l'assiette reduite
 * par son taux d'assiette.
 */
public class CalculCotisationFormateur extends ModeleCalcul {

	/**
	 * Assiette reduite = base x taux d'assiette / 100, montant = assiette reduite x taux / 100,
	 * arrondis au centime ; la cotisation est ajoutee sous le code du taux.
	 */
	public void effectuerCalcul(String codeTaux, String codeTauxAssiette, BigDecimal base) throws Exception {
		// Both codes are checked before the base, so a missing code is reported even when the base
		// is also missing.
		PayeParam param = parametreAvecTaux(codeTaux);
		BigDecimal tauxAssiette = parametreAvecTaux(codeTauxAssiette).pparTaux();
		if (base == null)
			throw new Exception("Pour la classe " + nomClasse() + ", la base de l'assiette " + codeTauxAssiette + " n'est pas definie");
		// Nothing is rounded until setScale. For example, 2000.00 x 98.25 / 100 = 1965.0000, and x
		// 8 / 100 = 157.200000, stored as 157.20.
		BigDecimal assietteReduite = base.multiply(tauxAssiette).movePointLeft(2);
		BigDecimal montant = assietteReduite.multiply(param.pparTaux()).movePointLeft(2);
		ajouterCotisation(param.code(), montant.setScale(2, BigDecimal.ROUND_HALF_UP), assietteReduite.setScale(2, BigDecimal.ROUND_HALF_UP));
	}

}
