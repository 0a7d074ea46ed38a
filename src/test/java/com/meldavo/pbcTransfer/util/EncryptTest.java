/*
 * Checks that Encrypt and PasswordEncryption each give back what they encrypted, and captures
 * console output with printed to check that neither cipher text nor PasswordEncryption's inner
 * string is logged.
 */
package com.meldavo.pbcTransfer.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static stubs.StubServer.printed;

import java.io.IOException;

import org.junit.Test;

/**
 * The Encrypt program's round trip, and the transfer password cipher of PasswordEncryption.
 */
public class EncryptTest {

	@Test
	public void decryptGivesBackWhatEncryptHid() {
		// assertNotEquals makes sure encrypt actually changed the value before the round trip is
		// checked.
		String cipher = Encrypt.encrypt("123456", "YOUR_KEY");
		assertNotEquals("123456", cipher);
		assertEquals("123456", Encrypt.decrypt(cipher, "YOUR_KEY"));
	}

	@Test
	public void decryptLogsNoCipher() {
		String cipher = Encrypt.encrypt("123456", "YOUR_KEY");
		assertFalse(printed(() -> Encrypt.decrypt(cipher, "YOUR_KEY")).contains(cipher));
	}

	@Test
	public void passwordEncryptionLogsNeitherItsCipherNorItsInnerString() throws Exception {
		String[] cipher = new String[1];
		// getNewStr derives the inner string from the cipher; the log of encrypt must contain
		// neither, and decrypt's log is checked for the inner string as well.
		String log = printed(() -> cipher[0] = PasswordEncryption.encrypt("123456", "YOUR_KEY"));
		String inner = PasswordEncryption.getNewStr(cipher[0]);
		assertFalse(log, log.contains(cipher[0]));
		assertFalse(log, log.contains(inner));
		log = printed(() -> {
			try {
				PasswordEncryption.decrypt(cipher[0], "YOUR_KEY");
			} catch (IOException e) {
				// printed's lambda cannot throw the checked IOException, so it is wrapped in an
				// unchecked one.
				throw new IllegalStateException(e);
			}
		});
		assertFalse(log, log.contains(inner));
	}

	@Test
	public void passwordEncryptionDecryptGivesBackThePassword() throws Exception {
		// Two keys and two password lengths, so the round trip does not depend on one fixed
		// length.
		assertEquals("123456", PasswordEncryption.decrypt(PasswordEncryption.encrypt("123456", "YOUR_KEY"), "YOUR_KEY"));
		assertEquals("8642", PasswordEncryption.decrypt(PasswordEncryption.encrypt("8642", "another key"), "another key"));
	}
}
