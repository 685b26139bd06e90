/*
 * A third party (customer, supplier, employee) as BankDb.getTiersFINANCE finds it: its number, its
 * name and the account it is posted to.
 */
package accounting.comptaalerte;

public class Tiers {
	public String numTiers;
	public String designation;
	public String numCompte;

	public Tiers(String numTiers, String designation, String numCompte) {
		this.numTiers = numTiers;
		this.designation = designation;
		this.numCompte = numCompte;
	}
}
