package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;

import master.com.tmiao.android.gamemaster.database.CipherUtils;

/**
 * Stand-in for the API server's game strategies: the strategies of each game, by the game's pid,
 * newest first, in stubs/data/strategies.json. The list (qt 1200: the game "id", page "pi" of "ps"
 * rows) and the search (qt 1202: the game "pid", the "searchkey" in title or subtitle, paged the
 * same) answer their page without the bodies and the total; the detail (qt 1201: the strategy "id")
 * answers the whole strategy, or no data when no game has it.
 */
class StrategyApi {

	static void register(ApiServer server) throws IOException {
		final JsonObject games = server.data("strategies.json").getAsJsonObject();
		server.put("1200", call -> page(games.getAsJsonArray(call.param("id")), "", call));
		// the search's "pid" takes the place of the device param of that name, so it is encrypted
		server.put("1202", call -> page(games.getAsJsonArray(CipherUtils.decrypt(call.param("pid"), ApiServer.PARAM_KEY)),
				call.param("searchkey"), call));
		server.put("1201", call -> {
			for (Entry<String, JsonElement> game : games.entrySet()) {
				for (JsonElement strategy : game.getValue().getAsJsonArray()) {
					if (call.param("id").equals(strategy.getAsJsonObject().get("id").getAsString())) {
						return ApiServer.ok(strategy);
					}
				}
			}
			return ApiServer.ok(null);
		});
	}

	private static String page(JsonArray strategies, String key, ApiServer.Call call) {
		JsonArray found = new JsonArray();
		for (JsonElement strategy : strategies == null ? new JsonArray() : strategies) {
			JsonObject row = strategy.getAsJsonObject();
			if (row.get("title").getAsString().contains(key) || row.get("subtitle").getAsString().contains(key)) {
				found.add(row);
			}
		}
		int size = Integer.parseInt(call.param("ps"));
		int from = (Integer.parseInt(call.param("pi")) - 1) * size;
		JsonArray page = new JsonArray();
		for (int i = from; i < Math.min(from + size, found.size()); i++) {
			JsonObject row = found.get(i).getAsJsonObject().deepCopy();
			row.remove("content");
			page.add(row);
		}
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("success", true);
		answer.put("data", page);
		answer.put("total", found.size());
		return ApiServer.GSON.toJson(answer);
	}
}
