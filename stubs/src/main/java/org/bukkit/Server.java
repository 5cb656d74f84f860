// Stand-in for the Minecraft 1.12 server that loads CPWeapons: the console server of the README.
// One world with a Zombie at 1 0 0; it reads the console's lines from standard input and prints what players would see.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Runs a console loop in place of a Minecraft server: main reads the commands and main class from
 * plugin.yml and enables the plugin. Each standard-input line is then turned into a player
 * joining, a command run as a player, a held slot, a hit on the fixed Zombie, an arrow shot, an
 * inventory click or a console command, and an exception only prints its trace. On "stop" or end
 * of input the plugin is disabled.
 */
public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final ConsoleCommandSender consola = new ConsoleCommandSender();
	private final Map<String, Player> jugadores = new LinkedHashMap<String, Player>();
	private final List<Command> comandos = new ArrayList<Command>();
	private final World mundo = new World();
	private final LivingEntity zombie = new LivingEntity(mundo, "Zombie", new Location(1, 0, 0));
	private JavaPlugin plugin;

	public ConsoleCommandSender getConsoleSender() {
		return consola;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Collection<? extends Player> getOnlinePlayers() {
		return jugadores.values();
	}

	public File getUpdateFolderFile() {
		return new File("plugins", "update");
	}

	/**
	 * The recipe is only printed and can never be crafted here, unlike Bukkit, which registers it
	 * with the server.
	 */
	public boolean addRecipe(ShapedRecipe recipe) {
		System.out.println("Recipe added: " + recipe);
		return true;
	}

	/** Starts the server: reads plugin.yml, enables its main class, runs the lines until "stop" or the end, disables it. */
	@SuppressWarnings("unchecked")
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		Bukkit.setServer(server);
		PluginDescriptionFile descripcion = new PluginDescriptionFile(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
		for (Map.Entry<String, Map<String, Object>> comando : descripcion.getCommands().entrySet()) {
			Object aliases = comando.getValue().get("aliases");
			server.comandos.add(new Command(comando.getKey(), aliases == null ? new ArrayList<String>() : (List<String>) aliases));
		}
		server.plugin = (JavaPlugin) Class.forName(descripcion.getMain()).getDeclaredConstructor().newInstance();
		server.plugin.onEnable();
		BufferedReader entrada = new BufferedReader(new InputStreamReader(System.in));
		for (String linea; (linea = entrada.readLine()) != null && !linea.trim().equals("stop");) {
			try {
				server.ejecutar(linea.trim().split("\\s+"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		server.plugin.onDisable();
	}

	private void ejecutar(String[] p) throws Exception {
		switch (p[0]) {
		case "join":
			jugadores.put(p[1], new Player(mundo, p[1], p.length > 2 && p[2].equals("op")));
			break;
		case "as":
			comando(jugador(p[1]), Arrays.copyOfRange(p, 2, p.length));
			break;
		case "hold":
			jugador(p[1]).getInventory().setHeldItemSlot(Integer.parseInt(p[2]));
			break;
		case "hit":
			pluginManager.callEvent(new EntityDamageByEntityEvent(jugador(p[1]), zombie));
			break;
		case "shoot":
			Player tirador = jugador(p[1]);
			Arrow flecha = new Arrow(mundo, new Location(Double.parseDouble(p[2]), Double.parseDouble(p[3]), Double.parseDouble(p[4])), tirador);
			pluginManager.callEvent(new EntityShootBowEvent(tirador, flecha));
			pluginManager.callEvent(new ProjectileHitEvent(flecha));
			break;
		case "click":
			Player quien = jugador(p[1]);
			Inventory abierto = quien.getOpenInventory();
			InventoryClickEvent click = new InventoryClickEvent(quien, abierto, abierto.getItem(Integer.parseInt(p[2])));
			pluginManager.callEvent(click);
			System.out.println("Click " + (click.isCancelled() ? "cancelled" : "not cancelled"));
			break;
		default:
			comando(consola, p);
		}
	}

	private Player jugador(String nombre) {
		Player jugador = jugadores.get(nombre);
		if (jugador == null)
			throw new IllegalArgumentException("No player " + nombre);
		return jugador;
	}

	private void comando(CommandSender quien, String[] p) {
		for (Command comando : comandos)
			if (comando.getName().equalsIgnoreCase(p[0]) || comando.getAliases().stream().anyMatch(p[0]::equalsIgnoreCase)) {
				plugin.onCommand(quien, comando, p[0], Arrays.copyOfRange(p, 1, p.length));
				return;
			}
		System.out.println("Unknown command");
	}
}
