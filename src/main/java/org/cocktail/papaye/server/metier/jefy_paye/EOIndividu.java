/*
 * Holds the identite string of a contract's individual, fixed at construction and only read after.
 */
package org.cocktail.papaye.server.metier.jefy_paye;

/**
 * Individu titulaire du contrat.
 */
public class EOIndividu {

	private final String identite;

	public EOIndividu(String identite) {
		this.identite = identite;
	}

	public String identite() {
		return identite;
	}

}
