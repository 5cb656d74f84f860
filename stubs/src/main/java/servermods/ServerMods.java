// Stand-in for BukkitDev's ServerMods API server, which is gone: "ServerMods PORT FOLDER" answers on 127.0.0.1
// GET /servermods/files?projectIds=N with the files of FOLDER/N, sorted by name, and GET /files/N/FILE with a file's bytes.
package servermods;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.util.Arrays;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class ServerMods {
	@SuppressWarnings("unchecked")
	public static void main(String[] args) throws Exception {
		int puerto = Integer.parseInt(args[0]);
		File carpeta = new File(args[1]);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", puerto), 0);
		server.createContext("/servermods/files", peticion -> {
			String proyecto = peticion.getRequestURI().getQuery().replaceAll(".*projectIds=(\\d+).*", "$1");
			File[] ficheros = new File(carpeta, proyecto).listFiles();
			JSONArray lista = new JSONArray();
			if (ficheros != null) {
				Arrays.sort(ficheros);
				for (File fichero : ficheros) {
					// Each file gets only a name, a downloadUrl and a fixed release type, while
					// the real API gave each file its own type plus fields such as gameVersion and
					// md5.
					JSONObject datos = new JSONObject();
					datos.put("name", fichero.getName().replaceFirst("\\.[^.]*$", ""));
					try {
						datos.put("downloadUrl", new URI("http", null, "127.0.0.1", puerto, "/files/" + proyecto + "/" + fichero.getName(), null, null).toASCIIString());
					} catch (Exception e) {
						throw new IllegalStateException(e);
					}
					datos.put("releaseType", "release");
					lista.add(datos);
				}
			}
			responder(peticion, 200, lista.toJSONString().getBytes("UTF-8"));
		});
		server.createContext("/files/", peticion -> {
			File fichero = new File(carpeta, peticion.getRequestURI().getPath().substring("/files/".length()));
			if (fichero.isFile())
				responder(peticion, 200, Files.readAllBytes(fichero.toPath()));
			else
				responder(peticion, 404, new byte[0]);
		});
		server.start();
		System.out.println("ServerMods stand-in on http://127.0.0.1:" + puerto + ", serving " + carpeta);
	}

	private static void responder(HttpExchange peticion, int codigo, byte[] cuerpo) throws IOException {
		peticion.sendResponseHeaders(codigo, cuerpo.length == 0 ? -1 : cuerpo.length);
		try (OutputStream salida = peticion.getResponseBody()) {
			salida.write(cuerpo);
		}
	}
}
