import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSDictionary;
import com.webobjects.foundation.NSMutableDictionary;

import java.io.FileReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.util.Properties;

import org.cocktail.papaye.server.metier.jefy_paye.EOIndividu;
import org.cocktail.papaye.server.metier.jefy_paye.EOPayeCode;
import org.cocktail.papaye.server.metier.jefy_paye.EOPayeContrat;
import org.cocktail.papaye.server.metier.jefy_paye.EOPayePreparation;
import org.cocktail.papaye.server.metier.jefy_paye.EOStructure;
import org.cocktail.papaye.server.modele.jefy_paye.PayeParam;
import org.cocktail.papaye.server.moteur.ModeleCalcul;

/**
 * Fait la part du moteur de paye : lit un paiement dans un fichier de proprietes, charge chaque
 * calcul nomme par son nom, le lance sur ce paiement et affiche ses cotisations.
 * <p>
 * Usage : java -cp target/classes Exemple paiement.properties Classe1 Classe2 ...
 * </p>
 */
public class Exemple {

	public static void main(String[] args) throws Exception {
		Properties proprietes = new Properties();
		// args[0] must name the properties file; with no argument at all this throws before any
		// calculation runs.
		try (Reader lecteur = new FileReader(args[0])) {
			proprietes.load(lecteur);
		}
		NSDictionary paiementAFaire = paiement(proprietes);
		int statut = 0;
		for (int i = 1; i < args.length; i++) {
			try {
				// From args[1] on, each name must be a ModeleCalcul with a public no-argument
				// constructor. A failure prints its message and sets status 1, but the next
				// classes still run.
				ModeleCalcul calcul = (ModeleCalcul) Class.forName(args[i]).getDeclaredConstructor().newInstance();
				NSDictionary resultats = calcul.calculer(paiementAFaire);
				// Lines come out in allKeys order, which follows the dictionary and is not sorted
				// by code.
				NSArray codes = resultats.allKeys();
				for (int k = 0; k < codes.count(); k++) {
					NSDictionary cotisation = (NSDictionary) resultats.objectForKey(codes.objectAtIndex(k));
					System.out.println(args[i] + " " + codes.objectAtIndex(k) + " assiette " + cotisation.objectForKey("assiette")
						+ " montant " + cotisation.objectForKey("montant"));
				}
			} catch (Exception exc) {
				System.out.println(args[i] + " : " + exc.getMessage());
				statut = 1;
			}
		}
		// Exit status is 1 if any class failed, else 0, including when no class is named.
		System.exit(statut);
	}

	/**
	 * Le paiement decrit par les proprietes : chaque cle CODE.taux ou CODE.montant donne un code
	 * et son parametre valide ; les autres cles remplissent la preparation et le contrat.
	 */
	static NSDictionary paiement(Properties proprietes) {
		EOEditingContext ec = new EOEditingContext();
		for (String cle : proprietes.stringPropertyNames()) {
			// Only a key with a dot after its first character is read as a code. Its value must
			// parse as a BigDecimal, or the whole payment fails.
			int point = cle.indexOf('.');
			if (point > 0) {
				EOPayeCode code = new EOPayeCode(cle.substring(0, point));
				BigDecimal valeur = new BigDecimal(proprietes.getProperty(cle));
				boolean taux = cle.endsWith(".taux");
				// Only a key ending in ".taux" gives a rate; any other suffix gives an amount.
				// Every parameter is made valid, and the constructor registers it on its code.
				new PayeParam(code, taux ? valeur : null, taux ? null : valeur, true);
				// Each key makes its own code. "X.taux" and "X.montant" therefore give two codes
				// named X, and the one found first depends on set order.
				ec.insertObject(code);
			}
		}
		String bssmois = proprietes.getProperty("payeBssmois");
		String nbJours = proprietes.getProperty("nbJoursContrat");
		EOStructure structure = new EOStructure(proprietes.getProperty("risqueAccidentTravail"),
			proprietes.getProperty("tauxAccidentTravail"), proprietes.getProperty("tauxTransport"));
		EOPayeContrat contrat = new EOPayeContrat(structure, new EOIndividu(proprietes.getProperty("identite")),
			nbJours == null ? null : Integer.valueOf(nbJours));
		NSMutableDictionary paiementAFaire = new NSMutableDictionary();
		paiementAFaire.setObjectForKey(contrat, ModeleCalcul.CONTRAT);
		paiementAFaire.setObjectForKey(new EOPayePreparation(bssmois == null ? null : new BigDecimal(bssmois)), ModeleCalcul.PREPARATION);
		paiementAFaire.setObjectForKey(ec, ModeleCalcul.EDITING_CONTEXT);
		return paiementAFaire;
	}

}
