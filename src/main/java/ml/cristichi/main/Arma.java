/*
 * Base weapon holding an id, a name and a crafting recipe, with an abstract handler for entity
 * damage events; ordering and equality both go by id alone.
 */
package ml.cristichi.main;

import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ShapedRecipe;

public abstract class Arma implements Comparable<Arma> {

	private int id;
	private String nombre;
	private ShapedRecipe receta;

	public abstract void accion(EntityDamageByEntityEvent evento);

	public Arma(int id, String nombre, ShapedRecipe receta) {
		this.id = id;
		this.setNombre(nombre);
		this.receta = receta;
	}

	public ShapedRecipe getReceta() {
		return receta;
	}
	
	public void setReceta(ShapedRecipe receta) {
		this.receta = receta;
	}

	public int getId() {
		return id;
	}

	@Override
	public int compareTo(Arma otra) {
		// Compares ids directly instead of subtracting, so extreme ids cannot overflow; for
		// example, ids 3 and 7 give -1.
		if (this.id > otra.id)
			return 1;
		else if (this.id < otra.id)
			return -1;
		else
			return 0;
	}

	public boolean equals(Arma otra) {
		if (this.id == otra.id)
			return true;
		else
			return false;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
}
