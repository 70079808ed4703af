package cz.dorrador.Annelids;

/**
 * A game found by the network scan. addr is an IPv4 address stored low byte first.
 */
public class DiscoveredGame {
	public String gameName;
	public int addr;
	public int gameVersion;
	public boolean compatible;
	public String[] presentWorms;
	public int openSlots;

	public DiscoveredGame(String gameName, int addr, int gameVersion, boolean compatible,
			String[] presentWorms, int openSlots) {
		this.gameName = gameName;
		this.addr = addr;
		this.gameVersion = gameVersion;
		this.compatible = compatible;
		this.presentWorms = presentWorms;
		this.openSlots = openSlots;
	}
}
