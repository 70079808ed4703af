package cz.dorrador.Annelids;

/**
 * A weapon of the engine's table. Weapons that are not selectable are the hidden ones.
 */
public class WeaponType {
	private final int id;
	private final String name;
	private final String description;
	private final boolean selectable;

	public WeaponType(int id, String name, String description, boolean selectable) {
		this.id = id;
		this.name = name;
		this.description = description;
		this.selectable = selectable;
	}

	public int getID() { return id; }
	public String getName() { return name; }
	public String getDescription() { return description; }
	public boolean getSelectable() { return selectable; }
}
