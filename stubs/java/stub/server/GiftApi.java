package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the API server's game gifts, kept per game (by pid) in stubs/data/gifts.json: each
 * gift with its times, its codes not yet handed out ("codes") and the code each user got
 * ("users"). qt 1003 lists a game's gifts with their remaining and handed-out counts and the
 * game's usage-help url; qt 1011 tells the code a user got; qt 1005 hands out the next code, once
 * per user, or says why not; qt 1010 lists a user's codes, in pages. The help url's page is the
 * game's "help" text.
 */
class GiftApi {
	static void register(ApiServer server) throws IOException {
		final JsonObject games = server.data("gifts.json").getAsJsonObject();
		final Map<String, JsonObject> gifts = new LinkedHashMap<String, JsonObject>();
		for (Map.Entry<String, JsonElement> game : games.entrySet()) {
			for (JsonElement gift : game.getValue().getAsJsonObject().getAsJsonArray("gifts")) {
				gift.getAsJsonObject().addProperty("pid", game.getKey());
				gifts.put(gift.getAsJsonObject().get("id").getAsString(), gift.getAsJsonObject());
			}
		}
		server.put("1003", call -> {
			JsonObject game = games.getAsJsonObject(call.param("id"));
			JsonObject answer = new JsonObject();
			JsonArray list = new JsonArray();
			if (game != null) {
				synchronized (gifts) {
					for (JsonElement gift : game.getAsJsonArray("gifts")) {
						list.add(entry(gift.getAsJsonObject(), games));
					}
				}
				answer.add("raidersURL", game.get("raidersURL"));
			}
			answer.add("data", list);
			return ApiServer.ok(answer);
		});
		server.put("1011", call -> {
			JsonArray codes = new JsonArray();
			synchronized (gifts) {
				JsonObject gift = gifts.get(call.param("id"));
				JsonObject users = gift == null ? new JsonObject() : gift.getAsJsonObject("users");
				if (users.has(call.param("uid"))) {
					codes.add(users.get(call.param("uid")));
				}
			}
			return ApiServer.ok(codes);
		});
		server.put("1005", call -> {
			JsonObject answer = new JsonObject();
			String uid = call.param("uid");
			String error = "";
			synchronized (gifts) {
				JsonObject gift = gifts.get(call.param("id"));
				long now = System.currentTimeMillis() / 1000;
				if (gift == null) {
					error = "礼包不存在";
				} else if (uid == null || uid.isEmpty()) {
					error = "请先登录！";
				} else if (gift.getAsJsonObject("users").has(uid)) {
					answer.add("packCode", gift.getAsJsonObject("users").get(uid));
				} else if (gift.get("startTime").getAsLong() > now) {
					error = "礼包领取尚未开始";
				} else if (gift.get("endTime").getAsLong() < now) {
					error = "礼包已过期";
				} else if (gift.getAsJsonArray("codes").size() == 0) {
					error = "礼包已领完";
				} else {
					JsonElement code = gift.getAsJsonArray("codes").remove(0);
					gift.getAsJsonObject("users").add(uid, code);
					answer.add("packCode", code);
				}
			}
			answer.addProperty("isApply", error.isEmpty());
			answer.addProperty("errorMsg", error);
			return ApiServer.ok(answer);
		});
		server.put("1010", call -> {
			JsonArray mine = new JsonArray();
			synchronized (gifts) {
				for (JsonObject gift : gifts.values()) {
					JsonElement code = gift.getAsJsonObject("users").get(call.param("uid"));
					if (code != null) {
						JsonObject entry = entry(gift, games);
						entry.add("pcode", code);
						mine.add(entry);
					}
				}
			}
			int size = Integer.parseInt(call.param("ps"));
			int from = (Integer.parseInt(call.param("pi")) - 1) * size;
			JsonArray page = new JsonArray();
			for (int i = Math.max(from, 0); i < Math.min(from + size, mine.size()); i++) {
				page.add(mine.get(i));
			}
			return ApiServer.ok(page);
		});
		server.route("/gift/help.html", call -> {
			JsonObject game = games.getAsJsonObject(call.param("pid"));
			return "<html><body>" + (game == null ? "" : game.get("help").getAsString()) + "</body></html>";
		});
	}

	/** A gift as the app reads it: its fields without the codes, with the counts and help url. */
	private static JsonObject entry(JsonObject gift, JsonObject games) {
		JsonObject entry = gift.deepCopy();
		entry.remove("codes");
		entry.remove("users");
		entry.addProperty("remain", gift.getAsJsonArray("codes").size());
		entry.addProperty("handOut", gift.getAsJsonObject("users").size());
		entry.add("raidersURL", games.getAsJsonObject(gift.get("pid").getAsString()).get("raidersURL"));
		return entry;
	}
}
