/*
 * Runs the parent's calculer on the payment, then hands TXMAFOOP, ASMAFOOP and
 * preparation().payeBssmois() to the inherited effectuerCalcul. The returned dictionary is the
 * inherited resultats(), and errors are passed up as thrown.
 */
import com.webobjects.foundation.NSDictionary;

import org.cocktail.papaye.server.calcul.cotisation.CalculCotisationFormateur;

/**
 * Calcul de la cotisation Maladie Patronale
 */
public class FormateurOccasionnel_Maladie_Patronale extends
		CalculCotisationFormateur {

	private static String TAUX = "TXMAFOOP";
	private static String TAUX_ASSIETTE = "ASMAFOOP";

	public FormateurOccasionnel_Maladie_Patronale() {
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
