package com.meldavo.pbcTransfer.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

/**
 * The Encrypt program's round trip.
 */
public class EncryptTest {

	@Test
	public void decryptGivesBackWhatEncryptHid() {
		String cipher = Encrypt.encrypt("123456", "YOUR_KEY");
		assertNotEquals("123456", cipher);
		assertEquals("123456", Encrypt.decrypt(cipher, "YOUR_KEY"));
	}
}
