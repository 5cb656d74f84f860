// Replacement for BukkitDev's "Updater" class, which CPWeapons calls: it asks the ServerMods API
// (the system property updater.host, by default https://api.curseforge.com) for the project's files
// and, with UpdateType.DEFAULT, downloads the latest one into the server's update folder.
package ml.cristichi.main;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.bukkit.plugin.Plugin;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

public class Updater {
	public enum UpdateType {
		DEFAULT, NO_DOWNLOAD
	}

	public enum UpdateResult {
		SUCCESS, NO_UPDATE, UPDATE_AVAILABLE, FAIL_DOWNLOAD, FAIL_CHECK
	}

	public enum ReleaseType {
		ALPHA, BETA, RELEASE
	}

	private UpdateResult resultado = UpdateResult.FAIL_CHECK;
	private String nombre, enlace;
	private ReleaseType tipo;

	public Updater(Plugin plugin, int id, File file, UpdateType type, boolean announce) {
		String host = System.getProperty("updater.host", "https://api.curseforge.com");
		JSONArray ficheros;
		try (InputStream respuesta = abrir(host + "/servermods/files?projectIds=" + id)) {
			ficheros = (JSONArray) JSONValue.parse(new InputStreamReader(respuesta, "UTF-8"));
		} catch (Exception e) {
			return; // Sin respuesta: FAIL_CHECK
		}
		if (ficheros == null || ficheros.isEmpty())
			return;
		// El ultimo fichero es el mas reciente
		JSONObject ultimo = (JSONObject) ficheros.get(ficheros.size() - 1);
		nombre = (String) ultimo.get("name");
		enlace = (String) ultimo.get("downloadUrl");
		tipo = ReleaseType.valueOf(((String) ultimo.get("releaseType")).toUpperCase());
		if (plugin.getDescription().getVersion().equals(getVersionPluginVersion()))
			resultado = UpdateResult.NO_UPDATE;
		else if (type == UpdateType.NO_DOWNLOAD)
			resultado = UpdateResult.UPDATE_AVAILABLE;
		else {
			File destino = new File(plugin.getServer().getUpdateFolderFile(), file.getName());
			try (InputStream descarga = abrir(enlace)) {
				destino.getParentFile().mkdirs();
				Files.copy(descarga, destino.toPath(), StandardCopyOption.REPLACE_EXISTING);
				resultado = UpdateResult.SUCCESS;
				if (announce)
					plugin.getLogger().info("Downloaded " + nombre + " into " + destino);
			} catch (Exception e) {
				resultado = UpdateResult.FAIL_DOWNLOAD;
				if (announce)
					plugin.getLogger().warning("Could not download " + enlace + ": " + e);
			}
		}
	}

	private static InputStream abrir(String url) throws Exception {
		URLConnection conexion = new URL(url).openConnection();
		conexion.setConnectTimeout(3000);
		conexion.setReadTimeout(5000);
		return conexion.getInputStream();
	}

	public UpdateResult getResult() {
		return resultado;
	}

	public String getLatestName() {
		return nombre;
	}

	/** La version que hay en el nombre (tras su ultimo " v"), o null. */
	public String getVersionPluginVersion() {
		int v = nombre == null ? -1 : nombre.lastIndexOf(" v");
		return v < 0 ? null : nombre.substring(v + 2);
	}

	public ReleaseType getLatestType() {
		return tipo;
	}

	public String getLatestFileLink() {
		return enlace;
	}
}
