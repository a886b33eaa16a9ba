/*
 * Computes a contribution under a ceiling. After the parent's calculer, preparerParametres reads
 * the PLAFMSSS amount and passes it to setPlafondSS. The inherited effectuerCalcul then applies
 * the rate and base-rate codes to preparation().payeBssmois(), and resultats() is returned.
 */
import com.webobjects.foundation.NSDictionary;

import java.math.BigDecimal;

import org.cocktail.papaye.server.calcul.cotisation.CalculCotisationPlafonneeFormateur;
import org.cocktail.papaye.server.modele.jefy_paye.PayeParam;

/**
 * Calcul de la cotisation Fnal Patronale Occasionnel
 */
public class FormateurOccasionnel_Fnal_Patronale extends CalculCotisationPlafonneeFormateur {

	private static String PLAFOND_SS = "PLAFMSSS";
	private static String TAUX = "TXFNAFOP";
	private static String TAUX_ASSIETTE = "ASFNAFOP";

	public FormateurOccasionnel_Fnal_Patronale() {
		super();
	}

	/** Calcule la cotisation. */
	public NSDictionary calculer(NSDictionary paiementAFaire) throws Exception {
		try {
			super.calculer(paiementAFaire);
			preparerParametres();
			effectuerCalcul(TAUX, TAUX_ASSIETTE, preparation().payeBssmois());
			return resultats();
		} catch (Exception exc) {
			throw exc;
		}
	}

	/**
	 * The ceiling is looked up again on every call rather than kept. A missing parameter or a null
	 * amount throws before effectuerCalcul is reached, and the BigDecimal is handed over as a
	 * double.
	 */
	private void preparerParametres() throws Exception {
		PayeParam param = parametrePourCode(PLAFOND_SS);
		if (param == null) {
			throw new Exception("Pour la classe RegimeGeneral_Fnal_Patronale, le plafond de securite sociale "+PLAFOND_SS+" n'est pas defini");
		}
		BigDecimal plafond = param.pparMontant();
		if (plafond == null) {
			throw new Exception("Pour la classe RegimeGeneral_Fnal_Patronale, la valeur du plafond de securite sociale n'est pas definie");
		}
		setPlafondSS(plafond.doubleValue());
	}
	
}
