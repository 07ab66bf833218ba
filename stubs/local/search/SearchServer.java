// Stand-in for the search server, which can't be had here: a small HTTP server on 127.0.0.1 that
// answers POST /search from the question bank beside it, one hit chosen by the photo's mean
// brightness; a photo of one plain colour, or a body that is no image, finds nothing.
// Start: java stubs/local/search/SearchServer.java PORT [BANK]
package search;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import javax.imageio.ImageIO;

public class SearchServer {

	static final String NO_HIT = "{\"result\": false, \"hits\": []}";

	/** Serves on 127.0.0.1:port (0 picks a free port); each line of bank is one hit as JSON. */
	public static HttpServer start(int port, String bank) throws IOException {
		List<String> hits = Files.readAllLines(Paths.get(bank), StandardCharsets.UTF_8);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/search", exchange -> {
			String reply = "POST".equals(exchange.getRequestMethod())
					? answer(exchange.getRequestBody().readAllBytes(), hits) : NO_HIT;
			byte[] body = reply.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	static String answer(byte[] photo, List<String> hits) {
		BufferedImage image;
		try {
			image = ImageIO.read(new ByteArrayInputStream(photo));
		} catch (IOException e) {
			image = null;
		}
		if (image == null) {
			return NO_HIT;
		}
		long sum = 0;
		int darkest = 255, brightest = 0;
		for (int y = 0; y < image.getHeight(); y++) {
			for (int x = 0; x < image.getWidth(); x++) {
				int rgb = image.getRGB(x, y);
				int luma = (((rgb >> 16) & 0xff) * 299 + ((rgb >> 8) & 0xff) * 587 + (rgb & 0xff) * 114) / 1000;
				sum += luma;
				darkest = Math.min(darkest, luma);
				brightest = Math.max(brightest, luma);
			}
		}
		if (brightest - darkest < 8) {
			return NO_HIT;
		}
		long mean = sum / ((long) image.getWidth() * image.getHeight());
		return "{\"result\": true, \"hits\": [" + hits.get((int) (mean * hits.size() / 256)) + "]}";
	}

	public static void main(String[] args) throws IOException {
		int port = Integer.parseInt(args[0]);
		start(port, args.length > 1 ? args[1] : "stubs/local/search/bank.txt");
		System.out.println("search stand-in on http://127.0.0.1:" + port + "/search");
	}
}
