/*
 * Computes a ceilinged contribution per payment. The parent's calculer runs first, then
 * preparerParametres passes the PLAFMSSS amount to setPlafondSS. Only then does the inherited
 * effectuerCalcul apply TXVPLFOP and ASVPLFOP to preparation().payeBssmois() before resultats() is
 * returned.
 */
import com.webobjects.foundation.NSDictionary;

import java.math.BigDecimal;

import org.cocktail.papaye.server.calcul.cotisation.CalculCotisationPlafonneeFormateur;
import org.cocktail.papaye.server.modele.jefy_paye.PayeParam;

/**
 * Calcul de la cotisation vieillesse plafonnee
 */
public class FormateurOccasionnel_VieillessePlafonnee_Patronale extends CalculCotisationPlafonneeFormateur {

	private static String TAUX = "TXVPLFOP";
	private static String TAUX_ASSIETTE = "ASVPLFOP";
	private static String PLAFOND_SS = "PLAFMSSS";

	public FormateurOccasionnel_VieillessePlafonnee_Patronale() {
		super();
	}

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
	 * The ceiling is read on each call so that it is set before effectuerCalcul. Without the
	 * parameter, or with a null amount, the call throws and no calculation follows.
	 */
	private void preparerParametres() throws Exception {
		PayeParam param = parametrePourCode(PLAFOND_SS);
		if (param == null) {
			throw new Exception("Pour la classe FormateurOccasionnel_VieillessePlafonnee_Patronale, le plafond de securite sociale "+PLAFOND_SS+" n'est pas defini");
		}
		BigDecimal plafond = param.pparMontant();
		if (plafond == null) {
			throw new Exception("Pour la classe FormateurOccasionnel_VieillessePlafonnee_Patronale, la valeur du plafond de securite sociale n'est pas definie");
		}
		setPlafondSS(plafond.doubleValue());
	}
	
}
