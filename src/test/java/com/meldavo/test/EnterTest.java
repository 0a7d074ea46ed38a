/*
 * Runs the merchant batch program and some of its parts against the local stub server and the
 * database at OracleStandIn.URL. startStandIns runs once before any test: it starts the stubs and
 * sets the enter.* system properties that point at that database and gateway. The whole-run test
 * counts rows in five tables after each of two runs, so a second run that adds rows shows up as
 * changed counts. The other tests cover the merchant code lookup, an RSA round trip of long
 * multi-byte text, and binding a role to a user who already has one.
 */
package com.meldavo.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.junit.BeforeClass;
import org.junit.Test;

import com.meldavo.ms.http.CipherUtils;

import stubs.MsGateway;
import stubs.OracleStandIn;
import stubs.StubServer;

/**
 * The merchant batch program against the MS and Oracle stand-ins.
 */
public class EnterTest {

	@BeforeClass
	public static void startStandIns() throws Exception {
		StubServer.start();
		System.setProperty("enter.db.url", OracleStandIn.URL);
		System.setProperty("enter.db.user", "sa");
		System.setProperty("enter.db.password", "sa");
		// No port is given, so the gateway URL goes to the default HTTP port 80 on localhost.
		System.setProperty("enter.ms.url", "http://localhost" + MsGateway.PATH);
		System.setProperty("enter.ms.privateKey", MsGateway.KEYS + "merchant_private_key.pem");
		System.setProperty("enter.ms.publicKey", MsGateway.KEYS + "platform_public_key.pem");
	}

	/**
	 * Opens a new connection to the same database and login the program was given; the caller must
	 * close it.
	 */
	private static Connection connect() throws SQLException {
		return DriverManager.getConnection(OracleStandIn.URL, "sa", "sa");
	}

	/**
	 * Returns the five counts in query order, separated by single spaces, such as "2 15 1 1 1".
	 * The counts cover organization 10086, user 1, and merchant 999290053110041 with pay id
	 * 0000000308.
	 */
	private static String rows(Connection conn) throws SQLException {
		String[] queries = {
				"select count(*) from cs_mer_role where ORGANIZATION_ID = 10086",
				"select count(*) from cs_mer_menu_role m join cs_mer_role r on m.role_id = r.id where r.ORGANIZATION_ID = 10086",
				"select count(*) from cs_mer_user_role u join cs_mer_role r on u.role_id = r.id and r.sys_role = '1' where u.user_id = 1",
				"select count(*) from T_MER_PAYMENT where pay_id = '0000000308' and mer_cd = '999290053110041' and FEE_BY_RATE = '0.38'",
				"select count(*) from chps_chnl_merchant_trans where from_mer_code = '999290053110041' and to_mer_code like 'MS%' and pay_id = '0000000308'" };
		StringBuilder counts = new StringBuilder();
		try (Statement st = conn.createStatement()) {
			for (String sql : queries) {
				try (ResultSet rs = st.executeQuery(sql)) {
					// count(*) with no group by always yields exactly one row, so the result of
					// next is not checked.
					rs.next();
					counts.append(rs.getLong(1)).append(' ');
				}
			}
		}
		// trim drops the space appended after the last count.
		return counts.toString().trim();
	}

	@Test
	public void wholeRunConfiguresTheMerchantOnceAndASecondRunAddsNothing() throws Exception {
		Enter.main(new String[0]);
		try (Connection conn = connect()) {
			// two roles, 10 + 5 menus, the user bound to the supervisor role, one payment row, one trans row
			assertEquals("2 15 1 1 1", rows(conn));
			// The second run starts from the rows the first run left, so every count must stay the
			// same.
			Enter.main(new String[0]);
			assertEquals("2 15 1 1 1", rows(conn));
		}
	}

	@Test
	public void merchantCodeComesFromMerQueryWhenEnterGivesNone() throws Exception {
		// The merchant id differs from the 999290053110041 the batch run configures, so this test
		// does not depend on that run's data.
		TmerInfo info = new TmerInfo();
		info.setMerId("999290053110099");
		info.setMerName("查询商户");
		info.setShortName("查询");
		Enter enter = new Enter();
		String first = enter.getMSMerCode(info);
		assertNotNull(first);
		// the merchant is now known: Enter answers without a code and MerQuery gives the same one
		assertEquals(first, enter.getMSMerCode(info));
	}

	@Test
	public void longChineseTextSurvivesTheMsRsaCipher() {
		// 100 characters of 3 bytes each: the first 245-byte block ends inside a character
		String message = "示例商户名称示例路".repeat(11) + "一";
		// The 100 characters make 300 bytes, which split into blocks of 245 and 55. Two 256-byte
		// cipher blocks give the expected 512.
		byte[] encrypted = CipherUtils.encryptRSA(message, null, MsGateway.KEYS + "platform_public_key.pem");
		assertEquals(512, encrypted.length);
		// The private key matches the public one used above. The text must come back whole even
		// though one character straddles the two blocks.
		assertEquals(message, CipherUtils.decryptRSA(encrypted, null, MsGateway.KEYS + "platform_private_key.pem"));
	}

	@Test
	public void unknownMerchantHasNoInfoAndABoundUserKeepsItsRole() throws Exception {
		try (Connection conn = connect()) {
			DBManager db = new DBManager(conn);
			// An id with no merchant row must give null rather than an empty object.
			assertNull(db.getTmerInfo("000000000000000"));

			try (Statement st = conn.createStatement()) {
				// Seeds user 77 with role 7 directly, so bindUserRole below meets a user who is
				// already bound.
				st.executeUpdate("insert into cs_mer_user_role(user_id, role_id) values(77, 7)");
			}
			db.bindUserRole(77L, 8L);
			try (Statement st = conn.createStatement();
					ResultSet rs = st.executeQuery("select role_id from cs_mer_user_role where user_id = 77")) {
				rs.next();
				assertEquals(7L, rs.getLong(1));
				// Only one row is left, so no second binding was added next to role 7.
				assertEquals(false, rs.next());
			}
		}
	}
}
