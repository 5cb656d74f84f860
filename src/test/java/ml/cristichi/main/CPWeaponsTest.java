/*
 * Runs the CPWeapons plugin through the console server and checks only the text it prints. correr
 * turns its arguments into standard input for Server.main, captures standard output and restores
 * both streams, and veces counts matches in that text. Before each test the updater host is
 * pointed at a local port with no listener. servir instead fills a temporary project folder with
 * jar files, starts a ServerMods server for it and repoints the property there. One test calls the
 * bow handlers directly so that the held slot can change while an arrow flies.
 */
package ml.cristichi.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import servermods.ServerMods;

/** Each test types lines into the console server, as a user would, and reads what it prints. */
public class CPWeaponsTest {
	/**
	 * The weapon ids that each help listing must show, each on its own " -id" line; there are six,
	 * matching the six recipes counted on enable.
	 */
	private static final String[] ARMAS = { "DreamStick", "OPDreamStick", "RayBow", "RayBowx2", "TPBow", "MainCharactersSword" };

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	@Before
	public void sinServidorDeActualizaciones() throws Exception {
		// The property lasts for the whole JVM and the ServerMods servers that servir starts are
		// never stopped, so resetting it before each test keeps the test from reaching a server an
		// earlier test left running.
		System.setProperty("updater.host", "http://127.0.0.1:" + puertoLibre());
	}

	private static int puertoLibre() throws Exception {
		// Port 0 lets the system choose an unused port; the socket closes when the try ends, so
		// only the number is kept.
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	private static String correr(String... lineas) throws Exception {
		InputStream entrada = System.in;
		PrintStream salida = System.out;
		ByteArrayOutputStream texto = new ByteArrayOutputStream();
		// The lines are joined with newlines and no final newline, so ("stop", "cw version")
		// becomes "stop", a newline, then "cw version"; no arguments give an empty input.
		System.setIn(new ByteArrayInputStream(String.join("\n", lineas).getBytes("UTF-8")));
		System.setOut(new PrintStream(texto, true, "UTF-8"));
		try {
			Server.main(new String[0]);
		} finally {
			// Restoring the streams in finally means a run that throws does not leave later tests
			// reading from or writing to the byte streams.
			System.setIn(entrada);
			System.setOut(salida);
		}
		return texto.toString("UTF-8");
	}

	private static int veces(String texto, String parte) {
		// Splitting on the quoted text counts matches that do not overlap. The -1 limit keeps
		// trailing empty pieces, so veces("a-b-", "-") gives 3 pieces minus 1 = 2, where the
		// default limit would drop the last piece and give 1.
		return texto.split(java.util.regex.Pattern.quote(parte), -1).length - 1;
	}

	/** Starts the ServerMods stand-in over a folder 297542 holding these releases, and points Updater at it. */
	private File servir(String... versiones) throws Exception {
		File proyecto = carpeta.newFolder("297542");
		// Each version becomes "CPWeapons v<version>.jar" holding "jar <version>". ServerMods
		// drops the extension, so Updater reads the version after the last " v", for example 1.1.
		for (String version : versiones)
			Files.write(new File(proyecto, "CPWeapons v" + version + ".jar").toPath(), ("jar " + version).getBytes());
		int puerto = puertoLibre();
		// ServerMods.main starts the HTTP server and returns; the server keeps answering for the
		// rest of the JVM.
		ServerMods.main(new String[] { "" + puerto, carpeta.getRoot().getPath() });
		// This is set after the server starts, so it replaces the port chosen in the @Before
		// method.
		System.setProperty("updater.host", "http://127.0.0.1:" + puerto);
		return proyecto;
	}

	@Test
	public void enablingAddsTheRecipesAndStopDisables() throws Exception {
		// "stop" comes first, so the later "cw version" must print no Version line.
		String salida = correr("stop", "cw version");
		assertEquals(6, veces(salida, "Recipe added: cpweapons:crisweapons_"));
		assertTrue(salida.contains("Updater is not working because the project is not synchronized yet"));
		assertTrue(salida.contains("[CPWeapons] Enabled"));
		assertTrue(salida.endsWith("[CPWeapons] Disabled\n"));
		assertFalse(salida.contains("Version"));
	}

	@Test
	public void helpListsTheCommandsAndWeapons() throws Exception {
		// Both forms of the command print the help, so each heading and weapon line appears twice.
		String salida = correr("cw", "cpweapons help");
		assertEquals(2, veces(salida, "Weapons:"));
		assertTrue(salida.contains(" /cw give [player] <weapon>") && salida.contains(" /cpweapons recipes"));
		for (String arma : ARMAS)
			assertEquals(2, veces(salida, " -" + arma + "\n"));
	}

	@Test
	public void versionIsPluginYmls() throws Exception {
		assertTrue(correr("cw version").contains("[CPWeapons] Version 1.0\n"));
	}

	@Test
	public void giveAndItsErrors() throws Exception {
		String salida = correr("join Steve op", "join Alex", "as Steve cw give RayBow", "cw give alex dreamstick",
				"as Alex cw give RayBow", "cw give Steve Nope", "cw give Bob RayBow", "cw give", "as Steve cw give");
		// Messages to a player carry a "[name] " prefix and console messages carry none, as the
		// next assertion shows.
		assertTrue(salida.contains("[Steve] [CPWeapons] You was given Ray Bow.\n[Steve] [CPWeapons] You gave Ray Bow to Steve"));
		assertTrue(salida.contains("[Alex] [CPWeapons] You was given Dream Stick.\n[CPWeapons] You gave Dream Stick to Alex"));
		assertTrue(salida.contains("[Alex] [CPWeapons] You are not allowed to use that command."));
		assertTrue(salida.contains("[CPWeapons] That weapon doesn't exist. Use /cw help"));
		assertTrue(salida.contains("[CPWeapons] That player doesn't exist."));
		// The console's usage gives <player> as required, while a player's usage shows [player] as
		// optional.
		assertTrue(salida.contains("\n[CPWeapons] Usage: /cw give <player> <weapon>"));
		assertTrue(salida.contains("[Steve] [CPWeapons] Usage: /cw give [player] <weapon>"));

		List<String> lineas = new ArrayList<String>(Arrays.asList("join Steve op"));
		// i runs from 0 to 36, which makes 37 gives into the 36-slot inventory: 36 succeed and the
		// 37th finds it full.
		for (int i = 0; i <= 36; i++)
			lineas.add("cw give Steve TPBow");
		salida = correr(lineas.toArray(new String[0]));
		assertEquals(36, veces(salida, "You gave Teleport Bow to Steve"));
		assertTrue(salida.contains("That player's inventory is full, so the item was not given."));
	}

	@Test
	public void recipeBrowser() throws Exception {
		String salida = correr("join Steve", "as Steve cw recipes", "click Steve 0", "click Steve 3", "as Steve cw recipes", "click Steve 5",
				"cw recipes");
		assertTrue(salida.contains("Steve opens \"Weapon Recipes\": [0 STICK Dream Stick] [1 STICK Overpowered Dream Stick] "
				+ "[2 BOW Ray Bow] [3 BOW Ray Bow x2 Potter] [4 BOW Teleport Bow] [5 DIAMOND_SWORD Main Character's Sword]\n"));
		assertTrue(salida.contains("Steve opens \"\"Main Character's Sword\" Weapon Recipe\": [0 DIAMOND_BARDING] [3 DIAMOND_BARDING] [6 BLAZE_ROD]"));
		assertTrue(salida.contains("Steve opens \"\"Dream Stick\" Weapon Recipe\": [0 EYE_OF_ENDER] [3 STICK]\nClick cancelled\nClick cancelled\n"));
		assertEquals(3, veces(salida, "Click cancelled"));
		assertTrue(salida.contains("[CPWeapons] You have to be a player to use this command."));
	}

	@Test
	public void hitsOnTheZombie() throws Exception {
		// The gives fill slots 0 to 3 in order, and each hold changes the held slot before the
		// next hit. The expected effects must follow one another directly, up to the disable line.
		String salida = correr("join Steve", "cw give Steve DreamStick", "cw give Steve OPDreamStick", "cw give Steve MainCharactersSword",
				"cw give Steve RayBow", "hit Steve", "hold Steve 1", "hit Steve", "hold Steve 2", "hit Steve", "hold Steve 3", "hit Steve",
				"hold Steve 4", "hit Steve");
		assertTrue(salida.contains("Zombie gets LEVITATION for 90 ticks, amplifier 1\nZombie gets LEVITATION for 600 ticks, amplifier 1\n"
				+ "Zombie gets SLOW for 50 ticks, amplifier 2\nSteve gets INCREASE_DAMAGE for 75 ticks, amplifier 1\n"
				+ "Steve gets SPEED for 75 ticks, amplifier 3\nSteve gets SPEED for 25 ticks, amplifier 5\n[CPWeapons] Disabled"));
	}

	@Test
	public void bows() throws Exception {
		// Ray Bow x2, Ray Bow and Teleport Bow fill slots 0 to 2 in the order given, and slot 3 is
		// empty. Each shot lands at its coordinates, so the shot from slot 3 at 8 0 8 must print
		// nothing before the disable line.
		String salida = correr("join Steve", "cw give Steve RayBowx2", "cw give Steve RayBow", "cw give Steve TPBow", "shoot Steve 5 0 3",
				"hold Steve 1", "shoot Steve 6 1 2", "hold Steve 2", "shoot Steve 7 0 7", "hold Steve 3", "shoot Steve 8 0 8");
		assertTrue(salida.contains("Arrow glowing on\nExplosion at 5.0 0.0 3.0, power 2.0\nArrow glowing off\n"
				+ "Explosion at 6.0 1.0 2.0, power 1.7\nSteve teleported to 7.0 0.0 7.0\n[CPWeapons] Disabled"));
	}

	/** The console's shoot line lands the arrow at once, so here the player changes what they hold while it flies. */
	@Test
	public void anArrowKeepsTheBowThatShotIt() throws Exception {
		correr();
		PrintStream salida = System.out;
		ByteArrayOutputStream texto = new ByteArrayOutputStream();
		System.setOut(new PrintStream(texto, true, "UTF-8"));
		try {
			CPWeapons plugin = new CPWeapons();
			plugin.onEnable();
			World mundo = new World();
			Player steve = new Player(mundo, "Steve", false);
			// Slot 0 gets the recipe result of arcos.get(2), and the teleport expected at the end
			// shows that it is the teleporting bow; slot 1 gets a plain bow.
			steve.getInventory().addItem(plugin.arcos.get(2).getReceta().getResult(), new ItemStack(Material.BOW));
			Arrow especial = new Arrow(mundo, new Location(7, 0, 7), steve), normal = new Arrow(mundo, new Location(8, 0, 8), steve);
			plugin.onArrowShot(new EntityShootBowEvent(steve, especial));
			// The special arrow must teleport Steve although the plain bow is held when it lands,
			// and the plain arrow must do nothing although the special bow is held by then. The
			// plugin therefore has to link each arrow to the bow that shot it.
			steve.getInventory().setHeldItemSlot(1);
			plugin.onArrowShot(new EntityShootBowEvent(steve, normal));
			plugin.onArrowHit(new ProjectileHitEvent(especial));
			steve.getInventory().setHeldItemSlot(0);
			plugin.onArrowHit(new ProjectileHitEvent(normal));
		} finally {
			System.setOut(salida);
		}
		assertTrue(texto.toString("UTF-8").endsWith("[CPWeapons] Enabled\nSteve teleported to 7.0 0.0 7.0\n"));
	}

	@Test
	public void submitPrintsItsLinks() throws Exception {
		String salida = correr("cw submit");
		assertTrue(salida.contains("submit your weapon ideas here: https://projects.example/weapons-plugin\n"));
		assertTrue(salida.contains("contact me via Twitter: https://social.example/plugin-author\n"));
	}

	@Test
	public void updateAvailableIsDownloaded() throws Exception {
		// ServerMods lists files sorted by name, so "CPWeapons v1.1" comes last and Updater takes
		// it as the latest; it differs from 1.0, so an update exists.
		File proyecto = servir("1.0", "1.1");
		// This path is relative to the working folder; deleting it first stops a file left by an
		// earlier run from passing the byte comparison.
		File descarga = new File("plugins/update/CPWeapons.jar");
		descarga.delete();
		String salida = correr("cw update?", "cw update");
		assertEquals(3, veces(salida, "Update available (from v1.0 to v1.1), use /cw update"));
		assertTrue(salida.contains("An update is available!"));
		assertTrue(salida.contains("Done! Now, reload or restart the server to apply changes."));
		assertArrayEquals(Files.readAllBytes(new File(proyecto, "CPWeapons v1.1.jar").toPath()), Files.readAllBytes(descarga.toPath()));
	}

	@Test
	public void latestVersionAndNonOperators() throws Exception {
		// Only 1.0 is served, which equals the plugin's version, so Updater reports no update.
		servir("1.0");
		// Alex is not an operator: the check answers him, the download command refuses him, and
		// the console gets the latest-version reply.
		String salida = correr("join Alex", "as Alex cw update?", "as Alex cw update", "cw update");
		assertTrue(salida.contains("You have the lastest version, enjoy this day!"));
		assertTrue(salida.contains("[Alex] [CPWeapons] Your version is the lastest! 1.0 - 1.0"));
		assertTrue(salida.contains("[Alex] [CPWeapons] You can't use this command."));
		assertTrue(salida.contains("\n[CPWeapons] Your version is the lastest!\n"));
	}

	@Test
	public void noFileForTheProject() throws Exception {
		// An empty project folder gives an empty JSON list, and Updater then stops at FAIL_CHECK,
		// the same result as when no server answers.
		servir();
		assertTrue(correr().contains("Updater is not working because the project is not synchronized yet"));
	}
}
