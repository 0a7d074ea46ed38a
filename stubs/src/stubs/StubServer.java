package stubs;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Function;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import net.sf.json.JSONObject;

/**
 * Stand-in for the payment channels' servers: one program that listens on loopback, port 80
 * (HTTP) and 443 (HTTPS, certificate stubs/server.p12), and hands each request to the channel
 * handler registered for its Host header and path. stubs/hosts points the channel hosts here.
 * Each handler file says which server it stands in for.
 */
public class StubServer {

	private static final String KEYSTORE = "stubs/server.p12";
	private static final char[] KEYSTORE_PASSWORD = "changeit".toCharArray();

	private static StubServer running;

	/** host + path prefix -> handler, the longest prefix wins */
	private final Map<String, HttpHandler> routes = new ConcurrentHashMap<String, HttpHandler>();
	/** host + path prefixes whose requests get no answer (the connection is closed) */
	private final Set<String> dropped = ConcurrentHashMap.newKeySet();

	/**
	 * Starts the stand-ins once per JVM, with every channel handler registered.
	 */
	public static synchronized StubServer start() throws Exception {
		if (running == null) {
			StubServer server = new StubServer();
			new JdGateway().register(server);
			new MsGateway().register(server);
			OracleStandIn.start();
			new ItsGateway().register(server);
			new Apmp2Gateway().register(server);
			new YsGateway().register(server);
			new XlGateway().register(server);
			new WftGateway().register(server);
			new WftD0Gateway().register(server);
			new SwiftPassGateway().register(server);
			new PbcGateway().register(server);
			new WxPayGateway().register(server);
			new OpsGateway().register(server);
			new AlipayGateway().register(server);
			new BaiduGateway().register(server);
			new BestPayGateway().register(server);
			new FomoGateway().register(server);
			new HdyxGateway().register(server);
			server.listen();
			running = server;
		}
		return running;
	}

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("stand-ins listening on 127.0.0.1:80 and 127.0.0.1:443, the Oracle stand-in on 127.0.0.1:9092");
	}

	/**
	 * Registers a handler for the requests to host whose path starts with pathPrefix.
	 */
	public void route(String host, String pathPrefix, HttpHandler handler) {
		routes.put(host + pathPrefix, handler);
	}

	/**
	 * Until {@link #restore()}, requests to host under pathPrefix are read and left unanswered,
	 * as a server that is down or cut off would leave them.
	 */
	public void drop(String host, String pathPrefix) {
		dropped.add(host + pathPrefix);
	}

	public void restore() {
		dropped.clear();
	}

	private void listen() throws Exception {
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
		http.createContext("/", this::dispatch);
		http.setExecutor(Executors.newCachedThreadPool());
		http.start();

		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(KEYSTORE)) {
			ks.load(in, KEYSTORE_PASSWORD);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, KEYSTORE_PASSWORD);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
		https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		https.createContext("/", this::dispatch);
		https.setExecutor(Executors.newCachedThreadPool());
		https.start();
	}

	private void dispatch(HttpExchange ex) throws IOException {
		try {
			String host = ex.getRequestHeaders().getFirst("Host");
			host = host == null ? "" : host.replaceFirst(":\\d+$", "");
			String target = host + ex.getRequestURI().getPath();
			for (String prefix : dropped) {
				if (target.startsWith(prefix)) {
					ex.getRequestBody().readAllBytes();
					return;
				}
			}
			String best = null;
			for (String prefix : routes.keySet()) {
				if (target.startsWith(prefix) && (best == null || prefix.length() > best.length())) {
					best = prefix;
				}
			}
			if (best == null) {
				reply(ex, 404, "text/plain", "no stand-in for " + target, "UTF-8");
				return;
			}
			routes.get(best).handle(ex);
		} catch (RuntimeException e) {
			e.printStackTrace();
			reply(ex, 500, "text/plain", String.valueOf(e), "UTF-8");
		} finally {
			ex.close();
		}
	}

	// ---- helpers the channel handlers share ----

	public static String body(HttpExchange ex, String charset) throws IOException {
		return new String(ex.getRequestBody().readAllBytes(), Charset.forName(charset));
	}

	public static void reply(HttpExchange ex, int status, String contentType, String text, String charset)
			throws IOException {
		byte[] bytes = text.getBytes(Charset.forName(charset));
		ex.getResponseHeaders().set("Content-Type", contentType + "; charset=" + charset);
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	/**
	 * Splits k=v&amp;k=v on '&amp;' and the first '=' of each pair, with no URL decoding, keeping
	 * the order of the pairs.
	 */
	public static Map<String, String> pairs(String text) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		if (text == null || text.isEmpty()) {
			return map;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				map.put(pair.substring(0, eq), pair.substring(eq + 1));
			}
		}
		return map;
	}

	/**
	 * k=v joined by '&amp;' in ascending key order, leaving out the given keys and empty values.
	 */
	public static String sortedLink(Map<String, String> params, String... leaveOut) {
		Map<String, String> sorted = new TreeMap<String, String>(params);
		for (String key : leaveOut) {
			sorted.remove(key);
		}
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : sorted.entrySet()) {
			if (e.getValue() == null || e.getValue().isEmpty()) {
				continue;
			}
			sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
		}
		return sb.toString();
	}

	/**
	 * Lower-case hex digest of text's bytes in charset, e.g. digest("MD5", s, "UTF-8").
	 */
	public static String digest(String algorithm, String text, String charset) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(charset))) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The DER bytes of a PEM file (key or certificate): the Base64 between its BEGIN and END lines.
	 */
	public static byte[] pem(String path) throws IOException {
		return Base64.getMimeDecoder().decode(Files.readString(Path.of(path)).replaceAll("-----[A-Z0-9 ]+-----", ""));
	}

	/**
	 * The RSA public key of an X.509 PEM file (BEGIN PUBLIC KEY).
	 */
	public static PublicKey pemPublicKey(String path) {
		try {
			return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(pem(path)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The RSA private key of a PKCS#8 PEM file (BEGIN PRIVATE KEY).
	 */
	public static PrivateKey pemPrivateKey(String path) {
		try {
			return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(pem(path)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * key's SHA1withRSA signature of text's UTF-8 bytes.
	 */
	public static byte[] rsaSign(PrivateKey key, String text) {
		try {
			Signature s = Signature.getInstance("SHA1withRSA");
			s.initSign(key);
			s.update(text.getBytes(StandardCharsets.UTF_8));
			return s.sign();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Whether signature, decoded with decode (e.g. Base64.getDecoder()::decode), is key's
	 * SHA1withRSA signature of text's UTF-8 bytes; false for a missing or malformed signature.
	 */
	public static boolean rsaVerify(PublicKey key, String text, String signature, Function<String, byte[]> decode) {
		try {
			Signature s = Signature.getInstance("SHA1withRSA");
			s.initVerify(key);
			s.update(text.getBytes(StandardCharsets.UTF_8));
			return s.verify(decode.apply(signature));
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * md5(sortedLink + key) over a JSON object's top-level fields, values as json-lib prints them,
	 * leaving out signField and empty values.
	 */
	public static String jsonMd5Sign(JSONObject json, String signField, String key) {
		Map<String, String> fields = new TreeMap<String, String>();
		for (Object name : json.keySet()) {
			fields.put((String) name, json.getString((String) name));
		}
		return digest("MD5", sortedLink(fields, signField) + key, "UTF-8");
	}

	/**
	 * The first of the given names whose field is missing or empty in json, else null.
	 */
	public static String firstEmpty(JSONObject json, String[]... names) {
		for (String[] list : names) {
			for (String name : list) {
				if (json.optString(name).isEmpty()) {
					return name;
				}
			}
		}
		return null;
	}

	/**
	 * The text of each element directly under the XML root (CDATA read as its text), in document
	 * order; an empty map when text is not XML.
	 */
	public static Map<String, String> xmlFields(String text) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		try {
			Node root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader(text))).getDocumentElement();
			for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n.getNodeType() == Node.ELEMENT_NODE) {
					map.put(n.getNodeName(), n.getTextContent());
				}
			}
		} catch (Exception e) {
			map.clear();
		}
		return map;
	}

	/**
	 * &lt;root&gt;&lt;k&gt;&lt;![CDATA[v]]&gt;&lt;/k&gt;...&lt;/root&gt; in the map's order, null
	 * values left out.
	 */
	public static String xml(String root, Map<String, String> fields) {
		StringBuilder sb = new StringBuilder("<" + root + ">");
		for (Map.Entry<String, String> e : fields.entrySet()) {
			if (e.getValue() != null) {
				sb.append('<').append(e.getKey()).append("><![CDATA[").append(e.getValue()).append("]]></")
						.append(e.getKey()).append('>');
			}
		}
		return sb.append("</").append(root).append('>').toString();
	}

	/**
	 * The first private key in a PKCS#12 file (a stand-in's signing key under stubs/keys/).
	 */
	public static PrivateKey privateKey(String p12, String password) {
		try (InputStream in = new FileInputStream(p12)) {
			KeyStore ks = KeyStore.getInstance("PKCS12");
			ks.load(in, password.toCharArray());
			return (PrivateKey) ks.getKey(ks.aliases().nextElement(), password.toCharArray());
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The public key of an X.509 certificate file (DER or PEM), e.g. a merchant's certificate.
	 */
	public static PublicKey publicKey(String certFile) {
		try (InputStream in = new FileInputStream(certFile)) {
			return CertificateFactory.getInstance("X.509").generateCertificate(in).getPublicKey();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Like {@link #pairs(String)}, with each value URL-decoded in charset (form posts and query
	 * strings).
	 */
	public static Map<String, String> formParams(String text, String charset) {
		Map<String, String> map = pairs(text);
		map.replaceAll((k, v) -> URLDecoder.decode(v, Charset.forName(charset)));
		return map;
	}

	/** What call prints to standard out, where the code the tests run logs. */
	public static String printed(Runnable call) {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true, StandardCharsets.UTF_8));
		try {
			call.run();
		} finally {
			System.setOut(out);
		}
		return buf.toString(StandardCharsets.UTF_8);
	}
}
