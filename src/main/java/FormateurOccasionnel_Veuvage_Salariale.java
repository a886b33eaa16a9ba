/*
 * Computes one contribution: the parent's calculer runs on paiementAFaire, then the inherited
 * effectuerCalcul applies the TXVEUFOS rate and the ASVEUFOS base rate to
 * preparation().payeBssmois(), and the inherited resultats() is returned.
 */
import com.webobjects.foundation.NSDictionary;

import org.cocktail.papaye.server.calcul.cotisation.CalculCotisationFormateur;

/**
 * Calcul de la cotisation Veuvage Salariale Occasionnel 
 */
public class FormateurOccasionnel_Veuvage_Salariale extends
		CalculCotisationFormateur {

	private static String TAUX = "TXVEUFOS";
	private static String TAUX_ASSIETTE = "ASVEUFOS";

	public FormateurOccasionnel_Veuvage_Salariale() {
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
