/*
 * The bank statement tables on MariaDB (see schema.sql). One connection, opened from the system
 * property bank.db.url, which defaults to the database "bank" of this machine's MariaDB.
 */
package accounting.bank;

import accounting.comptaalerte.Tiers;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedList;

public class BankDb {
	static final String URL = System.getProperty("bank.db.url",
			"jdbc:mariadb://localhost:3306/bank?user=bank&password=bank");

	Connection conn;

	public BankDb() throws SQLException {
		conn = DriverManager.getConnection(URL);
	}

	/**
	 * The id of the next statement batch: the highest stored id + 1, or 1 on an empty table.
	 */
	public int getMaxId() {
		try (PreparedStatement ps = conn
				.prepareStatement("SELECT COALESCE(MAX(ID_BANK_STATEMENT), 0) + 1 FROM BANK_STATEMENT");
				ResultSet rs = ps.executeQuery()) {
			rs.next();
			return rs.getInt(1);
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The tiers whose financial reference (phone number or transaction reference) is ref, or null.
	 */
	public Tiers getTiersFINANCE(String ref) {
		try (PreparedStatement ps = conn
				.prepareStatement("SELECT NUM_TIERS, DESIGNATION, NUM_COMPTE FROM TIERS WHERE FINANCE = ?")) {
			ps.setString(1, ref);
			try (ResultSet rs = ps.executeQuery()) {
				return rs.next() ? new Tiers(rs.getString(1), rs.getString(2), rs.getString(3)) : null;
			}
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	public void insertBankStatement(LinkedList<BankStatement> list) {
		try (PreparedStatement ps = conn.prepareStatement("INSERT INTO BANK_STATEMENT (ID_BANK_STATEMENT, "
				+ "ID_JOURNAUX, NUM_TIERS, NOM_TIERS, DATE_OPERATION, HEURE, COMPTE_DEBIT, COMPTE_CREDIT, LIBELLE, "
				+ "NOM_UTILISATEUR, DEVISE, DETECTED, COMPTABILISE, MONTANT_DEBIT, MONTANT_CREDIT, STATUS) "
				+ "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)")) {
			for (BankStatement b : list) {
				ps.setInt(1, b.ID_BANK_STATEMENT);
				ps.setString(2, b.ID_JOURNAUX);
				ps.setString(3, b.NUM_TIERS);
				ps.setString(4, b.NOM_TIERS);
				ps.setString(5, b.DATE_OPERATION);
				ps.setString(6, b.HEURE);
				ps.setString(7, b.COMPTE_DEBIT);
				ps.setString(8, b.COMPTE_CREDIT);
				ps.setString(9, b.LIBELLE);
				ps.setString(10, b.NOM_UTILISATEUR);
				ps.setString(11, b.DEVISE);
				ps.setString(12, b.DETECTED);
				ps.setString(13, b.COMPTABILISE);
				ps.setDouble(14, b.MONTANT_DEBIT);
				ps.setDouble(15, b.MONTANT_CREDIT);
				ps.setInt(16, b.STATUS);
				ps.addBatch();
			}
			ps.executeBatch();
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}
}
