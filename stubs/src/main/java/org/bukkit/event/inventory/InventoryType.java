// Stand-in for Bukkit 1.12's InventoryType: the one CPWeapons uses.
package org.bukkit.event.inventory;

public enum InventoryType {
	DISPENSER(9);

	private final int defaultSize;

	InventoryType(int defaultSize) {
		this.defaultSize = defaultSize;
	}

	public int getDefaultSize() {
		return defaultSize;
	}
}
