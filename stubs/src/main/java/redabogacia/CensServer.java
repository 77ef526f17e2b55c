// Stand-in for the Red Abogacía census service, which cannot be had here: serves a census file's lines by pages.
package redabogacia;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Serveix a /cens?pagina=N la pàgina N (des de 0) de les línies del fitxer, de mida línies per pàgina; una
 * pàgina buida marca el final del cens.
 */
public class CensServer {

	public static HttpServer start(int port, Path fitxer, int mida) throws IOException {
		List<String> linies = Files.readAllLines(fitxer, StandardCharsets.UTF_8);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/cens", x -> {
			String consulta = x.getRequestURI().getQuery();
			int pagina = Integer.parseInt(consulta.substring(consulta.indexOf("pagina=") + 7));
			byte[] cos = linies.stream().skip((long) pagina * mida).limit(mida).map(l -> l + "\n").collect(Collectors.joining())
					.getBytes(StandardCharsets.UTF_8);
			x.sendResponseHeaders(200, cos.length == 0 ? -1 : cos.length);
			try (OutputStream out = x.getResponseBody()) {
				out.write(cos);
			}
		});
		server.start();
		return server;
	}

	/** Arguments: port, fitxer del cens, línies per pàgina. */
	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), Paths.get(args[1]), Integer.parseInt(args[2]));
	}
}
