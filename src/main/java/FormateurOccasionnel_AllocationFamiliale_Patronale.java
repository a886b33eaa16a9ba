/*
 * Runs the parent's calculer for the given payment first. It then asks the inherited
 * effectuerCalcul to apply the TXALFFOP rate and the ASALFFOP base rate to
 * preparation().payeBssmois(), and returns whatever resultats() holds afterwards.
 */
import com.webobjects.foundation.NSDictionary;

import org.cocktail.papaye.server.calcul.cotisation.CalculCotisationFormateur;

/**
 * Calcul de la cotisation Allocation familiale Patronale
 */
public class FormateurOccasionnel_AllocationFamiliale_Patronale extends CalculCotisationFormateur {

	private static String TAUX = "TXALFFOP";
	private static String TAUX_ASSIETTE = "ASALFFOP";

	public FormateurOccasionnel_AllocationFamiliale_Patronale() {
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
