package cz.dorrador.Annelids;

import java.util.Date;

/**
 * Describes the saved game: when it was saved.
 */
public class SnapshotInfo {
	public final Date date;

	public SnapshotInfo(Date date) {
		this.date = date;
	}
}
