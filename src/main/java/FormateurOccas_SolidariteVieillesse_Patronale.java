/*
 * Computes one contribution for the payment in paiementAFaire. After the parent's calculer has
 * run, it hands its rate code, its base-rate code and preparation().payeBssmois() to the inherited
 * effectuerCalcul, then returns the inherited resultats().
 */
import com.webobjects.foundation.NSDictionary;

import org.cocktail.papaye.server.calcul.cotisation.CalculCotisationFormateur;

/**
 * Calcul de la cotisation Occas Solidarite vieillesse Patronale
 */
public class FormateurOccas_SolidariteVieillesse_Patronale extends CalculCotisationFormateur {

	private static String TAUX = "TXSVFOOP";
	private static String TAUX_ASSIETTE = "ASSVFOOP";

	public FormateurOccas_SolidariteVieillesse_Patronale() {
		super();
	}

	/** Calcule la cotisation. */
	public NSDictionary calculer(NSDictionary paiementAFaire) throws Exception {
		try {
			super.calculer(paiementAFaire);
			effectuerCalcul(TAUX, TAUX_ASSIETTE, preparation().payeBssmois());
			return resultats();
		} catch (Exception exc) {
			throw exc;
		}
	}

}
