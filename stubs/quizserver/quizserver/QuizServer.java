// Stand-in for the quiz server at http://quizserver.example, which cannot be had here. It serves the
// three GET endpoints the app calls on 127.0.0.1 port 80 (stubs/hosts points the name there), and
// computes every answer from stubs/quizserver/quiz-data.json and the request.
package quizserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class QuizServer {

	private static HttpServer server;

	private QuizServer() {
	}

	/** Starts the server unless it is already running. */
	public static synchronized void start() throws IOException, JSONException {
		if (server != null) {
			return;
		}
		String path = "stubs/quizserver/quiz-data.json";
		final JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/api/subjects-with-chapters", exchange -> send(exchange, () -> new JSONObject()
				.put("subjects", data.getJSONArray("subjects"))
				.put("chapters", data.getJSONArray("chapters"))
				.put("settings", data.getJSONArray("settings"))));
		server.createContext("/api/rank-list", exchange -> send(exchange, () -> new JSONObject()
				.put("rankList", data.getJSONArray("rankList"))));
		server.createContext("/api/questions", exchange -> send(exchange, () -> questions(data, query(exchange))));
		server.start();
	}

	/** Stops the server, so that requests to it fail. */
	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	/**
	 * The subject's questions in the listed chapters (chapter 0 stands for all of them), at most
	 * total_mcq, without their subject and chapter.
	 */
	private static JSONObject questions(JSONObject data, Map<String, String> query) throws JSONException {
		long subjectId = Long.parseLong(query.get("subject_id"));
		List<String> chapterIds = Arrays.asList(query.get("chapter_ids").split(","));
		long totalMcq = Long.parseLong(query.get("total_mcq"));
		JSONArray all = data.getJSONArray("questions");
		JSONArray questions = new JSONArray();
		for (int i = 0; i < all.length() && questions.length() < totalMcq; i++) {
			JSONObject question = all.getJSONObject(i);
			if (question.getLong("subject_id") == subjectId
					&& (chapterIds.contains("0") || chapterIds.contains(question.getString("chapter_id")))) {
				JSONObject answer = new JSONObject(question.toString());
				answer.remove("subject_id");
				answer.remove("chapter_id");
				questions.put(answer);
			}
		}
		return new JSONObject().put("questions", questions);
	}

	private static Map<String, String> query(HttpExchange exchange) {
		Map<String, String> query = new HashMap<String, String>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int equals = pair.indexOf('=');
			query.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
					URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
		}
		return query;
	}

	private interface Answer {
		JSONObject make() throws JSONException;
	}

	/** Sends the answer as JSON, or 400 when the request lacks what it needs. */
	private static void send(HttpExchange exchange, Answer answer) throws IOException {
		byte[] body;
		int status = 200;
		try {
			body = answer.make().toString().getBytes(StandardCharsets.UTF_8);
		} catch (JSONException | RuntimeException e) {
			status = 400;
			body = String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
