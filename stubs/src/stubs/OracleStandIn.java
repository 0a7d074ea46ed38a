package stubs;

import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;

import org.h2.tools.RunScript;
import org.h2.tools.Server;

/**
 * Stand-in for the Oracle database of the merchant batch program Enter: H2 in Oracle mode, in
 * memory, served on 127.0.0.1:9092. It loads the program's schema (src/main/resources
 * db/enter-schema.sql) and the rows a run needs (stubs/enter-rows.sql). The program reaches it
 * with -Denter.db.url=jdbc:h2:tcp://localhost:9092/mem:enter;MODE=Oracle (user and password "sa").
 */
public class OracleStandIn {

	public static final String URL = "jdbc:h2:tcp://localhost:9092/mem:enter;MODE=Oracle";

	/** kept open so that the in-memory database lives as long as the stand-in */
	private static Connection keeper;

	public static synchronized void start() throws Exception {
		if (keeper != null) {
			return;
		}
		System.setProperty("h2.bindAddress", "127.0.0.1");
		keeper = DriverManager.getConnection("jdbc:h2:mem:enter;MODE=Oracle;DB_CLOSE_DELAY=-1", "sa", "sa");
		try (Reader schema = new InputStreamReader(
				OracleStandIn.class.getResourceAsStream("/db/enter-schema.sql"), StandardCharsets.UTF_8);
				Reader rows = new FileReader("stubs/enter-rows.sql", StandardCharsets.UTF_8)) {
			RunScript.execute(keeper, schema);
			RunScript.execute(keeper, rows);
		}
		Server.createTcpServer("-tcpPort", "9092").start();
	}
}
