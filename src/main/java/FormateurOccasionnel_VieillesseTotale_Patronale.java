/*
 * Applies the TXVTOFOP rate and the ASVTOFOP base rate to preparation().payeBssmois() through the
 * inherited effectuerCalcul, once the parent's calculer has processed the payment. It then returns
 * resultats(), with no extra state in this class.
 */
import com.webobjects.foundation.NSDictionary;

import org.cocktail.papaye.server.calcul.cotisation.CalculCotisationFormateur;

/**
 * Calcul de la cotisation vieillesse totale Patronale Occasionnel
 */
public class FormateurOccasionnel_VieillesseTotale_Patronale extends CalculCotisationFormateur {

	private final static String TAUX = "TXVTOFOP";
	private final static String TAUX_ASSIETTE = "ASVTOFOP";

	public FormateurOccasionnel_VieillesseTotale_Patronale() {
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
