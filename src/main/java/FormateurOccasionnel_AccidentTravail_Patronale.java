/*
 * Computes a contribution only when the contract's structure has a risqueAccidentTravail, using a
 * rate code taken from that structure. calculer loads two eight-entry tier tables, then
 * effectuerCalcul resolves the rate and base-rate parameters and swaps the payment base for a flat
 * base from calculerAssietteForfaitaire. It records the amount with ajouterCotisation. The tables
 * and tauxAssiette stay on the instance, so later calls on the same object reuse them.
 */
import com.webobjects.foundation.NSDictionary;
import com.webobjects.foundation.NSMutableArray;

import java.math.BigDecimal;

import org.cocktail.papaye.server.metier.jefy_paye.EOPayeCode;
import org.cocktail.papaye.server.modele.jefy_paye.PayeParam;
import org.cocktail.papaye.server.moteur.ModeleCalcul;

/**
 * Calcul de la cotisation Accident du travail patronale des formateurs
 * occasionnels.
 * <p>
 * La cotisation n'est calculee que si la structure du contrat indique un risque
 * Accident du Travail. L'assiette est forfaitaire : elle depend de la
 * remuneration moyenne journaliere du contrat.
 * </p>
 */
public class FormateurOccasionnel_AccidentTravail_Patronale extends ModeleCalcul {

	/**
	 * Base-rate percentage, where 0 means not yet read: effectuerCalcul fetches it on first use
	 * and keeps it. A parameter whose value really is 0 is therefore fetched again on every call.
	 */
	private double tauxAssiette;

	private static String TAUX_ASSIETTE = "ASATRFOP";
	private static String REMUN_LIMIT = "REMAXFO";
	private static String ASSIETTE_COTISATION = "ASCOTFO";
	private static int NB_REMUN = 8;
	/**
	 * Daily-pay limits from REMAXFO1 to REMAXFO8; entry i here pairs with entry i of
	 * tableauAssiettes.
	 */
	private NSMutableArray tableauRemunerations;
	private NSMutableArray tableauAssiettes;

	public FormateurOccasionnel_AccidentTravail_Patronale() {
		super();
	}

	
	public NSDictionary calculer(NSDictionary paiementAFaire) throws Exception {
		
		try {
			super.calculer(paiementAFaire);

			if (contrat().structure().risqueAccidentTravail() != null) {
				// Tier tables are loaded until a call loads them in full, then kept for the life of
				// this instance.
				if (tableauAssiettes == null || tableauAssiettes.count() < NB_REMUN) {
					chargerTableaux();
				}
				
				String code = contrat().structure().tauxAccidentTravail(); 
				// A zero base adds nothing and is not an error. A null rate code always throws,
				// even with a zero base, because the failed test lands in the else branch.
				if (code != null && preparation().payeBssmois().doubleValue() != 0) {
					effectuerCalcul(code, TAUX_ASSIETTE, preparation().payeBssmois());
				}
				else {
					if (code == null)
						throw new Exception("Dans la classe FormateurOccasionnel_AccidentTravail_Patronale, le code taux Accident du travail pour le contrat " + contrat() + " est nul alors que le contrat indique un risque Accident du Travail");
				}

			}
			// With no risqueAccidentTravail on the structure, the results come back with nothing
			// added by this class.
			return resultats();
		}
		catch (Exception exc) {
			throw exc;
		}
	}
	
	private void effectuerCalcul(String codeTaux, String codeTauxAssiette, BigDecimal baseCalculTaux) throws Exception {
		// The rate is resolved through EOPayeCode and its parametreValide, while the base rate
		// goes through parametrePourCode; each missing link throws with the code named.
		EOPayeCode code = EOPayeCode.rechercherCode(editingContext(), codeTaux);
		if (code == null)
			throw new Exception("Pour la classe FormateurOccasionnel_AccidentTravail_Patronale, le code " + codeTaux + " n'est pas defini");
		PayeParam param = code.parametreValide();
		if (param == null)
			throw new Exception("Pour la classe FormateurOccasionnel_AccidentTravail_Patronale, le parametre associe au " + codeTaux + " n'est pas defini");
		if (param.pparTaux() == null)
			throw new Exception("Pour la classe FormateurOccasionnel_AccidentTravail_Patronale, le taux " + codeTaux + " a une valeur nulle");

		double taux = param.pparTaux().doubleValue();
		if (tauxAssiette == 0) {
			PayeParam paramAssiette = parametrePourCode(codeTauxAssiette);
			if (paramAssiette == null) {
				throw new Exception("Pour la classe FormateurOccasionnel_AccidentTravail_Patronale, le taux de l'assiette " + codeTauxAssiette + " n'est pas defini");
			}
			if (paramAssiette.pparTaux() == null)
				throw new Exception("Pour la classe FormateurOccasionnel_AccidentTravail_Patronale, le taux de l'assiette a une valeur nulle");
			tauxAssiette = paramAssiette.pparTaux().doubleValue();
		}
		if (baseCalculTaux == null)
			throw new Exception("Pour la classe FormateurOccasionnel_AccidentTravail_Patronale, la base de l'assiette " + codeTauxAssiette + " n'est pas definie");
	
		// Made-up example: a base of -1200.00 becomes 1200.00 and falls in a tier whose flat daily
		// amount is 40, so over 8 days the forfait is 320.00. A tauxAssiette of 100 keeps 320, and
		// a rate of 1.5 gives 4.80.
		BigDecimal assiette = baseCalculTaux.abs();			
		BigDecimal calculAss = calculerAssietteForfaitaire(assiette);
		double valAssiette = calculAss.doubleValue();						
		valAssiette = valAssiette * (tauxAssiette/100);
		BigDecimal montant = 
			new BigDecimal(valAssiette * (taux / 100.0)).setScale(2, BigDecimal.ROUND_HALF_UP);
		BigDecimal assietteReduite = new BigDecimal(valAssiette).setScale(2, BigDecimal.ROUND_HALF_UP);
		ajouterCotisation(param.code(), montant, assietteReduite);
	}

	/**
	 * Builds both tier tables from the codes suffixed 1 to 8. A missing parameter or null amount
	 * throws part-way, leaving tableauAssiettes null or short, so calculer loads again on the next
	 * call.
	 */
	private void chargerTableaux() throws Exception {
		tableauRemunerations = new NSMutableArray(NB_REMUN);
		for (int k=0;k<NB_REMUN;k++) {
			String code = REMUN_LIMIT + (k+1);
			PayeParam param = parametrePourCode(code);
			if (param == null) {
				throw new Exception("Dans la classe CalculCotisationFormateur, le  parametre " + code + " n'est pas defini");
			}
			if (param.pparMontant() == null) {
				throw new Exception("Dans la classe CalculCotisationFormateur, la valeur du taux  " + code + " n'est pas definie");
			}
			tableauRemunerations.addObject(param.pparMontant());
		}
		tableauAssiettes = new NSMutableArray(NB_REMUN + 1);
		for (int k=0;k<NB_REMUN;k++) {
			String code = ASSIETTE_COTISATION + (k+1);
			PayeParam param = parametrePourCode(code);
			if (param == null) {
				throw new Exception("Dans la classe CalculCotisationFormateur, le  parametre " + code + " n'est pas defini");
			}
			if (param.pparMontant() == null) {
				throw new Exception("Dans la classe CalculCotisationFormateur, la valeur du montant de " + code + " n'est pas definie");
			}
			tableauAssiettes.addObject(param.pparMontant());
		}
	}

  	/**
  	 * Replaces the real base by a flat one: the first limit, in order 1 to 8, above the average
  	 * daily pay picks a flat daily amount, which is multiplied by the days. At or above all eight
  	 * limits, the real base is returned unchanged. With zero days, a nonzero base divides to
  	 * infinity and passes every limit.
  	 */
  	private BigDecimal calculerAssietteForfaitaire(BigDecimal assiette) throws Exception {
	
		int i=0;
		if (contrat().nbJoursContrat() == null)  {
			throw new Exception("Pour la classe : " + nomClasse() + ", le nombre de jours travailles n'est pas defini dans le contrat");
		}
		int nbJours = contrat().nbJoursContrat().intValue();
		// For 1200.00 over 8 days the average is 150. With limits 100 and 200 at indexes 0 and 1,
		// the scan stops at index 1, and the flat base is tableauAssiettes[1] × 8.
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
