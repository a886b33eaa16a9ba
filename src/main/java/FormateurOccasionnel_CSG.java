/*
 * Follows the single-rate flow: the parent's calculer runs on the payment, the inherited
 * effectuerCalcul applies TXFONCSG and ASFONCSG to preparation().payeBssmois(), and resultats() is
 * returned. The class adds no instance state.
 */
import com.webobjects.foundation.NSDictionary;

import org.cocktail.papaye.server.calcul.cotisation.CalculCotisationFormateur;

/**
 * Calcul de la cotisation CSG salariale
 */
public class FormateurOccasionnel_CSG extends CalculCotisationFormateur {

	private final static String TAUX = "TXFONCSG";
	private final static String TAUX_ASSIETTE = "ASFONCSG";

	public FormateurOccasionnel_CSG() {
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
