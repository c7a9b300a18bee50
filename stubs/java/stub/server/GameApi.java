package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

/**
 * Stand-in for the API server's game catalogue (qt 1004): its table of games, by package name, in
 * stubs/data/games.json. The app uploads its app records as a JSON list under "qt"; the answer
 * holds an entry (the keys of AppInfoRespEntity, "pkn" the package) for each uploaded app that the
 * table knows as a game, and none for the others.
 */
class GameApi {
	static void register(ApiServer server) throws IOException {
		JsonObject games = server.data("games.json").getAsJsonObject();
		server.put("1004", call -> {
			JsonArray known = new JsonArray();
			for (JsonElement app : JsonParser.parseString(call.param("qt")).getAsJsonArray()) {
				String packageName = app.getAsJsonObject().get("packageName").getAsString();
				if (games.has(packageName)) {
					JsonObject game = games.getAsJsonObject(packageName).deepCopy();
					game.addProperty("pkn", packageName);
					known.add(game);
				}
			}
			return ApiServer.ok(known);
		});
	}
}
