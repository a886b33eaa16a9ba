/*
 * Runs the parent's calculer on the payment, then lets the inherited effectuerCalcul apply
 * TXVTOFOS and ASVTOFOS to preparation().payeBssmois(). The inherited resultats() dictionary is
 * returned, and any exception propagates to the caller.
 */
import com.webobjects.foundation.NSDictionary;

import org.cocktail.papaye.server.calcul.cotisation.CalculCotisationFormateur;

/**
 * Calcul de la cotisation vieillesse totale Salariale Occasionnel
 */
public class FormateurOccasionnel_VieillesseTotale_Salariale extends
		CalculCotisationFormateur {

	private final static String TAUX = "TXVTOFOS";
	private final static String TAUX_ASSIETTE = "ASVTOFOS";

	public FormateurOccasionnel_VieillesseTotale_Salariale() {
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
