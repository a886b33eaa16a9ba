/*
 * Computes a contribution on a flat base. On every call, preparerParametres reads the percentage
 * and reloads the two eight-entry tier tables, and calculerAssietteForfaitaire turns
 * preparation().payeBssmois() into a flat base from the contract's average daily pay. The
 * inherited effectuerCalcul then receives the base-rate code, that base and the percentage.
 */
import com.webobjects.foundation.NSDictionary;
import com.webobjects.foundation.NSMutableArray;

import java.math.BigDecimal;

import org.cocktail.papaye.server.calcul.cotisation.CalculCotisationTransport;
import org.cocktail.papaye.server.modele.jefy_paye.PayeParam;

/**
 * Cotisation Transport Patronale des formateurs occasionnels.
 * <p>
 * L'assiette est forfaitaire : elle est determinee selon la remuneration
 * moyenne journaliere du contrat, puis le pourcentage du taux est applique.
 * </p>
 */
public class FormateurOccasionnel_Transport_Patronale extends CalculCotisationTransport {

	private static String POURCENT_TAUX = "TXVTRFOP";
	private static String TAUX_ASSIETTE = "ASVTRFOP";
	private static String REMUN_LIMIT = "REMAXFO";
	private static String ASSIETTE_COTISATION = "ASCOTFO";
	private static int NB_REMUN = 8;
	/**
	 * Daily-pay limits and flat daily amounts, paired by index; unlike a cache, both are rebuilt
	 * on every call.
	 */
	private NSMutableArray tableauRemunerations;
	private NSMutableArray tableauAssiettes;
	/**
	 * Percentage from the pparTaux of TXVTRFOP, read in preparerParametres before the base is
	 * computed.
	 */
	private double pourcentTaux;

	public FormateurOccasionnel_Transport_Patronale() {
		super();
	}

	/** Calcul de la cotisation pour le patronat. */
	public NSDictionary calculer(NSDictionary paiementAFaire) throws Exception {
		try {
			super.calculer(paiementAFaire);
			preparerParametres();
			BigDecimal baseCalcul = preparation().payeBssmois();
			BigDecimal assiette = calculerAssietteForfaitaire(baseCalcul);			
			effectuerCalcul(TAUX_ASSIETTE, assiette, pourcentTaux);		
			return resultats();
		} catch (Exception exc) {
			throw exc;
		}
	}

	private void preparerParametres() throws Exception {
		PayeParam param = parametrePourCode(POURCENT_TAUX);
		if (param == null) {
			throw new Exception("Pour la classe FormateurOccasionnel_Transport_Patronale, le pourcentage du taux a appliquer n'est pas defini");
		}
		Number val = param.pparTaux();
		if (val == null) {
			throw new Exception("Pour la classe FormateurOccasionnel_Transport_Patronale, la valeur du pourcentage du taux n'est pas definie");
		}
		pourcentTaux = val.doubleValue();
		chargerTableaux();
		
	}

	/**
	 * Fills both tables from the codes suffixed 1 to 8, and throws on the first missing parameter
	 * or null amount.
	 */
	private void chargerTableaux() throws Exception {
		tableauRemunerations = new NSMutableArray(NB_REMUN);
		for (int k=0;k<NB_REMUN;k++) {
			String code = REMUN_LIMIT + (k+1);
			PayeParam param = parametrePourCode(code);
			if (param == null) {
				throw new Exception("Dans la classe RegimeGeneral_Transport_Patronale, le  parametre " + code + " n'est pas defini");
			}
			if (param.pparMontant() == null) {
				throw new Exception("Dans la classe RegimeGeneral_Transport_Patronale, la valeur du taux  " + code + " n'est pas definie");
			}
			tableauRemunerations.addObject(param.pparMontant());
		}
		tableauAssiettes = new NSMutableArray(NB_REMUN + 1);
		for (int k=0;k<NB_REMUN;k++) {
			String code = ASSIETTE_COTISATION + (k+1);
			PayeParam param = parametrePourCode(code);
			if (param == null) {
				throw new Exception("Dans la classe RegimeGeneral_Transport_Patronale, le  parametre " + code + " n'est pas defini");
			}
			if (param.pparMontant() == null) {
				throw new Exception("Dans la classe RegimeGeneral_Transport_Patronale, la valeur du montant de " + code + " n'est pas definie");
			}
			tableauAssiettes.addObject(param.pparMontant());
		}
	}

	/**
	 * The first limit, in order 1 to 8, above base / nbJoursContrat picks the flat daily amount;
	 * it is multiplied by the days and rounded half-up to two decimals. At or above every limit,
	 * the real base is kept. No absolute value is taken here. A zero base over zero days gives
	 * NaN, which fails every limit test, so tier 0 applies and yields 0.00.
	 */
	private BigDecimal calculerAssietteForfaitaire(BigDecimal assiette) throws Exception {
	
		int i=0;
		if (contrat().nbJoursContrat() == null)  {
			throw new Exception("Pour la classe : " + nomClasse() + ", le nombre de jours travailles n'est pas defini dans le contrat de " + contrat().individu().identite());
		}
		int nbJours = contrat().nbJoursContrat().intValue();
		double remuMoyJ = assiette.doubleValue() / nbJours;
		// premiere tranche dont la limite depasse la remuneration moyenne journaliere
		while (i<tableauRemunerations.count() && remuMoyJ >= ((BigDecimal)tableauRemunerations.objectAtIndex(i)).doubleValue())
			i++;
		if (i<tableauRemunerations.count()) {			
			double montant = ((BigDecimal)tableauAssiettes.objectAtIndex(i)).doubleValue();
			assiette = new BigDecimal(montant * nbJours).setScale(2, BigDecimal.ROUND_HALF_UP);
		}
		return assiette;
   	}

}
