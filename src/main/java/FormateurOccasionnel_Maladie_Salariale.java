/*
 * Computes a single contribution per payment. The parent's calculer is called first, then the
 * inherited effectuerCalcul runs with the TXMALFOS rate, the ASMALFOS base rate and
 * preparation().payeBssmois(); resultats() is returned.
 */
import com.webobjects.foundation.NSDictionary;

import org.cocktail.papaye.server.calcul.cotisation.CalculCotisationFormateur;

/**
 * Calcul de la cotisation Maladie Salariale Occasionnel
 */
public class FormateurOccasionnel_Maladie_Salariale extends
		CalculCotisationFormateur {

	private static String TAUX = "TXMALFOS";
	private static String TAUX_ASSIETTE = "ASMALFOS";

	public FormateurOccasionnel_Maladie_Salariale() {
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
