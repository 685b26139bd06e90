/*
 * Shows a window of six statement-format buttons and, on a click, turns the raw statement lines in
 * give into BankStatement records appended to joList2. The constructor only stores the shared
 * list, database, balancing account and journal, then shows the buttons; all parsing happens in
 * actionPerformed. For each line it strips commas, splits on semicolons, and reads the date, label
 * and amounts at positions that depend on the button pressed. It looks up a tiers with
 * db.getTiersFINANCE and posts the amount on equilibre's account, on the debit or the credit side.
 * After parsing it calls BankMain.baka.setData3, and then db.insertBankStatement writes the whole
 * of joList2.
 */
package accounting.bank;

import accounting.comptaalerte.Tiers;
import accounting.comptamain.Compte;
import accounting.comptamain.Journaux;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * The frame is its own ActionListener, so one actionPerformed handles every button and tells them
 * apart by e.getSource().
 */
public class BaChoice extends JFrame implements ActionListener {
	JButton button1, button2, button3, button4, button5, button6;
	JLabel label;
	String bankName;
	JPanel panel = new JPanel();
	JFrame frame = new JFrame();

	/**
	 * Output list, appended to on every click and passed whole to db.insertBankStatement, so any
	 * records it already held are sent again with the new ones.
	 */
	LinkedList<BankStatement> joList2;
	/**
	 * Input lines, one statement row each, read in order; an empty list produces no records.
	 */
	LinkedList<String> give;
	/**
	 * Supplies getMaxId, the tiers lookup getTiersFINANCE, and the final insert.
	 */
	BankDb db;
	/**
	 * Its numCompte is written on the debit side for money in and on the credit side for money
	 * out.
	 */
	Compte equilibre;

	/**
	 * Its toString() text is stored in each new BankStatement.
	 */
	Journaux jour;

	/**
	 * The locals COMPTE_DEBIT and COMPTE_CREDIT in actionPerformed shadow the fields of the same
	 * name, so every parsed line starts with both accounts empty.
	 */
	String ID_JOURNAUX;
	String NUM_TIERS;
	String NOM_TIERS;
	String DATE_OPERATION;
	String HEURE;
	String COMPTE_DEBIT;
	String COMPTE_CREDIT;
	String LIBELLE;
	String NOM_UTILISATEUR;
	String DEVISE;
	String DETECTED;
	String COMPTABILISE;

	/**
	 * The ID_BANK_STATEMENT argument is not kept; actionPerformed asks db.getMaxId() for the id on
	 * each click instead.
	 */
	public BaChoice(LinkedList<String> give, LinkedList<BankStatement> joList2, BankDb db, Compte equilibre,
			int ID_BANK_STATEMENT, Journaux jour) {
		this.joList2 = joList2;
		this.give = give;
		this.db = db;
		this.equilibre = equilibre;
		this.jour = jour;

		setSize(900, 635);

		// Closing this window with the title-bar button closes only this chooser; the main window
		// stays open.
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

		setTitle("Bank Choice");
		// With a null layout, each button appears only at the position and size it is given.
		setLayout(null);

		button1 = new JButton("MTN");
		button1.setBounds(590, 290, 200, 40);
		// setSize after setBounds replaces the 200x40 size, so the buttons form a grid of tiles
		// about 300 pixels square.
		button1.setSize(300, 300);
		button1.setIcon(new ImageIcon(this.getClass().getResource("mtnlogo.png")));
		button1.addActionListener(this);

		button2 = new JButton("BK");
		button2.setBounds(290, 290, 200, 40);
		button2.setSize(300, 300);
		button2.setIcon(new ImageIcon(this.getClass().getResource("Bklogo.jpg")));
		button2.addActionListener(this);

		button3 = new JButton("COGEBANQUE");
		button3.setBounds(0, 290, 100, 40);
		button3.setSize(290, 300);
		button3.setIcon(new ImageIcon(this.getClass().getResource("co.png")));
		button3.addActionListener(this);

		button4 = new JButton("ACCESS BANK");
		// This button gets no setBounds, so it stays at the frame's top-left corner.
		button4.setSize(290, 290);
		button4.setIcon(
				new ImageIcon(this.getClass().getResource("1627380801-45-access-bank-headquarters.jpg")));
		button4.addActionListener(this);

		button5 = new JButton("AIRTEL");
		button5.setBounds(290, 0, 200, 40);
		button5.setSize(300, 290);
		button5.setIcon(new ImageIcon(this.getClass().getResource("airtel-2010-vector-logo.png")));
		button5.addActionListener(this);

		// This button has no text, so its action command, and therefore bankName, is an empty
		// string.
		button6 = new JButton("");
		button6.setBounds(590, 0, 200, 40);
		button6.setSize(300, 290);
		button6.setIcon(new ImageIcon(this.getClass().getResource("gtb.jpg")));
		button6.addActionListener(this);

		label = new JLabel();
		label.setBounds(400, 0, 150, 20);

		add(button1);
		add(button2);
		add(button3);
		add(button4);
		add(button5);
		add(button6);
		add(label);

		setVisible(true);

	}

	/**
	 * Runs once per click, on the Swing event thread; the file parsing and the database insert
	 * therefore block the UI until they finish.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		System.out.println("Coiceeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee:" + e.getActionCommand());
		// The action command is the button's text, which is used only in the dialogs.
		bankName = e.getActionCommand();

		// Read once per click, so every record built from this batch carries the same statement
		// id.
		int ID_BANK_STATEMENT = db.getMaxId();

		System.out.println("Bankkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkknameeeeeee:");

		// Mobile-money format with eleven fields: Id, Date, Status, Type, From, From Name, To, To
		// Name, Amount, Fee, Balance. A signed Amount decides the side.
		if (e.getSource() == button1) {
			// ID;Date;Status;Type;From;From Name;To;To Name;Amount;Fee;Balance

			JOptionPane.showMessageDialog(null,
					" FORMAT " + bankName + " \n Id;Date;Status;Type;From;From Name;To;To Name;Amount;Fee;Balance ",
					"MAKE SURE", JOptionPane.WARNING_MESSAGE);

			// The format dialog is modal and returns before this line, so the chooser closes only
			// after the user has confirmed the expected layout.
			dispose();
			for (int i = 0; i < give.size(); i++) {

				System.out.println("line " + give.get(i));

				// Every exception is caught per line, as in the other branches, so a bad row, such
				// as a line with fewer than eleven fields, is logged and the remaining rows still
				// load.
				try {
					// Commas are removed before splitting, so "50,000" becomes 50000. split drops
					// trailing empty fields, so sp.length counts only up to the last non-empty
					// column.
					String[] sp = give.get(i).replaceAll(",", "").split(";");// Ida ID,Date,Status,Type,From,From
																				// Name,To,To Name,Amount,Fee,Balance
					String Id = sp[0];
					String Date = sp[1];
					String Status = sp[2];
					String Type = sp[3];
					// Keeps the text before the first slash and drops a "FRI:" prefix, so
					// "FRI:250788/X" yields "250788". That is the key passed to the tiers lookup.
					String From = sp[4].split("/")[0].replace("FRI:", "");
					String From_Name = sp[5];
					String To = sp[6].split("/")[0].replace("FRI:", "");
					String To_Name = sp[7];

					// Amount, Fee and Balance must all parse, or the line is skipped in the catch.
					// Fee and Balance are parsed but not stored.
					double Amount = Double.parseDouble(sp[8]);
					double Fee = Double.parseDouble(sp[9]);
					double Balance = Double.parseDouble(sp[10]);

					double mtDebit = 0, mtCredit = 0;

					//Id;Date;Status;Type;From;From Name;To;To Name;Amount;Fee;Balance
					String libele = Id + "/" + Status + "/" + Type + "/" + From + "/" + To;
					
					String COMPTE_DEBIT = "";
					String COMPTE_CREDIT = "";
					Tiers tier;

					// A positive Amount is money in: the counterpart is From and the amount goes
					// to debit. Otherwise the counterpart is To and the sign is flipped, so -5000
					// becomes mtCredit 5000.
					if (Amount > 0) {// Deposit => Debit Amount => From to my account
						tier = db.getTiersFINANCE(From);
						mtDebit = Amount;
						COMPTE_DEBIT = equilibre.numCompte;
					} else {// Withdraw or a Payment => Credit Amount => To to another account
						tier = db.getTiersFINANCE(To);
						mtCredit = -1 * Amount;
						COMPTE_CREDIT = equilibre.numCompte;
					}
					
					System.out.println(tier + " | sp.length" + sp.length);

					// A line of exactly three fields is merged into the previous record. Its label
					// is appended and its tiers, if found, overwrites that record's tiers. getLast
					// throws NoSuchElementException when joList2 is empty.
					if (sp.length == 3) {// appending the description tin the list
						BankStatement last = joList2.getLast();
						last.LIBELLE = last.LIBELLE + " " + libele;

						if (tier != null) {
							joList2.getLast().NUM_TIERS = tier.numTiers;
							joList2.getLast().NOM_TIERS = tier.designation;

							joList2.getLast().setEmptyAccount(tier.numCompte);

							joList2.getLast().DETECTED = "YES";

						}

					} else {
						// The date is read as day/month/year, separated by slashes.
						String[] date = Date.split("/");
						
						
						
						int mm = Integer.parseInt( date[1]);
						// Padding tests the numeric value, so a single digit gets a leading zero:
						// "9/6/2022" gives day "09" and month "06".
						if (mm<10 ) {
							date[1] = "0" + mm;
						}
						int dd = Integer.parseInt( date[0]);
						if (dd<10 ) {
							date[0] = "0" + dd;
						}
						// Builds MMDDYY from month, day and the year's last two digits; "9/6/2022"
						// becomes "060922". The year must have at least four characters, or
						// substring throws.
						String date2 = date[1] + date[0] + date[2].substring(2, 4);
						
						System.out.println(libele + "  libele dates " + date2);
						System.out.println(BankMain.umukozi + "orrrrrr" + jour);

						// The literal texts "NUM_TIERS" and "NOM_TIERS" are passed to the
						// constructor; the block below overwrites NUM_TIERS and NOM_TIERS when a
						// tiers is found.
						BankStatement bk = new BankStatement(ID_BANK_STATEMENT, jour.toString(), "NUM_TIERS",
								"NOM_TIERS", date2, "", COMPTE_DEBIT, COMPTE_CREDIT, libele,
								BankMain.umukozi.NAMES_ACCOUNT, "RWF", "NON", "NON", mtDebit, mtCredit, 1);

						// When a tiers matches, its number, name and account number are copied
						// onto the record, and DETECTED is set to "YES".
						if (tier != null) {
							bk.NUM_TIERS = tier.numTiers;
							bk.NOM_TIERS = tier.designation;

							bk.setEmptyAccount(tier.numCompte);

							bk.DETECTED = "YES";
						}

						joList2.add(bk);
					}
				} catch (Exception n) {
					System.err.println(" not a number " + n);
				}
			}

			// Called only after every line has been added to joList2, so whatever it reads sees
			// the new records.
			BankMain.baka.setData3();
		} else 

		if (e.getSource() == button2) {
			// BK
			// Capture of strings:
			// Capture data according to this analogy:
			// Transaction date: The date the transaction occurred.
			// Narration: A detailed description of the transaction.
			// Transaction ID: Reference number for the transaction.;VALUE: Amount CR/DR
			// THE LASY ONE IS A STORAGE VALUE
			JOptionPane.showMessageDialog(null,
					" FORMAT " + bankName
							+ " \n 2022-06-01;IB Account transfer / SAMPLECO MONTHLY SUBSCRIPTION MAY 2 ;FT22152HYP9N;50,000;;8,317,015; ",
					"MAKE SURE", JOptionPane.WARNING_MESSAGE);

			dispose();
			for (int i = 0; i < give.size(); i++) {
				System.out.println("line " + give.get(i));

				try {
					// Five-column layout: date, narration, transaction id, then the debit and
					// credit amounts.
					String[] sp = give.get(i).replaceAll(",", "").split(";");
					String date1 = sp[0];
					String To_Name = sp[1];
					String Id = sp[2];
					double mtDebit = 0, mtCredit = 0;

					String debit = sp[3].replaceAll(",", "");
					String credit = sp[4].replaceAll(",", "");

					// Empty amount columns fail isDouble and leave the amount at 0 instead of
					// throwing. A row with only a credit therefore has mtDebit 0.
					if (isDouble(debit)) {
						mtDebit = Double.parseDouble(debit);
					}

					if (isDouble(credit)) {
						mtCredit = Double.parseDouble(credit);
					}

					String libele = Id + "/" + To_Name;

					String COMPTE_DEBIT = "";
					String COMPTE_CREDIT = "";
					Tiers tier;

					// In this layout the transaction id is the tiers key on both sides; only the
					// side that receives equilibre's account changes. A zero debit counts as money
					// out.
					if (mtDebit > 0) {// Deposit
						tier = db.getTiersFINANCE(Id);
						COMPTE_DEBIT = equilibre.numCompte;
					} else {// Withdraw
						tier = db.getTiersFINANCE(Id);
						COMPTE_CREDIT = equilibre.numCompte;
					}

					System.out.println(tier + " | sp.length" + sp.length);

					// Lines with fewer than five fields already threw at sp[3] or sp[4] and were
					// caught, so this merge runs only when the earlier reads succeed.
					if (sp.length == 3) {// appending the description the list
						BankStatement last = joList2.getLast();
						last.LIBELLE = last.LIBELLE + " " + libele;

						if (tier != null) {
							joList2.getLast().NUM_TIERS = tier.numTiers;
							joList2.getLast().NOM_TIERS = tier.designation;

							joList2.getLast().setEmptyAccount(tier.numCompte);

							joList2.getLast().DETECTED = "YES";

						}

					} else {

						// Takes a day/month/year date or the dialog's year-month-day one. Any other
						// date leaves date[1] missing; the exception is caught and the line is skipped.
						String[] date = splitDate(date1);
						int mm = Integer.parseInt( date[1]);
						if (mm<10 ) {
							date[1] = "0" + mm;
						}
						int dd = Integer.parseInt( date[0]);
						if (dd<10 ) {
							date[0] = "0" + dd;
						}
						String date2 = date[1] + date[0] + date[2].substring(2, 4);
						System.out.println(libele + "  libele dates " + date2);

						BankStatement bk = new BankStatement(ID_BANK_STATEMENT, jour.toString(), "NUM_TIERS",
								"NOM_TIERS", date2, "", COMPTE_DEBIT, COMPTE_CREDIT, libele,
								BankMain.umukozi.NAMES_ACCOUNT, "RWF", "NON", "NON", mtDebit, mtCredit, 1);

						if (tier != null) {
							bk.NUM_TIERS = tier.numTiers;
							bk.NOM_TIERS = tier.designation;

							bk.setEmptyAccount(tier.numCompte);

							bk.DETECTED = "YES";
						}

						joList2.add(bk);
					}
				} catch (Exception n) {
					// Every exception is caught per line in this branch, so a bad row is logged
					// and the remaining rows still load.
					n.printStackTrace();
					System.err.println(" not a number " + n);
				}

			}
		
			BankMain.baka.setData3();
		
		}else 
			if (e.getSource() == button6) {

				// Same five-column parsing as the BK branch: the same field positions, the tiers
				// looked up by transaction id, and the same date handling.
				JOptionPane.showMessageDialog(null,
						" FORMAT " + bankName
								+ " \n 2022-06-01;IB Account transfer / SAMPLECO MONTHLY SUBSCRIPTION MAY 2 ;FT22152HYP9N;50,000;;8,317,015; ",
						"MAKE SURE", JOptionPane.WARNING_MESSAGE);
	
				dispose();
				for (int i = 0; i < give.size(); i++) {
					System.out.println("line " + give.get(i));
	
					try {
						String[] sp = give.get(i).replaceAll(",", "").split(";");
	
						String date1 = sp[0];
						String To_Name = sp[1];
						String Id = sp[2];
	
						double mtDebit = 0, mtCredit = 0;
						String debit = sp[3].replaceAll(",", "");
						String credit = sp[4].replaceAll(",", "");
	
						if (isDouble(debit)) {
							mtDebit = Double.parseDouble(debit);
						}
	
						if (isDouble(credit)) {
							mtCredit = Double.parseDouble(credit);
						}
	
						String libele = Id + "/" + To_Name;
	
						String COMPTE_DEBIT = "";
						String COMPTE_CREDIT = "";
						Tiers tier;
	
						if (mtDebit > 0) {// Deposit
							tier = db.getTiersFINANCE(Id);
							COMPTE_DEBIT = equilibre.numCompte;
						} else {// Withdraw
							tier = db.getTiersFINANCE(Id);
							COMPTE_CREDIT = equilibre.numCompte;
						}
						System.out.println(tier + " | sp.length" + sp.length);
	
						if (sp.length == 3) {// appending the description the list
							BankStatement last = joList2.getLast();
							last.LIBELLE = last.LIBELLE + " " + libele;
	
							if (tier != null) {
								joList2.getLast().NUM_TIERS = tier.numTiers;
								joList2.getLast().NOM_TIERS = tier.designation;
	
								joList2.getLast().setEmptyAccount(tier.numCompte);
	
								joList2.getLast().DETECTED = "YES";
	
							}
	
						} else {
	
							String[] date = splitDate(date1);
							int mm = Integer.parseInt( date[1]);
							if (mm<10 ) {
								date[1] = "0" + mm;
							}
							int dd = Integer.parseInt( date[0]);
							if (dd<10 ) {
								date[0] = "0" + dd;
							}
							String date2 = date[1] + date[0] + date[2].substring(2, 4);
	
							System.out.println(libele + "  libele dates " + date2);
	
							BankStatement bk = new BankStatement(ID_BANK_STATEMENT, jour.toString(), "NUM_TIERS",
									"NOM_TIERS", date2, "", COMPTE_DEBIT, COMPTE_CREDIT, libele,
									BankMain.umukozi.NAMES_ACCOUNT, "RWF", "NON", "NON", mtDebit, mtCredit, 1);
	
							if (tier != null) {
								bk.NUM_TIERS = tier.numTiers;
								bk.NOM_TIERS = tier.designation;
	
								bk.setEmptyAccount(tier.numCompte);
	
								bk.DETECTED = "YES";
							}
	
							joList2.add(bk);
						}
					} catch (Exception n) {
						n.printStackTrace();
						System.err.println(" not a number " + n);
					}
	
				}
				BankMain.baka.setData3();
	
			}
		else if (e.getSource() == button5) {
			// AIRTEL
			// Capture of strings:
			// Capture data according to this analogy:
			// Transaction date: The date the transaction occurred.
			// Narration: A detailed description of the transaction.
			// Transaction ID: Reference number for the transaction.;VALUE: Amount CR/DR
			// THE LASY ONE IS A STORAGE VALUE
			JOptionPane.showMessageDialog(null,
					" FORMAT " + bankName
							+ " \n 2022-06-01;IB Account transfer / SAMPLECO MONTHLY SUBSCRIPTION MAY 2 ;FT22152HYP9N;50,000;;8,317,015; ",
					"MAKE SURE", JOptionPane.WARNING_MESSAGE);

			dispose();
			for (int i = 0; i < give.size(); i++) {
				System.out.println("line " + give.get(i));

				try {
					// Reuses the BK five-column layout and shows the same example line in its
					// dialog.
					String[] sp = give.get(i).replaceAll(",", "").split(";");

					String date1 = sp[0];
					String To_Name = sp[1];
					String Id = sp[2];
					double mtDebit = 0, mtCredit = 0;

					String debit = sp[3].replaceAll(",", "");
					String credit = sp[4].replaceAll(",", "");

					if (isDouble(debit)) {
						mtDebit = Double.parseDouble(debit);
					}

					if (isDouble(credit)) {
						mtCredit = Double.parseDouble(credit);
					}

					String libele = Id + "/" + To_Name;

					String COMPTE_DEBIT = "";
					String COMPTE_CREDIT = "";
					Tiers tier;

					if (mtDebit > 0) {// Deposit
						tier = db.getTiersFINANCE(Id);
						COMPTE_DEBIT = equilibre.numCompte;
					} else {// Withdraw
						tier = db.getTiersFINANCE(Id);
						COMPTE_CREDIT = equilibre.numCompte;
					}
					System.out.println(tier + " | sp.length" + sp.length);

					if (sp.length == 3) {// appending the description the list
						BankStatement last = joList2.getLast();
						last.LIBELLE = last.LIBELLE + " " + libele;

						if (tier != null) {
							joList2.getLast().NUM_TIERS = tier.numTiers;
							joList2.getLast().NOM_TIERS = tier.designation;

							joList2.getLast().setEmptyAccount(tier.numCompte);

							joList2.getLast().DETECTED = "YES";

						}

					} else {

						String[] date = splitDate(date1);
						int mm = Integer.parseInt( date[1]);
						if (mm<10 ) {
							date[1] = "0" + mm;
						}
						int dd = Integer.parseInt( date[0]);
						if (dd<10 ) {
							date[0] = "0" + dd;
						}
						String date2 = date[1] + date[0] + date[2].substring(2, 4);
						System.out.println(libele + "  libele dates " + date2);

						BankStatement bk = new BankStatement(ID_BANK_STATEMENT, jour.toString(), "NUM_TIERS",
								"NOM_TIERS", date2, "", COMPTE_DEBIT, COMPTE_CREDIT, libele,
								BankMain.umukozi.NAMES_ACCOUNT, "RWF", "NON", "NON", mtDebit, mtCredit, 1);

						if (tier != null) {
							bk.NUM_TIERS = tier.numTiers;
							bk.NOM_TIERS = tier.designation;

							bk.setEmptyAccount(tier.numCompte);

							bk.DETECTED = "YES";
						}

						joList2.add(bk);
					}
				} catch (Exception n) {
					n.printStackTrace();
					System.err.println(" not a number " + n);
				}

			}
			BankMain.baka.setData3();

		}
		
		else if (e.getSource() == button4) {
			// ACCESS BANK
			// Capture of strings:
			// Capture data according to this analogy:
			// Transaction date: The date the transaction occurred.
			// Narration: A detailed description of the transaction.
			// Transaction ID: Reference number for the transaction.;VALUE: Amount CR/DR
			// THE LASY ONE IS A STORAGE VALUE
			JOptionPane.showMessageDialog(null,
					" FORMAT " + bankName
							+ " \n 2022-06-01;IB Account transfer / SAMPLECO MONTHLY SUBSCRIPTION MAY 2 ;FT22152HYP9N;50,000;;8,317,015; ",
					"MAKE SURE", JOptionPane.WARNING_MESSAGE);

			dispose();
			for (int i = 0; i < give.size(); i++) {
				System.out.println("line " + give.get(i));

				try {
					// Same parsing as the BK branch; only the name shown in the dialog differs.
					String[] sp = give.get(i).replaceAll(",", "").split(";");
					String date1 = sp[0];
					String To_Name = sp[1];
					String Id = sp[2];
					double mtDebit = 0, mtCredit = 0;

					String debit = sp[3].replaceAll(",", "");
					String credit = sp[4].replaceAll(",", "");

					if (isDouble(debit)) {
						mtDebit = Double.parseDouble(debit);
					}

					if (isDouble(credit)) {
						mtCredit = Double.parseDouble(credit);
					}

					String libele = Id + "/" + To_Name;

					String COMPTE_DEBIT = "";
					String COMPTE_CREDIT = "";
					Tiers tier;

					if (mtDebit > 0) {// Deposit
						tier = db.getTiersFINANCE(Id);
						COMPTE_DEBIT = equilibre.numCompte;
					} else {// Withdraw
						tier = db.getTiersFINANCE(Id);
						COMPTE_CREDIT = equilibre.numCompte;
					}
					System.out.println(tier + " | sp.length" + sp.length);

					if (sp.length == 3) {// appending the description the list
						BankStatement last = joList2.getLast();
						last.LIBELLE = last.LIBELLE + " " + libele;

						if (tier != null) {
							joList2.getLast().NUM_TIERS = tier.numTiers;
							joList2.getLast().NOM_TIERS = tier.designation;

							joList2.getLast().setEmptyAccount(tier.numCompte);

							joList2.getLast().DETECTED = "YES";

						}

					} else {

						String[] date = splitDate(date1);
						int mm = Integer.parseInt( date[1]);
						if (mm<10 ) {
							date[1] = "0" + mm;
						}
						int dd = Integer.parseInt( date[0]);
						if (dd<10 ) {
							date[0] = "0" + dd;
						}
						String date2 = date[1] + date[0] + date[2].substring(2, 4);
						System.out.println(libele + "  libele dates " + date2);

						BankStatement bk = new BankStatement(ID_BANK_STATEMENT, jour.toString(), "NUM_TIERS",
								"NOM_TIERS", date2, "", COMPTE_DEBIT, COMPTE_CREDIT, libele,
								BankMain.umukozi.NAMES_ACCOUNT, "RWF", "NON", "NON", mtDebit, mtCredit, 1);

						if (tier != null) {
							bk.NUM_TIERS = tier.numTiers;
							bk.NOM_TIERS = tier.designation;

							bk.setEmptyAccount(tier.numCompte);

							bk.DETECTED = "YES";
						}

						joList2.add(bk);
					}
				} catch (Exception n) {
					n.printStackTrace();
					System.err.println(" not a number " + n);
				}

			}
			BankMain.baka.setData3();

		}
		
		else if (e.getSource() == button3) {
			// COGEBANQUE
			JOptionPane.showMessageDialog(null,
					" FORMAT " + bankName
							+ " \n 10/06/2022;09/06/2022;;Remera;151;010540;REM CHQ 5957688 FUEL PYT;;;300,000;;;;885,041; ",
					"MAKE SURE", JOptionPane.WARNING_MESSAGE);

			dispose();
			for (int i = 0; i < give.size(); i++) {

				System.out.println("line " + give.get(i));
				try {
					// COGEBANQUE layout, as the dialog shows it: two dates, an empty field, branch,
					// operation, id, description, two empty fields, debit, credit, three empty
					// fields, balance. Fields are read by position after the comma removal.
					String[] sp = give.get(i).replaceAll(",", "").split(";"); // 10/06/2022;09/06/2022;;Remera;151;010540;REM
																				// CHQ 5957688 FUEL PYT;;;300,000;;;;885,041;

					String date1 = sp[0];
					// Only the first date builds the record's date; this second date is read but
					// not used.
					String date2 = sp[1];
					String branch_name = sp[3];
					String op = sp[4];
					String Id = sp[5];
					String Descrpt = sp[6];

					double Balance, mtDebit = 0, mtCredit = 0;
					String debit = sp[8].replaceAll(",", "");
					String credi = sp[9].replaceAll(",", "");

					// Balance has no isDouble guard, so an empty balance column throws
					// NumberFormatException and the line is skipped.
					Balance = Double.parseDouble(sp[13]);

					if (isDouble(debit)) {
						mtDebit = Double.parseDouble(debit);
					}

					if (isDouble(credi)) {
						mtCredit = Double.parseDouble(credi);
					}

					String libele = op + "/" + Id + "/" + branch_name + "/" + Descrpt;

					String COMPTE_DEBIT = "";
					String COMPTE_CREDIT = "";
					Tiers tier;

					// Money in is matched to a tiers by the id column, and money out by the
					// operation column.
					if (mtDebit > 0) {// Deposit
						tier = db.getTiersFINANCE(Id);
						COMPTE_DEBIT = equilibre.numCompte;
					} else {// Withdraw
						tier = db.getTiersFINANCE(op);
						COMPTE_CREDIT = equilibre.numCompte;
					}
					System.out.println(tier + " | sp.length" + sp.length);

					if (sp.length == 3) {// appending the description the list
						BankStatement last = joList2.getLast();
						last.LIBELLE = last.LIBELLE + " " + libele;

						if (tier != null) {
							joList2.getLast().NUM_TIERS = tier.numTiers;
							joList2.getLast().NOM_TIERS = tier.designation;

							joList2.getLast().setEmptyAccount(tier.numCompte);

							joList2.getLast().DETECTED = "YES";

						}

					} else {

						// For the sample line "10/06/2022", day 10 needs no padding and the year
						// gives "22".
						String[] date = date1.split("/");
						int mm = Integer.parseInt( date[1]);
						if (mm<10 ) {
							date[1] = "0" + mm;
						}
						int dd = Integer.parseInt( date[0]);
						if (dd<10 ) {
							date[0] = "0" + dd;
						}
						String date4 = date[1] + date[0] + date[2].substring(2, 4);
						
						System.out.println(libele + "  libele dates " + date4);

						BankStatement bk = new BankStatement(ID_BANK_STATEMENT, jour.toString(), "NUM_TIERS",
								"NOM_TIERS", date4, "", COMPTE_DEBIT, COMPTE_CREDIT, libele,
								BankMain.umukozi.NAMES_ACCOUNT, "RWF", "NON", "NON", mtDebit, mtCredit, 1);

						if (tier != null) {
							bk.NUM_TIERS = tier.numTiers;
							bk.NOM_TIERS = tier.designation;

							bk.setEmptyAccount(tier.numCompte);

							bk.DETECTED = "YES";
						}

						joList2.add(bk);
					}
				} catch (Exception n) {
					n.printStackTrace();
					System.err.println(" not a number " + n);
				}

			}
			BankMain.baka.setData3();

		} else {
			// Reached only for an event source that is none of the six buttons. The insert below
			// still runs afterwards and writes joList2 as it stands.
			JOptionPane.showConfirmDialog(BankMain.baka.searchCompte, "  NOT TAKEN CARE IN CURRENT VERSION " + bankName);

		}

		//Db insert
		db.insertBankStatement(joList2);

	}

	/**
	 * Splits a d/m/yyyy date into day, month and year; a yyyy-mm-dd date, as the five-column
	 * dialogs show it, is rearranged into that order first.
	 */
	static String[] splitDate(String date) {
		return date.replaceAll("^(\\d{4})-(\\d{1,2})-(\\d{1,2})$", "$3/$2/$1").split("/");
	}

	/**
	 * Returns true exactly when Double.parseDouble accepts the text. An empty string or null makes
	 * it throw, so the result is false and the caller keeps the amount at 0. "50000" returns true.
	 */
	boolean isDouble(String text) {
		try {
			Double.parseDouble(text);
			return true;

		} catch (Exception e) {
			return false;
		}
	}

}
