package org.cocktail.papaye.server.moteur;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.foundation.NSDictionary;
import com.webobjects.foundation.NSMutableDictionary;

import java.math.BigDecimal;

import org.cocktail.papaye.server.metier.jefy_paye.EOPayeCode;
import org.cocktail.papaye.server.metier.jefy_paye.EOPayeContrat;
import org.cocktail.papaye.server.metier.jefy_paye.EOPayePreparation;
import org.cocktail.papaye.server.modele.jefy_paye.PayeParam;

/**
 * Modele des calculs de cotisation. Le moteur de paye charge chaque calcul par son nom, appelle
 * calculer pour un paiement puis lit resultats(). Une meme instance sert pour plusieurs paiements.
 */
public class ModeleCalcul {

	/** Cles du paiement a faire. */
	public static final String CONTRAT = "contrat";
	public static final String PREPARATION = "preparation";
	public static final String EDITING_CONTEXT = "editingContext";

	private static final String MONTANT = "montant";
	private static final String ASSIETTE = "assiette";

	private NSDictionary paiementAFaire;
	/**
	 * Replaced rather than cleared on each calculer, so a dictionary returned for an earlier
	 * payment keeps its cotisations.
	 */
	private NSMutableDictionary resultats = new NSMutableDictionary();

	/** Garde le paiement et vide les resultats du paiement precedent. */
	public NSDictionary calculer(NSDictionary paiementAFaire) throws Exception {
		// One instance holds one payment at a time. Here calculer only stores the payment and
		// returns an empty result; cotisations are added through ajouterCotisation.
		this.paiementAFaire = paiementAFaire;
		resultats = new NSMutableDictionary();
		return resultats();
	}

	/**
	 * contrat, preparation and editingContext throw NullPointerException if calculer has not run
	 * yet.
	 */
	public EOPayeContrat contrat() {
		return (EOPayeContrat) paiementAFaire.objectForKey(CONTRAT);
	}

	public EOPayePreparation preparation() {
		return (EOPayePreparation) paiementAFaire.objectForKey(PREPARATION);
	}

	public EOEditingContext editingContext() {
		return (EOEditingContext) paiementAFaire.objectForKey(EDITING_CONTEXT);
	}

	/** Le parametre valide du code, null quand le code est inconnu ou n'en a pas. */
	public PayeParam parametrePourCode(String code) {
		// Gives null instead of throwing, so callers must test the result.
		EOPayeCode payeCode = EOPayeCode.rechercherCode(editingContext(), code);
		return payeCode == null ? null : payeCode.parametreValide();
	}

	/** Le parametre valide du code, qui doit exister et donner un taux. */
	protected PayeParam parametreAvecTaux(String code) throws Exception {
		// The checks run in order: known code, then a valid parameter, then a rate. Tests match
		// these message fragments, so rewording breaks them.
		EOPayeCode payeCode = EOPayeCode.rechercherCode(editingContext(), code);
		if (payeCode == null)
			throw new Exception("Pour la classe " + nomClasse() + ", le code " + code + " n'est pas defini");
		PayeParam param = payeCode.parametreValide();
		if (param == null)
			throw new Exception("Pour la classe " + nomClasse() + ", le parametre associe au " + code + " n'est pas defini");
		if (param.pparTaux() == null)
			throw new Exception("Pour la classe " + nomClasse() + ", le taux " + code + " a une valeur nulle");
		return param;
	}

	public void ajouterCotisation(EOPayeCode code, BigDecimal montant, BigDecimal assiette) {
		NSMutableDictionary cotisation = new NSMutableDictionary();
		cotisation.setObjectForKey(montant, MONTANT);
		cotisation.setObjectForKey(assiette, ASSIETTE);
		// Keyed by code name, so a second cotisation on the same code replaces the first.
		resultats.setObjectForKey(cotisation, code.code());
	}

	/** Les cotisations ajoutees pour ce paiement, par code. */
	public NSDictionary resultats() {
		return resultats;
	}

	public String nomClasse() {
		return getClass().getName();
	}

}
