package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renrelix.android.fw2.utils.security.HashUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import master.com.tmiao.android.gamemaster.database.CipherUtils;

/**
 * Part of the API server stand-in: the recommended games (qt 1008), after
 * stubs/data/recommend.json, answered in pages: page "pi" (from 1) of "ps" games, each with the url
 * of its download link. That request (without qt) carries the device params and "sign", the hash of
 * its "ts" with the app's salt: a good sign gets {"data": "{\"downurl\": the game's package}"}, a
 * bad sign or an unknown game no data.
 */
public class RecommendApi {
	/** The games in the order the server recommends them; a run may change them. */
	public static final List<JsonObject> games = new ArrayList<JsonObject>();

	static void register(ApiServer server) throws IOException {
		synchronized (games) {
			games.clear();
			for (JsonElement game : server.data("recommend.json").getAsJsonArray()) {
				games.add(game.getAsJsonObject());
			}
		}
		server.put("1008", call -> {
			int size = Integer.parseInt(call.param("ps"));
			int from = (Integer.parseInt(call.param("pi")) - 1) * size;
			JsonArray page = new JsonArray();
			synchronized (games) {
				for (int i = Math.max(from, 0); i < games.size() && i < from + size; i++) {
					JsonObject game = games.get(i).deepCopy();
					game.addProperty("downurl", "http://api.example/bus/download.do?id=" + game.get("id").getAsString());
					page.add(game);
				}
			}
			return ApiServer.ok(page);
		});
		server.route("/bus/download.do", call -> {
			String ts = call.form.get("ts");
			String sign = CipherUtils.decrypt(String.valueOf(call.form.get("sign")), ApiServer.PARAM_KEY);
			String answer = "{\"success\":false}";
			synchronized (games) {
				for (JsonObject game : games) {
					if (ts != null && HashUtils.hash(ts.concat("SIGN_SALT_PLACEHOLDER")).equals(sign)
							&& game.get("id").getAsString().equals(call.query.get("id"))) {
						JsonObject link = new JsonObject();
						link.addProperty("downurl", "http://api.example/apk/" + game.get("pkn").getAsString() + ".apk");
						answer = ApiServer.ok(link.toString());
					}
				}
			}
			return CipherUtils.encrypt(answer, CipherUtils.defaultKey);
		});
	}
}
