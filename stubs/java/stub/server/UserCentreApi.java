package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renrelix.android.fw2.utils.NullChecks;
import com.renrelix.android.fw2.utils.security.HashUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashSet;
import java.util.Set;

import master.com.tmiao.android.gamemaster.database.CipherUtils;

/**
 * Stand-in for the user centre (a sign-in service): keeps the users of stubs/data/users.json and
 * those who register, with their password digests (lowercase MD5 hex, as the app sends them) and
 * avatars (Base64 PNG/JPEG). Login and Register read "par2" and answer {ResultCode, ResultMessage,
 * Data: the session} in CipherUtils with the secret key; Logout ("par") and the avatar upload
 * (edithead, "par" in the url, the multipart part "Avatar") read and answer "XXx" + the user
 * centre's text wrapping. The avatar each user has is served at api/avatar?UserID=.
 */
class UserCentreApi {
	private static final String HOST = "http://ucenter.service.example/api/avatar?UserID=";

	static void register(ApiServer server) throws IOException {
		final JsonArray users = server.data("users.json").getAsJsonArray();
		final Set<String> online = new HashSet<String>();
		server.route("/api/Login", call -> {
			synchronized (users) {
				JsonObject login = JsonParser.parseString(CipherUtils.decrypt(call.param("par2"), CipherUtils.secretKey)).getAsJsonObject();
				String name = login.get("username").getAsString();
				JsonObject user = find(users, "UserName", name);
				user = user != null ? user : find(users, "Email", name);
				if (user == null || !user.get("Password").getAsString().equals(login.get("Password").getAsString())) {
					return secret("1", "用户名或密码错误", null);
				}
				online.add(user.get("UserID").getAsString());
				return secret("0", "登录成功", user);
			}
		});
		server.route("/api/Register", call -> {
			synchronized (users) {
				JsonObject user = JsonParser.parseString(CipherUtils.decrypt(call.param("par2"), CipherUtils.secretKey)).getAsJsonObject();
				if (find(users, "UserName", user.get("UserName").getAsString()) != null) {
					return secret("1", "用户名已被注册", null);
				}
				if (find(users, "Email", user.get("Email").getAsString()) != null) {
					return secret("1", "邮箱已被注册", null);
				}
				String id = String.valueOf(10001 + users.size());
				String bbsId = String.valueOf(52001 + users.size());
				user.addProperty("UserID", id);
				user.addProperty("BbsID", bbsId);
				user.addProperty("BbsIDSignature", HashUtils.hash(bbsId).substring(0, 8));
				user.addProperty("Extcredits5", 0);
				user.addProperty("Stars", 0);
				users.add(user);
				online.add(id);
				return secret("0", "注册成功", user);
			}
		});
		server.route("/api/Logout", call -> {
			JsonObject logout = JsonParser.parseString(NullChecks.decode(call.param("par").substring(3))).getAsJsonObject();
			synchronized (users) {
				return wrapped(online.remove(logout.get("UserID").getAsString()) ? "0" : "1");
			}
		});
		server.route("/api/edithead", call -> {
			JsonObject head = JsonParser.parseString(NullChecks.decrypt(call.param("par").substring(3))).getAsJsonObject();
			byte[] avatar = part(call.body, "Avatar");
			synchronized (users) {
				JsonObject user = find(users, "BbsID", head.get("BbsId").getAsString());
				if (user == null || avatar == null || !user.get("BbsIDSignature").getAsString().equals(head.get("BbsIdSignature").getAsString())) {
					return wrapped("1");
				}
				user.addProperty("Avatar", Base64.getEncoder().encodeToString(avatar));
				return wrapped("0");
			}
		});
		server.route("/api/avatar", call -> {
			synchronized (users) {
				JsonObject user = find(users, "UserID", call.param("UserID"));
				call.reply = user == null || !user.has("Avatar") ? new byte[0] : Base64.getDecoder().decode(user.get("Avatar").getAsString());
				return "";
			}
		});
	}

	private static JsonObject find(JsonArray users, String key, String value) {
		for (JsonElement user : users) {
			if (user.getAsJsonObject().has(key) && user.getAsJsonObject().get(key).getAsString().equalsIgnoreCase(value)) {
				return user.getAsJsonObject();
			}
		}
		return null;
	}

	/** The answer of login and register; Data is the user's session, without the secrets. */
	private static String secret(String code, String message, JsonObject user) {
		JsonObject answer = new JsonObject();
		answer.addProperty("ResultCode", code);
		answer.addProperty("ResultMessage", message);
		if (user != null) {
			JsonObject data = new JsonObject();
			for (String key : new String[] {"UserID", "NickName", "BbsID", "BbsIDSignature", "Extcredits5", "Stars"}) {
				data.add(key, user.get(key));
			}
			data.addProperty("ProfileImageUrl", HOST + user.get("UserID").getAsString());
			answer.add("Data", data);
		}
		return CipherUtils.encrypt(answer.toString(), CipherUtils.secretKey);
	}

	private static String wrapped(String code) {
		JsonObject answer = new JsonObject();
		answer.addProperty("ResultCode", code);
		return "XXx" + NullChecks.encode(answer.toString());
	}

	/** The content of the named part of a multipart body, or null. */
	private static byte[] part(byte[] body, String name) {
		String text = new String(body, StandardCharsets.ISO_8859_1);
		int header = text.indexOf("name=\"" + name + "\"");
		if (!text.startsWith("--") || header < 0) {
			return null;
		}
		String boundary = text.substring(0, text.indexOf("\r\n"));
		int start = text.indexOf("\r\n\r\n", header) + 4;
		int end = text.indexOf("\r\n" + boundary, start);
		return end <= start ? null : text.substring(start, end).getBytes(StandardCharsets.ISO_8859_1);
	}
}
