/*
 * Computes one contribution per payment. The parent's calculer must run first; effectuerCalcul
 * then receives the TXFODCSG rate code, the ASFODCSG base-rate code and
 * preparation().payeBssmois(), and the inherited resultats() dictionary is handed back.
 */
import com.webobjects.foundation.NSDictionary;

import org.cocktail.papaye.server.calcul.cotisation.CalculCotisationFormateur;

/**
 * Calcul de la cotisation CSG Deductible salariale Occasionnel
 */
public class FormateurOccasionnel_CSG_Deductible extends CalculCotisationFormateur {

	private final static String TAUX = "TXFODCSG";
	private final static String TAUX_ASSIETTE = "ASFODCSG";

	public FormateurOccasionnel_CSG_Deductible() {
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
