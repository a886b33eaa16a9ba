package org.cocktail.papaye.server.metier.jefy_paye;

import java.math.BigDecimal;

/**
 * Preparation du paiement : la base de securite sociale du mois.
 */
public class EOPayePreparation {

	/**
	 * Null when the payment gives no base; otherwise the value is kept exactly as given.
	 */
	private final BigDecimal payeBssmois;

	public EOPayePreparation(BigDecimal payeBssmois) {
		this.payeBssmois = payeBssmois;
	}

	public BigDecimal payeBssmois() {
		return payeBssmois;
	}

}
