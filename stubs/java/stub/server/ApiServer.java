package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import master.com.tmiao.android.gamemaster.database.CipherUtils;

/**
 * Stand-in for the app's API server, which can't be had: a JDK HttpServer on 127.0.0.1 (port 80,
 * or the system property stub.port) that answers from its own data in stubs/data. stubs/hosts
 * points the hosts that the app names here. It reads and answers through the app's own cipher:
 * bus/api.do takes the qt code from the url (CipherUtils with the default key) or from the form
 * (the request-param key), the form's other request params likewise, and answers with the JSON
 * encrypted under the default key. Each qt code has its Api. Other paths (the user centre, the
 * forum API) have their own Api, which reads the raw form and answers in its own wrapping. The same
 * answers come over TLS on port 443 (or stub.tlsPort), with the key in the keystore that the JVM
 * trusts (javax.net.ssl.trustStore: the build makes it for the hosts of stubs/hosts).
 */
public class ApiServer {
	/** The plain device params that every request carries; the other form values are encrypted. */
	static final List<String> DEVICE_PARAMS = Arrays.asList("pid", "ch", "pt", "dt", "model", "os", "vc", "ts");
	static final String PARAM_KEY = "TEA_KEY_PLACEHOLDER";
	static final Gson GSON = new Gson();

	/** Answers one qt code with the JSON text of its answer. */
	public interface Api {
		String answer(Call call) throws IOException;
	}

	/** One request: its path, the url's query and the form fields, decrypted. */
	public static class Call {
		public final String path;
		public final Map<String, String> query;
		public final Map<String, String> form;
		/** The raw request body (a multipart upload has no form) and, when an Api sets it, the raw answer. */
		public byte[] body, reply;
		/** Whether the request came over TLS. */
		public boolean secure;

		Call(String path, Map<String, String> query, Map<String, String> form) {
			this.path = path;
			this.query = query;
			this.form = form;
		}

		public String param(String name) {
			return form.containsKey(name) ? form.get(name) : query.get(name);
		}
	}

	private final HttpServer server;
	private final HttpsServer tlsServer;
	private final File dataDir;
	private final Map<String, Api> apis = new HashMap<String, Api>();
	private final Map<String, Api> paths = new HashMap<String, Api>();
	/** What each qt code received, in order, so that a run can read it back. */
	public final Map<String, List<Call>> received = new LinkedHashMap<String, List<Call>>();

	public ApiServer(File dataDir, int port, int tlsPort) throws IOException, GeneralSecurityException {
		this.dataDir = dataDir;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		tlsServer = HttpsServer.create(new InetSocketAddress("127.0.0.1", tlsPort), 0);
		tlsServer.setHttpsConfigurator(new HttpsConfigurator(tls()));
		tlsServer.createContext("/", this::handle);
		apis.put("21000", call -> ok(data("config.json")));
		GameApi.register(this);
		StatisticsApi.register(this);
		StrategyApi.register(this);
		UserCentreApi.register(this);
		GiftApi.register(this);
		RecommendApi.register(this);
		ForumApi.register(this);
	}

	/** Answers the qt code of bus/api.do. */
	void put(String qt, Api api) {
		apis.put(qt, api);
	}

	/** Answers a path of any host, with the raw form and a raw answer. */
	void route(String path, Api api) {
		paths.put(path, api);
	}

	public static ApiServer start() throws IOException, GeneralSecurityException {
		ApiServer apiServer = new ApiServer(new File(System.getProperty("stub.data", "stubs/data")),
				Integer.getInteger("stub.port", 80), Integer.getInteger("stub.tlsPort", 443));
		apiServer.server.start();
		apiServer.tlsServer.start();
		return apiServer;
	}

	public void stop() {
		server.stop(0);
		tlsServer.stop(0);
	}

	/** TLS with the key of the keystore that the JVM trusts. */
	private static SSLContext tls() throws IOException, GeneralSecurityException {
		char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "").toCharArray();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
			keys.load(in, password);
		}
		KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		factory.init(keys, password);
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(factory.getKeyManagers(), null, null);
		return context;
	}

	/** The JSON of a data file in the data folder. */
	public JsonElement data(String name) throws IOException {
		return JsonParser.parseString(new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8));
	}

	/** The usual answer: success with the given data. */
	public static String ok(Object data) {
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("success", true);
		answer.put("data", data);
		return GSON.toJson(answer);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
		byte[] raw = readAll(exchange.getRequestBody());
		Map<String, String> form = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")).startsWith("multipart/")
				? new LinkedHashMap<String, String>() : parse(new String(raw, StandardCharsets.UTF_8));
		byte[] reply = null;
		String answer;
		int status = 200;
		if (path.endsWith("/bus/master.do")) {
			answer = data("master.json").getAsJsonObject().get("backup").getAsString();
		} else if (path.endsWith("/bus/api.do")) {
			String qt = query.containsKey("qt") ? CipherUtils.decrypt(query.get("qt"), CipherUtils.defaultKey) : null;
			for (Map.Entry<String, String> field : form.entrySet()) {
				if (!DEVICE_PARAMS.contains(field.getKey()) && (qt == null || !"qt".equals(field.getKey()))) {
					field.setValue(CipherUtils.decrypt(field.getValue(), PARAM_KEY));
				}
			}
			if (qt == null) {
				qt = form.get("qt");
			}
			Call call = new Call(path, query, form);
			call.secure = exchange instanceof HttpsExchange;
			synchronized (received) {
				received.computeIfAbsent(String.valueOf(qt), k -> new ArrayList<Call>()).add(call);
			}
			Api api = apis.get(qt);
			if (api == null) {
				status = 404;
				answer = "no api for qt " + qt;
			} else {
				try {
					answer = CipherUtils.encrypt(api.answer(call), CipherUtils.defaultKey);
				} catch (IOException e) {
					status = 500;
					answer = e.toString();
				}
			}
		} else if (paths.containsKey(path)) {
			Call call = new Call(path, query, form);
			call.secure = exchange instanceof HttpsExchange;
			synchronized (received) {
				received.computeIfAbsent(path, k -> new ArrayList<Call>()).add(call);
			}
			call.body = raw;
			answer = paths.get(path).answer(call);
			reply = call.reply;
		} else {
			status = 404;
			answer = "not found: " + path;
		}
		byte[] body = reply != null ? reply : answer.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	static Map<String, String> parse(String text) throws IOException {
		Map<String, String> map = new LinkedHashMap<String, String>();
		if (text == null || text.isEmpty()) {
			return map;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			map.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		return map;
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0; ) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}
}
