/*
 * Adds custom weapons and bows to a Bukkit server and gives each one its own effects in combat.
 * Each weapon is an item with a name and lore, plus a shaped recipe registered with the server.
 * The event handlers find which weapon is involved by comparing the held item with each recipe's
 * result. onEnable checks for updates, fills the symbol-to-material map used to draw recipes,
 * registers the listener and builds the weapon lists. Every weapon goes into armas, and bows also
 * go into arcos; flechas carries the firing bow from the shot event to the hit event. The command
 * handler serves give, recipes, version, help, submit and update subcommands.
 */
package ml.cristichi.main;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.projectiles.ProjectileSource;

public class CPWeapons extends JavaPlugin implements Listener{
	private final static int CURSE_ID = 297542;// El ID que tiene asignado este plugin en BukkitDev
	Updater updater;
	/**
	 * Set by comprobarActualizacion and forced to false when no version could be read; both update
	 * subcommands read it right after calling that method.
	 */
	boolean descargaDisponible;
	String nombre, version, url;
	Updater.ReleaseType tipo;
	/**
	 * Lookups scan this list in the order addArmas fills it and stop at the first match, so
	 * insertion order decides which entry wins if two results compare equal.
	 */
	ArrayList<Arma> armas = new ArrayList<Arma>();
	ArrayList<Arco> arcos = new ArrayList<Arco>();
	/**
	 * Filled by onArrowShot with a copy of the held bow whose durability is zeroed, and emptied
	 * entry by entry by onArrowHit.
	 */
	HashMap<Entity, ItemStack> flechas = new HashMap<Entity, ItemStack>();// El arco con el que se disparo cada flecha de un arma
	
	private final ChatColor colorNormal = ChatColor.GREEN, colorNormalOscuro = ChatColor.DARK_GREEN;
	private final ChatColor colorCuidado = ChatColor.RED, colorCuidadoOscuro = ChatColor.DARK_RED;
	/**
	 * Green prefix for normal messages; encabezadoCuidado below is the red variant used for errors
	 * and usage hints.
	 */
	private final String encabezado = colorNormalOscuro + "[" + this.getName() + "] " + colorNormal;
	private final String encabezadoCuidado = colorCuidadoOscuro + "[" + this.getName() + "] " + colorCuidado;
	
	/**
	 * Turns recipe shape symbols into the materials drawn in the recipe view; it must use the same
	 * symbols as the setIngredient calls, and any symbol missing here is drawn as air.
	 */
	private HashMap<Character, Material> mapa = new HashMap<Character, Material>(10);
	
	/**
	 * Asks the Updater for the latest release without downloading it, copies its results into the
	 * shared fields, and returns whether an update is available. A null version counts as "no
	 * update".
	 */
	private boolean comprobarActualizacion() {

    	getLogger().info("Checking updates");
    	updater = new Updater(this, CURSE_ID, this.getFile(), Updater.UpdateType.NO_DOWNLOAD, false);
    	descargaDisponible = updater.getResult() == Updater.UpdateResult.UPDATE_AVAILABLE;
    	nombre = updater.getLatestName();
    	version = updater.getVersionPluginVersion();
    	tipo = updater.getLatestType();
    	url = updater.getLatestFileLink();
    	
    	// A null version means the lookup returned nothing, so availability is reset to false even
    	// if the result said otherwise.
    	if (version != null) {
    		if (descargaDisponible)
        		getServer().getConsoleSender().sendMessage(encabezado + "Update available (from v"+getDescription().getVersion()+" to v" + version + "), use /cw update");
        	else
        		getLogger().info("You have the lastest version, enjoy this day!");
    	} else {
    		getServer().getConsoleSender().sendMessage(encabezadoCuidado + "Updater is not working because the project is not synchronized yet, but it will work soon.");
    		descargaDisponible = false;
    	}
		
		return descargaDisponible;
	}
	
    @Override
    public void onEnable(){
    	// The update check runs before the listener is registered and before any weapon or recipe
    	// is created.
    	comprobarActualizacion();
    	// Each weapon's recipe symbols must appear here for /cw recipes to draw that weapon
    	// correctly; symbols are shared across recipes, for example '*' is an eye of ender in both
    	// Dream Stick recipes.
    	mapa.put(' ', Material.AIR); 	mapa.put('/', Material.STICK);
    	mapa.put('r', Material.REDSTONE);	mapa.put('R', Material.REDSTONE_BLOCK);
    	mapa.put('*', Material.EYE_OF_ENDER);	mapa.put('O', Material.ENDER_PEARL);
    	mapa.put('b', Material.BOW);	mapa.put('A', Material.ANVIL);
    	mapa.put('D', Material.RECORD_11);  mapa.put('i', Material.REDSTONE_TORCH_ON);
    	mapa.put('\\', Material.BLAZE_ROD); mapa.put('H', Material.DIAMOND_BARDING);
    	
    	// Registered before addArmas fills the lists; the handlers only read armas and arcos, so
    	// they see the weapons as soon as onEnable returns.
    	getServer().getPluginManager().registerEvents(this, this);
    	addArmas();
        getLogger().info("Enabled");
    }
    
	/**
	 * Contiene la definicion de todas las armas de este plugin.
	 * Para añadir una arma, simplemente hay que seguir el ejemplo de una de ellas y modificarlo.
	 */
	private void addArmas() {
		/* Primera arma (palito levitador) */
		Arma paloLevitador;
		// Every weapon follows the same steps: build the item with name and lore, wrap it in a
		// ShapedRecipe with a key unique to this plugin, register the recipe, then wrap it in an
		// anonymous subclass holding its actions. The name, lore and enchantments become part of
		// the item that the handlers compare against.
		ItemStack itemArma = new ItemStack(Material.STICK);
		ItemMeta meta = itemArma.getItemMeta();
		meta.setDisplayName(ChatColor.DARK_PURPLE+"Dream Stick");
		ArrayList<String> lore = new ArrayList<String>();
		lore.add(ChatColor.YELLOW+"Dreams may let you fly");
		lore.add(ChatColor.AQUA+"Wonderful Weapon from");
		lore.add(ChatColor.AQUA+"Nimbus Weapons");
		meta.setLore(lore);
		itemArma.setItemMeta(meta);
		ShapedRecipe receta = new ShapedRecipe(new NamespacedKey(this, "crisweapons_dream_stick_recipe"), itemArma);
		// @formatter:off
		receta.shape(
				"*",
				"/"
				);
		// @formatter:on
		receta.setIngredient('*', Material.EYE_OF_ENDER);
		receta.setIngredient('/', Material.STICK);
		getServer().addRecipe(receta);
		// Levitation for 90 ticks (4.5 seconds at 20 ticks per second) at amplifier 1. The true
		// flag replaces any levitation the victim already has.
		paloLevitador = new Arma(0,"DreamStick",receta) {
			public void accion(EntityDamageByEntityEvent evento) {
				Entity entidad = evento.getEntity();
				if (entidad instanceof LivingEntity) {
					LivingEntity victima = (LivingEntity) entidad;
					victima.addPotionEffect(new PotionEffect(PotionEffectType.LEVITATION, 90, 1), true);
				}
			}
		};
		armas.add(paloLevitador);
		
		/* Segunda arma (palito levitador OP) */
		itemArma = new ItemStack(Material.STICK);
		meta = itemArma.getItemMeta();
		meta.setDisplayName(ChatColor.DARK_RED + "" + ChatColor.BOLD + "Overpowered" + ChatColor.RESET + ChatColor.DARK_PURPLE + " Dream Stick");
		lore = new ArrayList<String>();
		lore.add(ChatColor.YELLOW+"Never understimate the power of dreams");
		lore.add(ChatColor.AQUA+"Wonderful Weapon from");
		lore.add(ChatColor.AQUA+"Nimbus Weapons");
		meta.setLore(lore);
		itemArma.setItemMeta(meta);
		receta = new ShapedRecipe(new NamespacedKey(this, "crisweapons_overpowered_dream_stick_recipe"), itemArma);
		// @formatter:off
		receta.shape(
				"***",
				"*/*",
				"***"
				);
		// @formatter:on
		receta.setIngredient('*', Material.EYE_OF_ENDER);
		receta.setIngredient('/', Material.STICK);
		getServer().addRecipe(receta);
		// Same action as the plain Dream Stick, but lasts 600 ticks (30 seconds).
		paloLevitador = new Arma(0,"OPDreamStick",receta) {
			public void accion(EntityDamageByEntityEvent evento) {
				Entity entidad = evento.getEntity();
				if (entidad instanceof LivingEntity) {
					LivingEntity victima = (LivingEntity) entidad;
					victima.addPotionEffect(new PotionEffect(PotionEffectType.LEVITATION, 600, 1), true);
				}
			}
		};
		armas.add(paloLevitador);
		
		/* Tercera arma (Ray Bow) */
		Arco rayBow;
		itemArma = new ItemStack(Material.BOW);
		meta = itemArma.getItemMeta();
		meta.setDisplayName(ChatColor.DARK_RED+""+ChatColor.BOLD+"Ray Bow");
		lore = new ArrayList<String>();
		lore.add(ChatColor.DARK_PURPLE+"The Ray Gun will take'em down!");
		lore.add(ChatColor.AQUA+"Wonderful Weapon from");
		lore.add(ChatColor.AQUA+"Nimbus Weapons");
		meta.setLore(lore);
		itemArma.setItemMeta(meta);
		receta = new ShapedRecipe(new NamespacedKey(this, "crisweapons_ray_bow_recipe"), itemArma);
		// @formatter:off
		receta.shape(
				"i", 
				"b",
				"r"
				);
		// @formatter:on
		receta.setIngredient('i', Material.REDSTONE_TORCH_ON);
		receta.setIngredient('b', Material.BOW);
		receta.setIngredient('r', Material.REDSTONE);
		getServer().addRecipe(receta);
		// The melee action casts the damager to Player without a check; onEntityAttack only calls
		// accion when the damager is a Player holding this bow, so the cast holds there.
		rayBow = new Arco(1,"RayBow",receta) {
			public void accion(EntityDamageByEntityEvent evento) {
				Player jugador = (Player) evento.getDamager();
				// Speed at amplifier 5 for 25 ticks, with ambient and particles both off.
				jugador.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 25, 5, false, false), true);
			}
			public void accion(ProjectileHitEvent evento) {
				World mundo = evento.getEntity().getWorld();
				Location donde = evento.getEntity().getLocation();
				// Explosion of power 1.7 at the arrow's position; the two false flags mean no fire
				// and no block damage.
				mundo.createExplosion(donde.getX(), donde.getY(), donde.getZ(), 1.7f, false, false);
			}
			public void accion(EntityShootBowEvent evento) {}	// No hace falta ninguna accion
		};
		// Bows go into both lists: armas for melee, give, help and the recipe list; arcos for the
		// shot and hit handlers.
		armas.add(rayBow);
		arcos.add(rayBow);
		
		/* Cuarta arma (Ray Bow x2 Potter) */
		itemArma = new ItemStack(Material.BOW);
		meta = itemArma.getItemMeta();
		meta.setDisplayName(ChatColor.DARK_RED+""+ChatColor.BOLD+"Ray Bow x2 Potter");
		lore = new ArrayList<String>();
		lore.add(ChatColor.DARK_PURPLE+""+ChatColor.BOLD+"They made a mistake");
		lore.add(ChatColor.AQUA+"Wonderful Weapon from");
		lore.add(ChatColor.AQUA+"Nimbus Weapons");
		meta.setLore(lore);
		meta.setUnbreakable(true);
		// Enchantments are added at each one's maximum level with the level limit enforced; only
		// the infinity, vanishing and other listed enchantments apply, plus unbreakable.
		meta.addEnchant(Enchantment.ARROW_DAMAGE, Enchantment.ARROW_DAMAGE.getMaxLevel(), false);
		meta.addEnchant(Enchantment.ARROW_FIRE, Enchantment.ARROW_FIRE.getMaxLevel(), false);
		meta.addEnchant(Enchantment.ARROW_INFINITE, Enchantment.ARROW_INFINITE.getMaxLevel(), false);
		meta.addEnchant(Enchantment.ARROW_KNOCKBACK, Enchantment.ARROW_KNOCKBACK.getMaxLevel(), false);
		meta.addEnchant(Enchantment.VANISHING_CURSE, Enchantment.VANISHING_CURSE.getMaxLevel(), false);
		itemArma.setItemMeta(meta);
		receta = new ShapedRecipe(new NamespacedKey(this, "crisweapons_ray_bow_x2_recipe"), itemArma);
		// @formatter:off
		receta.shape(
				"RDR",
				"RbR", 
				"RAR"
				);
		// @formatter:on
		receta.setIngredient('D', Material.RECORD_11);
		receta.setIngredient('b', Material.BOW);
		receta.setIngredient('A', Material.ANVIL);
		receta.setIngredient('R', Material.REDSTONE_BLOCK);
		getServer().addRecipe(receta);
		// The arrow glows from the moment it is shot until it hits; it then explodes with power 2,
		// larger than the plain Ray Bow's 1.7.
		rayBow = new Arco(1,"RayBowx2",receta) {
			public void accion(EntityDamageByEntityEvent evento) {
				Player jugador = (Player) evento.getDamager();
				jugador.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 100, 5, false, false), true);
			}
			public void accion(ProjectileHitEvent evento) {
				Entity flecha = evento.getEntity();
				World mundo = flecha.getWorld();
				Location donde = flecha.getLocation();
				mundo.createExplosion(donde.getX(), donde.getY(), donde.getZ(), 2f, false, false);
				flecha.setGlowing(false);
			}
			public void accion(EntityShootBowEvent evento) {
				Entity flecha = evento.getProjectile();
				flecha.setGlowing(true);
			}
		};
		armas.add(rayBow);
		arcos.add(rayBow);
		
		/* Quinta arma (Teleport Bow) */
		Arco tpBow;
		itemArma = new ItemStack(Material.BOW);
		meta = itemArma.getItemMeta();
		meta.setDisplayName(ChatColor.ITALIC+"Teleport Bow");
		lore = new ArrayList<String>();
		lore.add(ChatColor.WHITE+"Teleport yourself!");
		lore.add(ChatColor.AQUA+"Wonderful Weapon from");
		lore.add(ChatColor.AQUA+"Nimbus Weapons");
		meta.setLore(lore);
		itemArma.setItemMeta(meta);
		receta = new ShapedRecipe(new NamespacedKey(this, "crisweapons_teleport_bow_recipe"), itemArma);
		// @formatter:off
		receta.shape(
				"OOO", 
				"ObO",
				"OOO"
				);
		// @formatter:on
		receta.setIngredient('O', Material.ENDER_PEARL);
		receta.setIngredient('b', Material.BOW);
		getServer().addRecipe(receta);
		// Only the hit action does anything: the shooter, if a player, is teleported to where the
		// arrow landed.
		tpBow = new Arco(1,"TPBow",receta) {
			public void accion(EntityDamageByEntityEvent evento) {}
			public void accion(EntityShootBowEvent evento) {}
			public void accion(ProjectileHitEvent evento) {
				ProjectileSource disparador = evento.getEntity().getShooter();
				if (disparador instanceof Player) {
					Entity flecha = evento.getEntity();
					Location donde = flecha.getLocation();
					Player jug = (Player) disparador;
					jug.teleport(donde);
				}
			}
		};
		armas.add(tpBow);
		arcos.add(tpBow);
		
		/* Sexta arma (Main Character's Sword) */
		Arma espada;
		itemArma = new ItemStack(Material.DIAMOND_SWORD);
		meta = itemArma.getItemMeta();
		meta.setDisplayName(ChatColor.WHITE+""+ChatColor.BOLD+"Main Character's Sword");
		lore = new ArrayList<String>();
		lore.add(ChatColor.BLUE+"You are the center of this world,"+ChatColor.DARK_BLUE+" PROVE IT!");
		lore.add(ChatColor.AQUA+"Wonderful Weapon from");
		lore.add(ChatColor.AQUA+"Nimbus Weapons");
		meta.setLore(lore);
		meta.addEnchant(Enchantment.MENDING, Enchantment.MENDING.getMaxLevel(), false);
		// Sharpness is one level above its maximum, so ignoreLevelRestriction must be true; with a
		// maximum of 5 this gives level 6.
		meta.addEnchant(Enchantment.DAMAGE_ALL, Enchantment.DAMAGE_ALL.getMaxLevel()+1, true);
		meta.addEnchant(Enchantment.BINDING_CURSE, Enchantment.BINDING_CURSE.getMaxLevel(), false);
		itemArma.setItemMeta(meta);
		receta = new ShapedRecipe(new NamespacedKey(this, "crisweapons_main_characters_sword_recipe"), itemArma);
		// @formatter:off
		receta.shape(
				"H", 
				"H",
				"\\"
				);
		// @formatter:on
		receta.setIngredient('H', Material.DIAMOND_BARDING);
		receta.setIngredient('\\', Material.BLAZE_ROD);
		getServer().addRecipe(receta);
		espada = new Arma(0, "MainCharactersSword", receta) {
			public void accion(EntityDamageByEntityEvent evento) {
				Entity entidad = evento.getEntity();
				if (entidad instanceof LivingEntity) {
					LivingEntity victima = (LivingEntity) entidad;
					// The victim gets slowness for 50 ticks at amplifier 2. If the attacker is a
					// player, it gets strength and speed for 75 ticks.
					victima.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 50, 2), true);
					Entity atacante = evento.getDamager();
					if (atacante instanceof Player) {
						Player jug = (Player) atacante;
						jug.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 75, 1), true);
						jug.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 75, 3), true);
					}
				}
			}
		};
		armas.add(espada);
	}
    
    @Override
    public void onDisable(){
        getLogger().info("Disabled");
    }

    /**
     * Sirve como bucle que revisa lo que vayan haciendo los jugadores y ejecuta las acciones de las armas segun correspondan.
     * 
     * @param event	El evento que ha causado que se ejecute este metodo, actualmente solo sirve con entidades atacadas por entidades (jugadores, mobs...)
     */
	@EventHandler
	public void onEntityAttack(EntityDamageByEntityEvent event) {
		// Finds the weapon in the attacker's main hand and runs its melee action. Both the held
		// item and each recipe result are cloned and reduced to amount 1 and durability 0, so
		// equals compares only type and meta: name, lore and enchantments must match exactly.
		Entity atacante = event.getDamager();
		// Scans armas, which includes the bows, so hitting with a custom bow in melee also runs
		// that bow's melee action; for example, the Ray Bow gives speed.
		Iterator<Arma> it = armas.iterator();
		
		if (atacante instanceof Player) {
			Player jug = (Player) atacante;
			PlayerInventory inventario = jug.getInventory();
			// Cojo lo que tiene en la mano
			ItemStack mano = inventario.getItemInMainHand().clone();
			// A stack held as 3 becomes 1 here, and the result is also set to 1, so stacked sticks
			// still match.
			mano.setAmount(1);
			// Zeroing durability on both sides keeps a worn sword or bow matching its recipe
			// result.
			mano.setDurability((short) 0);
			boolean encontrado = false;
			Arma arma;
			ItemStack comp;
			// Compruebo con todas las armas
			while (!encontrado && it.hasNext()) {
				arma = it.next();
				// Cojo lo que si hace falta para conseguir el arma
				comp = arma.getReceta().getResult().clone();
				comp.setAmount(1);
				comp.setDurability((short) 0);
				if (mano.equals(comp)) {
					encontrado = true;
					// Si es el arma, ejecuto su accion especifica
					arma.accion(event);
				}
			}
		}
	}

	/**
	 * Sirve como bucle que revisa lo que vayan haciendo los jugadores y ejecuta las acciones de las armas relacionadas a los arcos.
	 * 
	 * @param event	El evento que ha causado que se ejecute este metodo, actualmente solo sirve con un arco disparado por una entidad (jugadores, mobs...)
	 */
	@EventHandler
	public void onArrowShot(EntityShootBowEvent event) {
		// Same matching as onEntityAttack, but over arcos only, and without resetting the amount.
		LivingEntity entity = event.getEntity();
		Iterator<Arco> it = arcos.iterator();

		if (entity instanceof Player) {
			Player jug = (Player) entity;
			PlayerInventory inventario = jug.getInventory();
			// Cojo lo que tiene en la mano
			ItemStack mano = inventario.getItemInMainHand().clone();
			mano.setDurability((short) 0);
			boolean encontrado = false;
			Arco arma;
			ItemStack comp;
			// Compruebo con todas las armas
			while (!encontrado && it.hasNext()) {
				arma = it.next();
				// Cojo lo que si hace falta para conseguir el arma
				comp = arma.getReceta().getResult().clone();
				comp.setDurability((short) 0);
				if (mano.equals(comp)) {
					encontrado = true;
					// The normalized copy of the bow is stored under the arrow entity, so the hit
					// handler can still identify the bow after the player switches items.
					flechas.put(event.getProjectile(), mano);
					// Si es el arma, ejecuto su accion especifica
					arma.accion(event);
				}
			}
		}
	}
	
	/**
	 * Sirve como bucle que revisa lo que vayan tirando los jugadores y ejecuta las acciones de las armas segun correspondan.
	 * 
	 * @param event	El evento que ha causado que se ejecute este metodo, actualmente solo sirve con las flechas lanzadas por los jugadores que pegan a un sitio
	 */
	@EventHandler
	public void onArrowHit(ProjectileHitEvent event) {
		Entity projectil = event.getEntity();

		// Only arrows shot by players are handled; other projectiles and shooters are ignored.
		if (projectil instanceof Arrow) {
			Arrow flecha = (Arrow) projectil;
			ProjectileSource ps = flecha.getShooter();
			if (ps instanceof Player) {
				// The entry is removed when the arrow hits. For an arrow fired from an ordinary
				// bow there is no entry, and remove returns null.
				ItemStack mano = flechas.remove(flecha);// El arco que la disparo, aunque ya no lo tenga en la mano
				Iterator<Arco> it = arcos.iterator();
				boolean encontrado = false;
				Arco arco;
				ItemStack comp;
				while (!encontrado && it.hasNext()) {
					arco = it.next();
					comp = arco.getReceta().getResult().clone();
					comp.setDurability((short) 0);
					// The comparison is written as comp.equals(mano) so that a null mano just
					// fails to match.
					if (comp.equals(mano)) {
						encontrado = true;
						arco.accion(event);
					}
				}
			}
		}
	}
	
	/**
	 * Impide coger objetos de los inventarios de recetas y, al pulsar un arma de la lista de recetas, muestra su receta.
	 * 
	 * @param event	El click en un inventario
	 */
	@EventHandler
	public void onPlayerInvClick(InventoryClickEvent event) {
		HumanEntity jug = event.getWhoClicked();
		// Recipe views have titles ending in "Weapon Recipe"; the list is titled "Weapon Recipes",
		// which ends in "s", so it fails the first test and reaches the equals branch.
		String titulo = event.getInventory().getTitle();
		if (titulo.endsWith("Weapon Recipe")) event.setCancelled(true);	// Para que no se pueda coger el arma
		else if (titulo.equals("Weapon Recipes")) {
			event.setCancelled(true);
			ItemStack clicado = event.getCurrentItem();
			// Clicks on empty slots or on items without a display name are cancelled but do
			// nothing else.
			if (clicado != null && clicado.hasItemMeta() && clicado.getItemMeta().hasDisplayName()) {
				String nombreClicado = clicado.getItemMeta().getDisplayName();
				Iterator<Arma> iterator = armas.iterator();
				boolean encontrado = false;
				Arma arma;
				while(!encontrado && iterator.hasNext()) {
					arma = iterator.next();
					// Weapons are matched by display name alone, so two weapons with the same name
					// would always open the first one's recipe.
					if (arma.getReceta().getResult().getItemMeta().getDisplayName().equals(nombreClicado)) {
						encontrado = true;
						ShapedRecipe recipe = arma.getReceta();
						String[] forma = recipe.getShape();
						// A dispenser inventory gives a 3×3 grid in slots 0–8. The title ends in
						// "Weapon Recipe", so clicks inside it are cancelled by the first branch.
						Inventory inv = Bukkit.createInventory(null, InventoryType.DISPENSER, "\""+recipe.getResult().getItemMeta().getDisplayName()+ChatColor.RESET+"\" Weapon Recipe");
						Material mat;
						for (int j = 0; j < forma.length; j++) {
							for (int k = 0; k < forma[j].length(); k++) {
								mat = mapa.get(forma[j].charAt(k));
								if (mat == null) mat = Material.AIR;
								// Row j, column k maps to slot j*3+k, so narrow shapes sit against
								// the left edge. For example, the Dream Stick shape "*" then "/"
								// puts the eye of ender in slot 0 and the stick in slot 3.
								inv.setItem(j*3+k, new ItemStack(mat));
								
							}
						}
						jug.openInventory(inv);
					}
					
				}
			}
		}
	}

	/**
	 * Comandos relacionados con este plugin
	 * 
	 * @param sender	El que ha lanzado el comando
	 * @param cmd	El comando que ha lanzado
	 * @param label	El alias que ha usado (al /help mostrar el comando, te cuesta reconocerlo -_-)
	 * @param args	Los argumentos (por ejemplo, un /cw version no tiene args, pero un /cw give si (el arma a dar))
	 * @return	Si el comando ha sido bien o no
	 */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Handles the plugin's subcommands and returns true once the label matches the command
		// name or one of its aliases. In that case every branch sends its own message, including
		// usage and permission errors.
		List<String> aliases = cmd.getAliases();
		Arma regalo;
		boolean correcto = false;
		// No argument is treated as "help".
		if (args.length == 0) args = new String[] { "help" };
		// Compruebo si el label usado es uno de los comandos que uso
		for (Iterator<String> it = aliases.iterator(); !correcto && it.hasNext();) {
			// Si el comando es correcto, se anuncia.
			if (label.equalsIgnoreCase(cmd.getName()) || label.equalsIgnoreCase(it.next())) {
				// The first argument is matched case-insensitively; an unknown subcommand reaches
				// default and sends nothing.
				switch (args[0].toLowerCase()) {
				case "give":
					if (sender.isOp()) {
						try {
							Collection<? extends Player> jugs = getServer().getOnlinePlayers();
							Player objetivo = null;
							String nombreArma = args.length > 1 ? args[1] : null;
							// With three arguments, args[1] is an online player's name, matched
							// case-insensitively, and args[2] is the weapon. With two arguments a
							// player sender gives the weapon to itself; anything else prints
							// usage.
							if (args.length == 3) {
								Iterator<? extends  Player> itJugs = jugs.iterator();
								boolean encontrado = false;
								Player player;
								while (!encontrado && itJugs.hasNext()) {
									if ((player = itJugs.next()).getName().equalsIgnoreCase(args[1])) {
										objetivo = player;
										encontrado = true;
									}
								}
								// An unmatched name throws on purpose; the catch below turns it
								// into the "player doesn't exist" message.
								if (!encontrado) throw new NullPointerException();
								nombreArma = args[2];
							} else if (sender instanceof Player) {
								if (args.length == 2) objetivo = (Player) sender;
								else {
									sender.sendMessage(encabezadoCuidado + "Usage: /" + label + " give [player] <weapon>");
									// This break leaves the switch from inside the try, skipping
									// the weapon lookup; correcto is still set true.
									break;
								}
							} else {
								sender.sendMessage(encabezadoCuidado + "Usage: /" + label + " give <player> <weapon>");
								break;
							}

							regalo = null;
							Iterator<Arma> itArmas = armas.iterator();
							boolean encontrado = false;
							Arma esta;
							while (itArmas.hasNext()) {
								// The weapon is found by getNombre, ignoring case; for example,
								// "raybow" finds "RayBow".
								if ((esta = itArmas.next()).getNombre().equalsIgnoreCase(nombreArma)) {
									regalo = esta;
									encontrado = true;
									break;
								}
							}
							if (encontrado) {
								PlayerInventory inv = objetivo.getInventory();
								// addItem returns the items that did not fit, keyed by argument
								// index; an empty map means the weapon was fully added.
								HashMap<Integer, ? extends ItemStack> sobran = inv.addItem(regalo.getReceta().getResult());
								Collection<? extends ItemStack> sobranColl = sobran.values();
								if (sobranColl.size() == 0) {
									String item = regalo.getReceta().getResult().getItemMeta().getDisplayName();
									objetivo.sendMessage(
											encabezado + "You was given " + item + colorNormal + ".");
									sender.sendMessage(encabezadoCuidado + "You gave " + item
											+ colorNormal + " to " + objetivo.getName());
								} else
									sender.sendMessage(encabezadoCuidado
											+ "That player's inventory is full, so the item was not given.");
							} else
								sender.sendMessage(encabezadoCuidado + "That weapon doesn't exist. Use "
										+ ChatColor.GOLD + "/" + label + " help");
						} catch (NullPointerException e) {
							sender.sendMessage(encabezadoCuidado + "That player doesn't exist.");
						}
					} else
						sender.sendMessage(encabezadoCuidado + "You are not allowed to use that command.");
					break;
				case "recipes":
					if (sender instanceof Player) {
						Player jug = (Player) sender;
						// A nine-slot chest lists every weapon's result item; clicking one opens
						// its recipe through onPlayerInvClick.
						Inventory inv = Bukkit.createInventory(null, 9, "Weapon Recipes");
						for (Arma arma : armas) {
							inv.addItem(arma.getReceta().getResult());
						}
						jug.openInventory(inv);
					} else
						sender.sendMessage(encabezadoCuidado + "You have to be a player to use this command.");
					break;
				case "version":
					sender.sendMessage(encabezado + "Version " + this.getDescription().getVersion());
					break;
				case "help":
					sender.sendMessage(encabezado + "Commands:");
					sender.sendMessage(
							ChatColor.GOLD + " /" + label + " version" + colorNormal + ": Shows this plugin's version");
					sender.sendMessage(ChatColor.GOLD + " /" + label + " recipes" + colorNormal
							+ ": Shows how to craft all available weapons.");
					sender.sendMessage(ChatColor.GOLD + " /" + label + " give <weapon>" + colorNormal
							+ ": Gives given weapon to yourself");
					sender.sendMessage(ChatColor.GOLD + " /" + label + " give [player] <weapon>" + colorNormal
							+ ": Gives given weapon to given player");
					sender.sendMessage(
							ChatColor.GOLD + " /" + label + " update" + colorNormal + ": Updates if an update is available (always recommended).");
					sender.sendMessage(ChatColor.GOLD + " /" + label + " submit" + colorNormal
							+ ": Send your ideas for new weapons here.");
					sender.sendMessage(encabezado + "Weapons:");
					for (int i = 0; i < armas.size(); i++) {
						sender.sendMessage(colorNormal + " -" + ChatColor.GOLD + armas.get(i).getNombre());
					}
					break;
				case "submit":
					sender.sendMessage(
							encabezado + "You can submit your weapon ideas here: " + ChatColor.GOLD + ChatColor.ITALIC
									+ "https://projects.example/weapons-plugin");
					sender.sendMessage(encabezado + "Or you can contact me via Twitter: " + ChatColor.AQUA
							+ ChatColor.ITALIC + "https://social.example/plugin-author");
					break;
				// Open to any sender: it reruns the update check and only reports the result.
				case "update?":
					comprobarActualizacion();
					if (descargaDisponible) {
						sender.sendMessage(encabezado + "An update is available! Ask the server owner to update, it is always a good choice.");
					} else
						sender.sendMessage(
								encabezado + "Your version is the lastest! " + this.getDescription().getVersion() + " - " + version);
					break;
				case "update":
					// Only the console or an operator may download. The check runs again first,
					// then a second Updater is created with the DEFAULT type to fetch the file.
					if (sender instanceof ConsoleCommandSender || sender.isOp()) {
						comprobarActualizacion();
						if (descargaDisponible) {
							sender.sendMessage(encabezado + "Updating...");
							updater = new Updater(this, CURSE_ID, this.getFile(), Updater.UpdateType.DEFAULT, true);
							if (updater.getResult() == Updater.UpdateResult.SUCCESS)
								sender.sendMessage(
										encabezado + "Done! Now, reload or restart the server to apply changes.");
							else
								sender.sendMessage(encabezadoCuidado + "The update could not be downloaded.");
						} else
							sender.sendMessage(encabezado + "Your version is the lastest!");
					} else
						sender.sendMessage(encabezado + "You can't use this command.");

				// The "update" case has no break and falls through here, where default just leaves
				// the switch.
				default:
					break;
				}
				// Set whenever the label matched, even for unknown subcommands, so Bukkit never
				// prints the command's usage for this plugin.
				correcto = true;
			}
		}
		return correcto;
    }
    
}
