/*
 * Stand-in for the exam server (exam-server.example in ApplicationConstant), which cannot be had
 * here. A small HTTP server on 127.0.0.1 that answers, from the questions in questions.json
 * beside it, the requests the app makes:
 *   .../fetch_papers_pri1_version_1_2.php?year=Y  part 1 of year Y (ApplicationConstant.URL)
 *   .../fetch_papers_pri2_version_1_2.php?year=Y  part 2 of year Y (ApplicationConstant.URL1)
 *       {"count","result":[{question, op1..op4, answers, solution, direction_txt, direction_id,
 *       img_id, year}]}: answers is the right option's text; image fields are URLs of .../img/NAME.png
 *   .../hello.php?img_id=K&offset=N  questions with img_id K from the Nth on (URLTESt), images
 *       inline as base64 PNG and answers as the option number
 *   .../helloimage.php  {"result":[{"imgdata": base64 PNG}]}, the image questions' pictures (URLIMAGE)
 *   .../img/NAME.png and .../solus.PNG  the PNGs themselves (NO_SOLUTION_URL)
 * A missing or bad year or an unknown path is answered with an HTTP error.
 */
package examserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class ExamServer {
	private static final String[] OPTION_FIELDS = {"op1", "op2", "op3", "op4"};
	private final HttpServer server;
	private final JSONArray questions;

	private ExamServer(HttpServer server, JSONArray questions) {
		this.server = server;
		this.questions = questions;
	}

	/** Starts the server on a free port of 127.0.0.1. */
	public static ExamServer start() throws IOException, JSONException {
		InputStream data = ExamServer.class.getResourceAsStream("questions.json");
		JSONArray questions = new JSONObject(new String(data.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("questions");
		ExamServer exam = new ExamServer(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0), questions);
		exam.server.createContext("/", exam::handle);
		exam.server.start();
		return exam;
	}

	/** The address that stands where http://exam-server.example stood. */
	public String baseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> params = query(exchange.getRequestURI().getRawQuery());
		try {
			if (path.endsWith("/fetch_papers_pri1_version_1_2.php")) {
				send(exchange, 200, "application/json", paper(1, params.get("year")).toString().getBytes(StandardCharsets.UTF_8));
			} else if (path.endsWith("/fetch_papers_pri2_version_1_2.php")) {
				send(exchange, 200, "application/json", paper(2, params.get("year")).toString().getBytes(StandardCharsets.UTF_8));
			} else if (path.endsWith("/hello.php")) {
				send(exchange, 200, "application/json", inline(Integer.parseInt(params.get("img_id")),
						Integer.parseInt(params.getOrDefault("offset", "0"))).toString().getBytes(StandardCharsets.UTF_8));
			} else if (path.endsWith("/helloimage.php")) {
				send(exchange, 200, "application/json", images().toString().getBytes(StandardCharsets.UTF_8));
			} else if (path.endsWith(".png") || path.endsWith(".PNG")) {
				String name = path.substring(path.lastIndexOf('/') + 1, path.length() - 4);
				send(exchange, 200, "image/png", png(name));
			} else {
				send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			}
		} catch (NumberFormatException | NullPointerException | JSONException e) {
			send(exchange, 400, "text/plain", ("bad request: " + e.getMessage()).getBytes(StandardCharsets.UTF_8));
		}
	}

	/** One year's questions of one part, image fields as URLs and the answer as option text. */
	private JSONObject paper(int part, String year) throws JSONException, IOException {
		Integer.parseInt(year);
		JSONArray result = new JSONArray();
		for (int i = 0; i < questions.length(); i++) {
			JSONObject q = questions.getJSONObject(i);
			if (q.getInt("part") == part && q.getString("year").equals(year)) {
				result.put(item(q, false));
			}
		}
		return new JSONObject().put("count", String.valueOf(result.length())).put("result", result);
	}

	/** Questions of one img_id from offset on, images inline as base64 and answers as numbers. */
	private JSONObject inline(int imgId, int offset) throws JSONException, IOException {
		JSONArray result = new JSONArray();
		int seen = 0;
		for (int i = 0; i < questions.length(); i++) {
			JSONObject q = questions.getJSONObject(i);
			if (isImage(q) == (imgId == 1) && seen++ >= offset) {
				result.put(item(q, true));
			}
		}
		return new JSONObject().put("count", String.valueOf(result.length())).put("result", result);
	}

	private JSONObject images() throws JSONException, IOException {
		JSONArray result = new JSONArray();
		for (int i = 0; i < questions.length(); i++) {
			JSONObject q = questions.getJSONObject(i);
			if (isImage(q)) {
				result.put(new JSONObject().put("imgdata", Base64.getEncoder().encodeToString(png(q.getString("id") + "-question"))));
			}
		}
		return new JSONObject().put("result", result);
	}

	private JSONObject item(JSONObject q, boolean inline) throws JSONException, IOException {
		boolean image = isImage(q);
		boolean direction = q.getString("kind").startsWith("direction");
		JSONArray options = q.getJSONArray("options");
		JSONObject item = new JSONObject();
		item.put("question", field(q, "question", q.getString("question"), image, inline));
		for (int k = 0; k < 4; k++) {
			item.put(OPTION_FIELDS[k], field(q, OPTION_FIELDS[k], options.getString(k), image, inline));
		}
		int answer = q.getInt("answer");
		item.put("answers", inline ? String.valueOf(answer) : item.getString(OPTION_FIELDS[answer - 1]));
		item.put("solution", field(q, "solution", q.getString("solution"), image, inline));
		String directionText = direction ? q.getString("direction") : "";
		item.put("direction_txt", direction && image ? imageUrl(directionText) : directionText);
		item.put("direction_id", direction ? 1 : 0);
		item.put("img_id", image ? 1 : 0);
		item.put("year", q.getString("year"));
		return item;
	}

	/** A text field as it is, or for an image question its picture's URL or inline base64. */
	private String field(JSONObject q, String field, String text, boolean image, boolean inline) throws JSONException, IOException {
		if (!image) {
			return text;
		}
		String name = q.getString("id") + "-" + field;
		return inline ? Base64.getEncoder().encodeToString(png(name)) : imageUrl(name);
	}

	private String imageUrl(String name) {
		return baseUrl() + "/files/exam/img/" + name + ".png";
	}

	private static boolean isImage(JSONObject q) throws JSONException {
		return q.getString("kind").endsWith("image");
	}

	/** A picture for a name: a rectangle whose colour is taken from the name. */
	private static byte[] png(String name) throws IOException {
		BufferedImage image = new BufferedImage(240, 80, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 240, 80);
		g.setColor(new Color(name.hashCode() & 0x7f7f7f));
		g.fillRect(8, 8, 224, 64);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> params = new HashMap<>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					params.put(pair.substring(0, eq), java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return params;
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
