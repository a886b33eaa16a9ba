/*
 * Calls the parent's calculer with the payment, then the inherited effectuerCalcul with TXFNFONP,
 * ASFNFONP and preparation().payeBssmois(), with no ceiling step, and returns resultats(). The
 * codes are the only state the class adds.
 */
import com.webobjects.foundation.NSDictionary;

import org.cocktail.papaye.server.calcul.cotisation.CalculCotisationFormateur;

/**
 * Calcul de la cotisation FNAL
 */
public class FormateurOccasionnel_Fnal_NonPlafonnee extends
		CalculCotisationFormateur {

	private static String TAUX = "TXFNFONP";
	private static String TAUX_ASSIETTE = "ASFNFONP";

	public FormateurOccasionnel_Fnal_NonPlafonnee() {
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
