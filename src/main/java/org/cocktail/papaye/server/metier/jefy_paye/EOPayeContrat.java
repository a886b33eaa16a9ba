package org.cocktail.papaye.server.metier.jefy_paye;

/**
 * Contrat du formateur : sa structure, l'individu et le nombre de jours travailles.
 */
public class EOPayeContrat {

	private final EOStructure structure;
	private final EOIndividu individu;
	/**
	 * An Integer rather than an int, so an absent day count stays null and callers must test for
	 * it.
	 */
	private final Integer nbJoursContrat;

	public EOPayeContrat(EOStructure structure, EOIndividu individu, Integer nbJoursContrat) {
		this.structure = structure;
		this.individu = individu;
		this.nbJoursContrat = nbJoursContrat;
	}

	public EOStructure structure() {
		return structure;
	}

	public EOIndividu individu() {
		return individu;
	}

	/** Null quand le contrat ne le donne pas. */
	public Integer nbJoursContrat() {
		return nbJoursContrat;
	}

}
