package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.io.IOException;

/**
 * Part of the API server stand-in: the statistics upload (qt 40000): the app sends all the events
 * it has stored (qt code and time) as a JSON list; they are kept, after those of
 * stubs/data/statistics.json, and the answer tells how many are kept. The last started server's
 * events stay readable in events.
 */
public class StatisticsApi {
	public static JsonArray events;

	static void register(ApiServer server) throws IOException {
		final JsonArray events = server.data("statistics.json").getAsJsonArray();
		StatisticsApi.events = events;
		server.put("40000", call -> {
			synchronized (events) {
				events.addAll(JsonParser.parseString(call.param("qt")).getAsJsonArray());
				return ApiServer.ok(events.size());
			}
		});
	}
}
