/*
 * The start of the bank statement import and its main window. main reads a statement file, shows
 * this window and opens BaChoice on the file's lines; the records BaChoice builds are shown here.
 */
package accounting.bank;

import accounting.comptamain.Compte;
import accounting.comptamain.Journaux;

import java.awt.BorderLayout;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedList;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

public class BankMain extends JFrame {
	/** The main window. */
	public static BankMain baka;
	/** The logged-in user: the system user, as there is no sign-in. */
	public static Umukozi umukozi;

	public static class Umukozi {
		public String NAMES_ACCOUNT;

		public Umukozi(String NAMES_ACCOUNT) {
			this.NAMES_ACCOUNT = NAMES_ACCOUNT;
		}
	}

	/** The balancing account. */
	public JTextField searchCompte;
	LinkedList<BankStatement> joList2;
	DefaultTableModel model = new DefaultTableModel(new String[] { "ID", "JOURNAL", "DATE", "NUM TIERS",
			"NOM TIERS", "DEBIT ACCOUNT", "CREDIT ACCOUNT", "LIBELLE", "USER", "DETECTED", "DEBIT", "CREDIT" }, 0);

	public BankMain(LinkedList<BankStatement> joList2, Compte equilibre) {
		this.joList2 = joList2;
		setTitle("Bank Statement");
		setSize(1200, 600);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		searchCompte = new JTextField(equilibre.numCompte);
		searchCompte.setEditable(false);
		add(searchCompte, BorderLayout.NORTH);
		add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
		setVisible(true);
	}

	/** Refills the table from the list of imported records. */
	public void setData3() {
		model.setRowCount(0);
		for (BankStatement b : joList2) {
			model.addRow(new Object[] { b.ID_BANK_STATEMENT, b.ID_JOURNAUX, b.DATE_OPERATION, b.NUM_TIERS,
					b.NOM_TIERS, b.COMPTE_DEBIT, b.COMPTE_CREDIT, b.LIBELLE, b.NOM_UTILISATEUR, b.DETECTED,
					b.MONTANT_DEBIT, b.MONTANT_CREDIT });
		}
	}

	/**
	 * Arguments: the statement file, the balancing account number, the journal id.
	 */
	public static void main(String[] args) throws Exception {
		BankDb db = new BankDb();
		LinkedList<String> lines = new LinkedList<>(Files.readAllLines(Paths.get(args[0])));
		Compte compte = new Compte(args[1]);
		Journaux journal = new Journaux(args[2]);
		umukozi = new Umukozi(System.getProperty("user.name"));
		LinkedList<BankStatement> records = new LinkedList<>();
		SwingUtilities.invokeLater(() -> {
			baka = new BankMain(records, compte);
			new BaChoice(lines, records, db, compte, db.getMaxId(), journal);
		});
	}
}
