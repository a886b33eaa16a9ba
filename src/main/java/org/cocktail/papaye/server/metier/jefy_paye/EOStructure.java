package org.cocktail.papaye.server.metier.jefy_paye;

/**
 * Structure du contrat : son risque Accident du Travail et les codes de ses taux.
 */
public class EOStructure {

	/**
	 * Only null or non-null matters in the shown test: removing it leaves no cotisation.
	 */
	private final String risqueAccidentTravail;
	private final String tauxAccidentTravail;
	/**
	 * These are names of codes in the editing context, not rates. A null tauxTransport makes
	 * CalculCotisationTransport throw.
	 */
	private final String tauxTransport;

	public EOStructure(String risqueAccidentTravail, String tauxAccidentTravail, String tauxTransport) {
		this.risqueAccidentTravail = risqueAccidentTravail;
		this.tauxAccidentTravail = tauxAccidentTravail;
		this.tauxTransport = tauxTransport;
	}

	/** Null quand le contrat ne porte pas de risque Accident du Travail. */
	public String risqueAccidentTravail() {
		return risqueAccidentTravail;
	}

	/** Le code du taux Accident du Travail. */
	public String tauxAccidentTravail() {
		return tauxAccidentTravail;
	}

	/** Le code du taux de transport. */
	public String tauxTransport() {
		return tauxTransport;
	}

}
