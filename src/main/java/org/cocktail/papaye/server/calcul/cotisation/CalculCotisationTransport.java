package org.cocktail.papaye.server.calcul.cotisation;

import java.math.BigDecimal;

import org.cocktail.papaye.server.modele.jefy_paye.PayeParam;
import org.cocktail.papaye.server.moteur.ModeleCalcul;

/**
 * Calcul de la cotisation transport : le taux de transport de la structure du contrat, dont un
 * pourcentage est applique.
 */
public class CalculCotisationTransport extends ModeleCalcul {

	/**
	 * Assiette reduite = assiette x taux d'assiette / 100, montant = assiette reduite x taux de
	 * transport / 100 x pourcentTaux / 100, arrondis au centime ; la cotisation est ajoutee sous
	 * le code du taux de transport.
	 */
	public void effectuerCalcul(String codeTauxAssiette, BigDecimal assiette, double pourcentTaux) throws Exception {
		// The rate code comes from the contract's structure, not from the arguments, so every
		// contract needs it set.
		String codeTaux = contrat().structure().tauxTransport();
		if (codeTaux == null)
			throw new Exception("Pour la classe " + nomClasse() + ", le code taux transport n'est pas defini pour la structure du contrat " + contrat());
		PayeParam param = parametreAvecTaux(codeTaux);
		BigDecimal tauxAssiette = parametreAvecTaux(codeTauxAssiette).pparTaux();
		// assiette must not be null; unlike the base in CalculCotisationFormateur, it is not
		// checked here.
		BigDecimal assietteReduite = assiette.multiply(tauxAssiette).movePointLeft(2);
		// For example, 600.00 x 100 / 100 = 600.00, then x 2 / 100 = 12.00, then x 50 / 100 =
		// 6.00.
		BigDecimal montant = assietteReduite.multiply(param.pparTaux()).movePointLeft(2)
			.multiply(BigDecimal.valueOf(pourcentTaux)).movePointLeft(2);
		ajouterCotisation(param.code(), montant.setScale(2, BigDecimal.ROUND_HALF_UP), assietteReduite.setScale(2, BigDecimal.ROUND_HALF_UP));
	}

}
