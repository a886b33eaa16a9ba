package org.cocktail.papaye.server.metier.jefy_paye;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.foundation.NSArray;

import java.util.ArrayList;
import java.util.List;

import org.cocktail.papaye.server.modele.jefy_paye.PayeParam;

/**
 * Code de paye (taux, assiette, plafond...) et ses parametres, dont un seul est valide.
 */
public class EOPayeCode {

	private final String code;
	/**
	 * Kept in insertion order, so an earlier valid parameter hides any later valid one.
	 */
	private final List<PayeParam> parametres = new ArrayList<PayeParam>();

	public EOPayeCode(String code) {
		this.code = code;
	}

	/** Le code de ce nom enregistre dans ec, null quand il n'y en a pas. */
	public static EOPayeCode rechercherCode(EOEditingContext ec, String code) {
		// Scans every registered object. When two codes share a name, the first registered one
		// wins.
		NSArray objets = ec.registeredObjects();
		for (int i = 0; i < objets.count(); i++) {
			Object objet = objets.objectAtIndex(i);
			// A code registered with a null name throws NullPointerException here.
			if (objet instanceof EOPayeCode && ((EOPayeCode) objet).code().equals(code)) {
				return (EOPayeCode) objet;
			}
		}
		return null;
	}

	public String code() {
		return code;
	}

	public void ajouterParametre(PayeParam parametre) {
		parametres.add(parametre);
	}

	/** Le parametre valide de ce code, null quand aucun ne l'est plus. */
	public PayeParam parametreValide() {
		for (PayeParam parametre : parametres) {
			if (parametre.estValide()) {
				return parametre;
			}
		}
		return null;
	}

}
