/*
 * Bow weapon: adds shoot and projectile-hit handlers to the inherited damage handler and accepts
 * only recipes that craft a bow.
 */
package ml.cristichi.main;

import org.bukkit.Material;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.inventory.ShapedRecipe;

public abstract class Arco extends Arma {

	public Arco(int id, String nombre, ShapedRecipe receta) {
		super(id, nombre, receta);

		// The check runs after super stores the recipe, and a non-bow result aborts construction.
		if (!receta.getResult().getType().equals(Material.BOW)) throw new IllegalArgumentException("All Bows must be BOW-types.");
	}
	  
	public abstract void accion(EntityShootBowEvent evento);
	public abstract void accion(ProjectileHitEvent evento);

}
