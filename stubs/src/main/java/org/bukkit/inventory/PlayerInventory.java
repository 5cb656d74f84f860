// Stand-in for Bukkit 1.12's PlayerInventory: 36 slots and the one held.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {
	private int heldItemSlot;

	public PlayerInventory() {
		super(36, "Inventory");
	}

	public void setHeldItemSlot(int slot) {
		heldItemSlot = slot;
	}

	public ItemStack getItemInMainHand() {
		ItemStack mano = getItem(heldItemSlot);
		return mano == null ? new ItemStack(Material.AIR) : mano;
	}
}
