/*
 * Runs each occasional-trainer contribution calculation the way the engine does: a payment built
 * by Exemple.paiement from key/value pairs, then calculer, whose returned dictionary is checked
 * code by code. Rates are percentages, so an expected amount is base x assiette rate / 100 x rate
 * / 100, rounded to the cent. Failure cases only check that the exception message contains a
 * fragment. Accident and transport cases add the daily limit and flat-base tables.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.foundation.NSDictionary;

import java.math.BigDecimal;
import java.util.Properties;

import org.cocktail.papaye.server.metier.jefy_paye.EOPayeCode;
import org.cocktail.papaye.server.modele.jefy_paye.PayeParam;
import org.cocktail.papaye.server.moteur.ModeleCalcul;
import org.junit.Test;

/**
 * Lance les calculs comme le moteur de paye : calculer sur un paiement, puis resultats().
 */
public class CotisationsFormateurTest {

	/** Limites journalieres REMAXFO1 a 8 et assiettes forfaitaires ASCOTFO1 a 8. */
	private static final String[] TRANCHES = { "REMAXFO1.montant", "40", "REMAXFO2.montant", "60",
		"REMAXFO3.montant", "80", "REMAXFO4.montant", "100", "REMAXFO5.montant", "120", "REMAXFO6.montant", "150",
		"REMAXFO7.montant", "180", "REMAXFO8.montant", "250", "ASCOTFO1.montant", "15", "ASCOTFO2.montant", "30",
		"ASCOTFO3.montant", "45", "ASCOTFO4.montant", "60", "ASCOTFO5.montant", "75", "ASCOTFO6.montant", "90",
		"ASCOTFO7.montant", "105", "ASCOTFO8.montant", "150" };

	private static Properties proprietes(String... clesValeurs) {
		Properties proprietes = new Properties();
		// Pairs consecutive arguments as key then value; an odd count throws
		// ArrayIndexOutOfBoundsException on the last key.
		for (int i = 0; i < clesValeurs.length; i += 2) {
			proprietes.setProperty(clesValeurs[i], clesValeurs[i + 1]);
		}
		return proprietes;
	}

	private static Properties avecTranches(String... clesValeurs) {
		Properties proprietes = proprietes(TRANCHES);
		// The given pairs are put last, so one with the same key as a tranche replaces it.
		proprietes.putAll(proprietes(clesValeurs));
		return proprietes;
	}

	/** 500.00 sur 10 jours : la remuneration moyenne journaliere de 50 tombe dans la tranche 2. */
	private static Properties accidentTravail() {
		// Expected result: the daily mean of 50 is above REMAXFO1 (40) but not REMAXFO2 (60), so
		// ASCOTFO2 gives 30 a day, 300.00 for 10 days, and 300.00 x 100 % x 2 % = 6.00 under
		// TXATFO01.
		return avecTranches("payeBssmois", "500.00", "nbJoursContrat", "10", "risqueAccidentTravail", "O",
			"tauxAccidentTravail", "TXATFO01", "TXATFO01.taux", "2", "ASATRFOP.taux", "100");
	}

	private static void verifier(NSDictionary resultats, String code, String assiette, String montant) {
		NSDictionary cotisation = (NSDictionary) resultats.objectForKey(code);
		// BigDecimal.equals also compares scale and results are set to two decimals, so expected
		// strings must carry two decimals; a missing code fails with a NullPointerException on
		// cotisation.
		assertEquals(code, new BigDecimal(assiette), cotisation.objectForKey("assiette"));
		assertEquals(code, new BigDecimal(montant), cotisation.objectForKey("montant"));
	}

	private static void verifierEchec(ModeleCalcul calcul, NSDictionary paiementAFaire, String message) {
		try {
			calcul.calculer(paiementAFaire);
			// fail throws an AssertionError, which is not an Exception, so it escapes the catch
			// below and reports a calculation that did not fail.
			fail("Pas d'exception pour " + message);
		} catch (Exception exc) {
			assertTrue(exc.getMessage(), exc.getMessage().contains(message));
		}
	}

	@Test
	public void accidentTravailAppliqueLAssietteForfaitaireDeLaTranche() throws Exception {
		NSDictionary resultats = new FormateurOccasionnel_AccidentTravail_Patronale().calculer(Exemple.paiement(accidentTravail()));
		verifier(resultats, "TXATFO01", "300.00", "6.00");
	}

	@Test
	public void accidentTravailSansRisqueNAjouteRienAuPaiementSuivant() throws Exception {
		// One instance serves both payments: calculer replaces the result dictionary, so an empty
		// result shows nothing carries over from the first payment.
		ModeleCalcul calcul = new FormateurOccasionnel_AccidentTravail_Patronale();
		Properties proprietes = accidentTravail();
		calcul.calculer(Exemple.paiement(proprietes));
		// Without this key the structure's risqueAccidentTravail is null, and the calculation is
		// expected to add nothing.
		proprietes.remove("risqueAccidentTravail");
		assertEquals(0, calcul.calculer(Exemple.paiement(proprietes)).allKeys().count());
	}

	@Test
	public void accidentTravailEchoueSansCodeTauxSansJoursOuAvecUnCodeInconnu() {
		Properties sansCode = accidentTravail();
		sansCode.remove("tauxAccidentTravail");
		verifierEchec(new FormateurOccasionnel_AccidentTravail_Patronale(), Exemple.paiement(sansCode), "code taux Accident du travail");
		Properties sansJours = accidentTravail();
		sansJours.remove("nbJoursContrat");
		verifierEchec(new FormateurOccasionnel_AccidentTravail_Patronale(), Exemple.paiement(sansJours), "nombre de jours travailles");
		Properties codeInconnu = accidentTravail();
		// TXATFO99 is never inserted in the editing context, so rechercherCode returns null and
		// parametreAvecTaux throws.
		codeInconnu.setProperty("tauxAccidentTravail", "TXATFO99");
		verifierEchec(new FormateurOccasionnel_AccidentTravail_Patronale(), Exemple.paiement(codeInconnu), "le code TXATFO99 n'est pas defini");
	}

	@Test
	public void chaqueCotisationAjouteSonTauxSurLAssietteReduite() throws Exception {
		Object[][] calculs = { { new FormateurOccas_SolidariteVieillesse_Patronale(), "TXSVFOOP", "ASSVFOOP" },
			{ new FormateurOccasionnel_AllocationFamiliale_Patronale(), "TXALFFOP", "ASALFFOP" },
			{ new FormateurOccasionnel_CRDS(), "TXFOCRDS", "ASFOCRDS" },
			{ new FormateurOccasionnel_CSG(), "TXFONCSG", "ASFONCSG" },
			{ new FormateurOccasionnel_CSG_Deductible(), "TXFODCSG", "ASFODCSG" },
			{ new FormateurOccasionnel_Fnal_NonPlafonnee(), "TXFNFONP", "ASFNFONP" },
			{ new FormateurOccasionnel_Maladie_Patronale(), "TXMAFOOP", "ASMAFOOP" },
			{ new FormateurOccasionnel_Maladie_Salariale(), "TXMALFOS", "ASMALFOS" },
			{ new FormateurOccasionnel_Veuvage_Salariale(), "TXVEUFOS", "ASVEUFOS" },
			{ new FormateurOccasionnel_VieillesseTotale_Patronale(), "TXVTOFOP", "ASVTOFOP" },
			{ new FormateurOccasionnel_VieillesseTotale_Salariale(), "TXVTOFOS", "ASVTOFOS" } };
		// One payment serves every calculation, each reading only its own pair of codes: 2000.00 x
		// 98.25 / 100 = 1965.00, then x 8 / 100 = 157.20.
		Properties proprietes = proprietes("payeBssmois", "2000.00");
		for (Object[] calcul : calculs) {
			proprietes.setProperty(calcul[1] + ".taux", "8");
			proprietes.setProperty(calcul[2] + ".taux", "98.25");
		}
		NSDictionary paiementAFaire = Exemple.paiement(proprietes);
		for (Object[] calcul : calculs) {
			NSDictionary resultats = ((ModeleCalcul) calcul[0]).calculer(paiementAFaire);
			// Exactly one key, although every code of the table is in the context.
			assertEquals(1, resultats.allKeys().count());
			verifier(resultats, (String) calcul[1], "1965.00", "157.20");
		}
	}

	@Test
	public void uneBaseAbsenteOuUnParametreQuiNEstPlusValideFaitEchouerLeCalcul() {
		// No payeBssmois, so the preparation base is null and the base message is expected.
		Properties proprietes = proprietes("TXFONCSG.taux", "8", "ASFONCSG.taux", "98.25");
		verifierEchec(new FormateurOccasionnel_CSG(), Exemple.paiement(proprietes), "la base de l'assiette ASFONCSG");
		NSDictionary paiementAFaire = Exemple.paiement(proprietes("payeBssmois", "2000.00", "ASFONCSG.taux", "98.25"));
		// paiement only builds valid parameters, so a code whose sole parameter is invalid is
		// built and inserted by hand; parametreValide then returns null.
		EOPayeCode code = new EOPayeCode("TXFONCSG");
		new PayeParam(code, new BigDecimal("8"), null, false);
		((EOEditingContext) paiementAFaire.objectForKey(ModeleCalcul.EDITING_CONTEXT)).insertObject(code);
		verifierEchec(new FormateurOccasionnel_CSG(), paiementAFaire, "le parametre associe au TXFONCSG");
	}

	@Test
	public void lesCotisationsPlafonneesPlafonnentLaBase() throws Exception {
		String[][] calculs = { { "FormateurOccasionnel_Fnal_Patronale", "TXFNAFOP", "ASFNAFOP" },
			{ "FormateurOccasionnel_VieillessePlafonnee_Patronale", "TXVPLFOP", "ASVPLFOP" },
			{ "FormateurOccasionnel_VieillessePlafonnee_Salariale", "TXVPLFOS", "ASVPLFOS" } };
		for (String[] calcul : calculs) {
			// Loaded by class name, as Exemple does.
			ModeleCalcul modele = (ModeleCalcul) Class.forName(calcul[0]).getDeclaredConstructor().newInstance();
			Properties proprietes = proprietes(calcul[1] + ".taux", "8", calcul[2] + ".taux", "100",
				"payeBssmois", "5000.00", "PLAFMSSS.montant", "3925.00");
			// 5000.00 is capped to PLAFMSSS 3925.00, x 100 % = 3925.00, x 8 % = 314.00; under the
			// cap, 2000.00 gives 160.00.
			verifier(modele.calculer(Exemple.paiement(proprietes)), calcul[1], "3925.00", "314.00");
			proprietes.setProperty("payeBssmois", "2000.00");
			verifier(modele.calculer(Exemple.paiement(proprietes)), calcul[1], "2000.00", "160.00");
			proprietes.remove("PLAFMSSS.montant");
			// Without the ceiling code, the unknown-code message names PLAFMSSS.
			verifierEchec(modele, Exemple.paiement(proprietes), "PLAFMSSS n'est pas defini");
		}
	}

	@Test
	public void transportAppliqueLePourcentageDuTauxALAssietteForfaitaire() throws Exception {
		// 800.00 sur 4 jours : seule la limite REMAXFO8 depasse la moyenne de 200, ASCOTFO8 donne 600.00.
		Properties proprietes = avecTranches("payeBssmois", "800.00", "nbJoursContrat", "4", "tauxTransport", "TXVTRANS",
			"TXVTRANS.taux", "2", "ASVTRFOP.taux", "100", "TXVTRFOP.taux", "50");
		ModeleCalcul calcul = new FormateurOccasionnel_Transport_Patronale();
		// Expected 6.00 equals 600.00 x 100 % x 2 % x 50 %, the TXVTRFOP rate.
		verifier(calcul.calculer(Exemple.paiement(proprietes)), "TXVTRANS", "600.00", "6.00");
		// 1000.00 sur 4 jours atteint toutes les limites : l'assiette reelle est gardee.
		proprietes.setProperty("payeBssmois", "1000.00");
		// 1000.00 x 100 % x 2 % x 50 % = 10.00.
		verifier(calcul.calculer(Exemple.paiement(proprietes)), "TXVTRANS", "1000.00", "10.00");
	}

}
