/*
 * One line of a bank or mobile-money statement as BaChoice reads it, in the columns of the
 * BANK_STATEMENT table. Every line of one import carries the same ID_BANK_STATEMENT.
 */
package accounting.bank;

public class BankStatement {
	public int ID_BANK_STATEMENT;
	public String ID_JOURNAUX;
	public String NUM_TIERS;
	public String NOM_TIERS;
	/** MMDDYY. */
	public String DATE_OPERATION;
	public String HEURE;
	public String COMPTE_DEBIT;
	public String COMPTE_CREDIT;
	public String LIBELLE;
	public String NOM_UTILISATEUR;
	public String DEVISE;
	/** "YES" once a tiers is matched to the line, else "NON". */
	public String DETECTED;
	public String COMPTABILISE;
	public double MONTANT_DEBIT;
	public double MONTANT_CREDIT;
	public int STATUS;

	public BankStatement(int ID_BANK_STATEMENT, String ID_JOURNAUX, String NUM_TIERS, String NOM_TIERS,
			String DATE_OPERATION, String HEURE, String COMPTE_DEBIT, String COMPTE_CREDIT, String LIBELLE,
			String NOM_UTILISATEUR, String DEVISE, String DETECTED, String COMPTABILISE, double MONTANT_DEBIT,
			double MONTANT_CREDIT, int STATUS) {
		this.ID_BANK_STATEMENT = ID_BANK_STATEMENT;
		this.ID_JOURNAUX = ID_JOURNAUX;
		this.NUM_TIERS = NUM_TIERS;
		this.NOM_TIERS = NOM_TIERS;
		this.DATE_OPERATION = DATE_OPERATION;
		this.HEURE = HEURE;
		this.COMPTE_DEBIT = COMPTE_DEBIT;
		this.COMPTE_CREDIT = COMPTE_CREDIT;
		this.LIBELLE = LIBELLE;
		this.NOM_UTILISATEUR = NOM_UTILISATEUR;
		this.DEVISE = DEVISE;
		this.DETECTED = DETECTED;
		this.COMPTABILISE = COMPTABILISE;
		this.MONTANT_DEBIT = MONTANT_DEBIT;
		this.MONTANT_CREDIT = MONTANT_CREDIT;
		this.STATUS = STATUS;
	}

	/**
	 * Puts the tiers' account on whichever side the balancing account left empty.
	 */
	public void setEmptyAccount(String numCompte) {
		if (COMPTE_DEBIT.isEmpty()) {
			COMPTE_DEBIT = numCompte;
		} else if (COMPTE_CREDIT.isEmpty()) {
			COMPTE_CREDIT = numCompte;
		}
	}
}
