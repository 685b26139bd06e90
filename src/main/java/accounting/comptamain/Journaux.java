/*
 * An accounting journal; its text is its id, stored as ID_JOURNAUX on every bank statement line.
 */
package accounting.comptamain;

public class Journaux {
	String ID_JOURNAUX;

	public Journaux(String ID_JOURNAUX) {
		this.ID_JOURNAUX = ID_JOURNAUX;
	}

	@Override
	public String toString() {
		return ID_JOURNAUX;
	}
}
