/*
 * Runs the bank import end to end on real Swing windows and the MariaDB database that bank.db.url
 * names. Each test writes statement lines to a temporary file, starts BankMain.main with balancing
 * account 5121 and journal BQ, clicks one tile of the Bank Choice window, disposes the format
 * dialog it opens, then compares the main window's table with the stored BANK_STATEMENT rows.
 * TIERS is reseeded before every test so that each sample line's phone number or reference finds a
 * known tier.
 */
package accounting.bank;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * Each test starts the program through BankMain.main on a statement file, clicks a tile of the Bank
 * Choice window, closes its format dialog, and reads the main window's table and BANK_STATEMENT.
 * It empties BANK_STATEMENT and TIERS of the database that bank.db.url names.
 */
class BaChoiceTest {
	/**
	 * BankMain.main takes the user from this same property, so every expected row carries it as
	 * NOM_UTILISATEUR.
	 */
	static final String USER = System.getProperty("user.name");

	@TempDir
	Path dir;
	Connection conn;

	@BeforeEach
	void emptyTables() throws Exception {
		// A connection of its own, apart from the one BankDb opens, used for seeding and for
		// reading back.
		conn = DriverManager.getConnection(BankDb.URL);
		// Emptying BANK_STATEMENT makes getMaxId return 1, which is why every expected row starts
		// with ID 1.
		sql("DELETE FROM BANK_STATEMENT");
		sql("DELETE FROM TIERS");
		// The values are positional; the fourth of each tuple is the reference getTiersFINANCE
		// matches, so 250788111222 yields T1, Alice, account 4111.
		sql("INSERT INTO TIERS VALUES ('T1', 'Alice', '4111', '250788111222'), ('T2', 'Bob', '4222', '250788333444'),"
				+ " ('T3', 'Carol', '4333', 'REF1'), ('T4', 'Dan', '4444', 'REF2'), ('T5', 'Eve', '4555', 'CHQ9')");
	}

	@AfterEach
	void closeWindows() throws Exception {
		// Disposing every window on the event thread makes the next start and the static
		// BankMain.baka refer to that test's windows only.
		SwingUtilities.invokeAndWait(() -> Arrays.stream(Window.getWindows()).forEach(Window::dispose));
		conn.close();
	}

	void sql(String s) throws Exception {
		try (Statement st = conn.createStatement()) {
			st.execute(s);
		}
	}

	/** Starts the program on these lines and returns its Bank Choice window. */
	BaChoice start(String... lines) throws Exception {
		Path file = dir.resolve("statement.csv");
		Files.write(file, List.of(lines));
		BankMain.main(new String[] { file.toString(), "5121", "BQ" });
		// main only queues the window creation; this empty task returns once that queued task has
		// run.
		SwingUtilities.invokeAndWait(() -> {
		});
		// Window.getWindows still lists disposed windows, so the isShowing filter is needed.
		return (BaChoice) Arrays.stream(Window.getWindows()).filter(w -> w instanceof BaChoice && w.isShowing())
				.findFirst().orElseThrow();
	}

	/** Clicks the tile, closes the format dialog and waits for the import to end. */
	void click(JButton tile) throws Exception {
		CountDownLatch done = new CountDownLatch(1);
		// The latch falls only when doClick returns, even on an exception, so this thread can look
		// for the dialog meanwhile.
		SwingUtilities.invokeLater(() -> {
			try {
				tile.doClick();
			} finally {
				done.countDown();
			}
		});
		JDialog dialog = null;
		// Polls at most 100 times, 100 ms apart, about ten seconds; if no dialog shows, dialog
		// stays null and the next line throws.
		for (int i = 0; i < 100 && dialog == null; i++) {
			Thread.sleep(100);
			dialog = (JDialog) Arrays.stream(Window.getWindows()).filter(w -> w instanceof JDialog && w.isShowing())
					.findFirst().orElse(null);
		}
		SwingUtilities.invokeLater(dialog::dispose);
		assertTrue(done.await(20, TimeUnit.SECONDS));
	}

	/** The main window's table, one "a|b|c" text a row. */
	List<String> table() throws Exception {
		List<String> rows = new ArrayList<>();
		SwingUtilities.invokeAndWait(() -> {
			// The table model is read on the event thread; model is visible here because both
			// classes share a package.
			for (int r = 0; r < BankMain.baka.model.getRowCount(); r++) {
				StringBuilder row = new StringBuilder();
				for (int c = 0; c < BankMain.baka.model.getColumnCount(); c++) {
					// Joins cells as "1|BQ|060922|..."; a double cell prints as 50000.0.
					row.append(c == 0 ? "" : "|").append(BankMain.baka.model.getValueAt(r, c));
				}
				rows.add(row.toString());
			}
		});
		return rows;
	}

	/** BANK_STATEMENT in the table's columns, then DEVISE, COMPTABILISE, HEURE and STATUS. */
	List<String> stored() throws Exception {
		List<String> rows = new ArrayList<>();
		try (Statement st = conn.createStatement();
				ResultSet rs = st.executeQuery("SELECT ID_BANK_STATEMENT, ID_JOURNAUX, DATE_OPERATION, NUM_TIERS,"
						+ " NOM_TIERS, COMPTE_DEBIT, COMPTE_CREDIT, LIBELLE, NOM_UTILISATEUR, DETECTED, MONTANT_DEBIT,"
						+ " MONTANT_CREDIT, DEVISE, COMPTABILISE, HEURE, STATUS FROM BANK_STATEMENT ORDER BY DATE_OPERATION")) {
			while (rs.next()) {
				StringBuilder row = new StringBuilder();
				// Columns 1 to 12 match the table; 13 to 16 are DEVISE, COMPTABILISE, HEURE and
				// STATUS.
				for (int c = 1; c <= 16; c++) {
					// getObject makes a SQL null print as "null", so the empty slot expected for
					// HEURE means an empty string is stored.
					row.append(c == 1 ? "" : "|").append(rs.getObject(c));
				}
				rows.add(row.toString());
			}
		}
		return rows;
	}

	/** Checks the table, then that the same rows are stored in RWF, not yet posted, status 1. */
	void assertImported(List<String> expected) throws Exception {
		assertEquals(expected, table());
		List<String> inDb = new ArrayList<>();
		// For example "...|YES|0.0|5000.0" becomes "...|YES|0.0|5000.0|RWF|NON||1".
		expected.forEach(r -> inDb.add(r + "|RWF|NON||1"));
		assertEquals(inDb, stored());
	}

	@Test
	void startShowsMainWindowAndSixTiles() throws Exception {
		BaChoice choice = start("1001;9/6/2022;Successful;Deposit;FRI:250788111222/MSISDN;Alice;x;y;1;0;1");
		assertTrue(BankMain.baka.isShowing());
		assertEquals("5121", BankMain.baka.searchCompte.getText());
		assertEquals("Bank Choice", choice.getTitle());
		assertEquals(6, Arrays.stream(choice.getContentPane().getComponents()).filter(c -> c instanceof JButton)
				.count());
	}

	@Test
	void mtnPostsDepositsOnDebitByFromAndPaymentsOnCreditByTo() throws Exception {
		// "9/6/2022 10:15" is read day first and stored as 060922; "50,000" loses its comma to
		// give 50000.0, and "-5,000" gives a 5000.0 credit without its sign.
		BaChoice choice = start(
				"1001;9/6/2022 10:15;Successful;Deposit;FRI:250788111222/MSISDN;Alice;FRI:250788000000/MM;Shop;50,000;0;150,000",
				"1002;10/6/2022;Successful;Payment;FRI:250788000000/MM;Shop;FRI:250788333444/MSISDN;Bob;-5,000;100;145,000");
		click(choice.button1);
		assertImported(List.of(
				"1|BQ|060922|T1|Alice|5121|4111|1001/Successful/Deposit/250788111222/250788000000|" + USER
						+ "|YES|50000.0|0.0",
				"1|BQ|061022|T2|Bob|4222|5121|1002/Successful/Payment/250788000000/250788333444|" + USER
						+ "|YES|0.0|5000.0"));
	}

	@Test
	void mtnShortLineIsSkippedWhileTheOthersLoad() throws Exception {
		// The three-field middle line is expected to produce no row, while its neighbours still
		// load.
		BaChoice choice = start("1001;9/6/2022;Successful;Deposit;FRI:250788111222/MSISDN;Alice;x;y;50,000;0;1",
				"1002;9/6/2022;Successful", "1003;10/6/2022;Successful;Payment;x;y;FRI:250788333444/MSISDN;Bob;-700;0;1");
		click(choice.button1);
		assertImported(List.of("1|BQ|060922|T1|Alice|5121|4111|1001/Successful/Deposit/250788111222/x|" + USER
				+ "|YES|50000.0|0.0", "1|BQ|061022|T2|Bob|4222|5121|1003/Successful/Payment/x/250788333444|" + USER
						+ "|YES|0.0|700.0"));
	}

	@ParameterizedTest
	@ValueSource(strings = { "button2", "button4", "button5", "button6" })
	void fiveColumnTilesMatchTiersById(String tile) throws Exception {
		// An amount in the fourth field is expected as a debit to 5121, one in the fifth as a
		// credit; the ISO date and the trailing columns are both accepted.
		BaChoice choice = start("2022-06-01;Salary in;REF1;50,000;;8,317,015; ", "2/6/2022;Rent out;REF2;;1,500");
		click((JButton) BaChoice.class.getDeclaredField(tile).get(choice));
		assertImported(List.of("1|BQ|060122|T3|Carol|5121|4333|REF1/Salary in|" + USER + "|YES|50000.0|0.0",
				"1|BQ|060222|T4|Dan|4444|5121|REF2/Rent out|" + USER + "|YES|0.0|1500.0"));
	}

	@Test
	void cogebanqueMatchesMoneyInByIdAndMoneyOutByOp() throws Exception {
		// Money out in the tenth field matches by the fifth field CHQ9, money in in the ninth
		// field by the sixth field REF1; the first date gives DATE_OPERATION.
		BaChoice choice = start("10/06/2022;09/06/2022;;Remera;CHQ9;010540;REM CHQ 5957688 FUEL PYT;;;300,000;;;;885,041; ",
				"11/06/2022;11/06/2022;;Remera;152;REF1;Deposit;;20,000;;;;;905,041");
		click(choice.button3);
		assertImported(List.of(
				"1|BQ|061022|T5|Eve|4555|5121|CHQ9/010540/Remera/REM CHQ 5957688 FUEL PYT|" + USER + "|YES|0.0|300000.0",
				"1|BQ|061122|T3|Carol|5121|4333|152/REF1/Remera/Deposit|" + USER + "|YES|20000.0|0.0"));
	}

	@Test
	void unmatchedTiersStaysUndetectedAndBadLineIsSkipped() throws Exception {
		// "June 2022" cannot be read as a date, so that line is expected to be dropped; NOBODY
		// matches no tier, so the row keeps the NUM_TIERS and NOM_TIERS placeholders, an empty
		// debit account and DETECTED NON.
		BaChoice choice = start("1/6/2022;Salary in;REF1;50,000;;8,317,015", "June 2022;Bad date;REF1;10;",
				"3/6/2022;Unknown;NOBODY;;700");
		click(choice.button2);
		assertImported(List.of("1|BQ|060122|T3|Carol|5121|4333|REF1/Salary in|" + USER + "|YES|50000.0|0.0",
				"1|BQ|060322|NUM_TIERS|NOM_TIERS||5121|NOBODY/Unknown|" + USER + "|NON|0.0|700.0"));
	}

	@Test
	void closingTheChooserLeavesTheMainWindowOpen() throws Exception {
		BaChoice choice = start("1/6/2022;Salary in;REF1;50,000;;8,317,015");
		SwingUtilities.invokeAndWait(
				() -> choice.dispatchEvent(new WindowEvent(choice, WindowEvent.WINDOW_CLOSING)));
		assertFalse(choice.isDisplayable());
		assertTrue(BankMain.baka.isShowing());
	}

	@Test
	void maxIdIsOneOnEmptyTableThenHighestPlusOne() throws Exception {
		// Runs against the table left empty by emptyTables, with no import started.
		BankDb db = new BankDb();
		assertEquals(1, db.getMaxId());
		// Only the id column is given; IDs 4 and 7 make the next one 8.
		sql("INSERT INTO BANK_STATEMENT (ID_BANK_STATEMENT) VALUES (4), (7)");
		assertEquals(8, db.getMaxId());
		assertNull(db.getTiersFINANCE("NOBODY"));
	}
}
