/*
 * An account of the chart of accounts, known by its number.
 */
package accounting.comptamain;

public class Compte {
	public String numCompte;

	public Compte(String numCompte) {
		this.numCompte = numCompte;
	}
}
