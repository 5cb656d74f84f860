// Stand-in for Bukkit 1.12's ShapedRecipe: a key, a result, a shape and its ingredients (no crafting here).
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

/**
 * Records a shape and ingredients only for printing; setIngredient accepts a key absent from the
 * shape, where Bukkit throws.
 */
public class ShapedRecipe {
	private final NamespacedKey key;
	private final ItemStack result;
	private String[] shape;
	private final HashMap<Character, Material> ingredients = new HashMap<Character, Material>();

	public ShapedRecipe(NamespacedKey key, ItemStack result) {
		this.key = key;
		this.result = result;
	}

	public ShapedRecipe shape(String... shape) {
		this.shape = shape;
		return this;
	}

	public ShapedRecipe setIngredient(char key, Material ingredient) {
		ingredients.put(key, ingredient);
		return this;
	}

	public ItemStack getResult() {
		return result.clone();
	}

	public String[] getShape() {
		return shape.clone();
	}

	@Override
	public String toString() {
		return key + " " + Arrays.toString(shape) + " " + ingredients;
	}
}
