/*
 * Computes a contribution from two fixed parameter codes. The parent's calculer receives the
 * payment first, then effectuerCalcul applies the codes to preparation().payeBssmois(), and
 * resultats() is returned; exceptions reach the caller unchanged.
 */
import com.webobjects.foundation.NSDictionary;

import org.cocktail.papaye.server.calcul.cotisation.CalculCotisationFormateur;

/**
 * Calcul de la cotisation CRDS
 */
public class FormateurOccasionnel_CRDS extends CalculCotisationFormateur {

	private final static String TAUX = "TXFOCRDS";
	private final static String TAUX_ASSIETTE = "ASFOCRDS";

	public FormateurOccasionnel_CRDS() {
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
