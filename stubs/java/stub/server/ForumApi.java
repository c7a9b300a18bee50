package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renrelix.android.fw2.utils.NullChecks;

import java.io.IOException;

/**
 * Part of the API server stand-in: the forum API of the user centre (ForumApi/ReplyComment and
 * ForumApi/Comment): the threads of stubs/data/forum.json with their replies. The app sends its
 * JSON as "par", "XXx" and the user centre's text wrapping; a reply (BbsId, Tid, Msg) to a known
 * thread is added to its replies, a new post (BbsId, Typeid, Msg, Title, Fid) becomes a thread. The
 * answer, wrapped the same way, holds ResultCode "0", or "1" when the user, the text, the title,
 * the board or the thread is missing.
 */
public class ForumApi {
	/** The threads, with what the app posted. */
	public static final JsonArray threads = new JsonArray();

	static void register(ApiServer server) throws IOException {
		synchronized (threads) {
			threads.asList().clear();
			threads.addAll(server.data("forum.json").getAsJsonArray());
		}
		server.route("/ForumApi/ReplyComment", call -> {
			JsonObject reply = read(call);
			synchronized (threads) {
				for (JsonElement thread : threads) {
					if (filled(reply, "BbsId", "Tid", "Msg") && text(thread, "tid").equals(text(reply, "Tid"))) {
						JsonObject stored = new JsonObject();
						stored.addProperty("author", text(reply, "BbsId"));
						stored.addProperty("msg", text(reply, "Msg"));
						thread.getAsJsonObject().getAsJsonArray("replies").add(stored);
						return answer("0");
					}
				}
			}
			return answer("1");
		});
		server.route("/ForumApi/Comment", call -> {
			JsonObject post = read(call);
			if (!filled(post, "BbsId", "Fid", "Title", "Msg")) {
				return answer("1");
			}
			synchronized (threads) {
				JsonObject thread = new JsonObject();
				thread.addProperty("tid", String.valueOf(501 + threads.size()));
				thread.addProperty("fid", text(post, "Fid"));
				thread.addProperty("typeid", text(post, "Typeid"));
				thread.addProperty("title", text(post, "Title"));
				thread.addProperty("author", text(post, "BbsId"));
				thread.addProperty("msg", text(post, "Msg"));
				thread.add("replies", new JsonArray());
				threads.add(thread);
			}
			return answer("0");
		});
	}

	private static JsonObject read(ApiServer.Call call) {
		return JsonParser.parseString(NullChecks.decrypt(call.form.get("par").substring(3))).getAsJsonObject();
	}

	private static String text(JsonElement json, String key) {
		JsonElement value = json.getAsJsonObject().get(key);
		return value == null || value.isJsonNull() ? "" : value.getAsString();
	}

	private static boolean filled(JsonObject json, String... keys) {
		for (String key : keys) {
			if (text(json, key).isEmpty()) {
				return false;
			}
		}
		return true;
	}

	private static String answer(String code) {
		JsonObject result = new JsonObject();
		result.addProperty("ResultCode", code);
		return "XXx" + NullChecks.encrypt(result.toString());
	}
}
