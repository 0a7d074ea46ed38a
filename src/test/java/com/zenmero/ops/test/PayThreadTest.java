/*
 * Starts the stub server, sends System.out into a UTF-8 buffer while one PayThread runs, and
 * checks the captured text for response code E0000 and status TX_BEGIN.
 */
package com.zenmero.ops.test;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import stubs.StubServer;

/**
 * {@link PayThread} runs {@link SinglepayTest#pay()}: one D0 payout through the SDK against the OPS stand-in.
 */
public class PayThreadTest {

	@Test
	public void threadMakesOnePayoutAndPrintsTheVerifiedReply() throws Exception {
		StubServer.start();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			PayThread thread = new PayThread();
			thread.start();
			// Joining first makes sure the thread has finished printing before the buffer is read.
			thread.join();
		} finally {
			// Restored in a finally block, so a failing thread cannot leave later output going
			// into the buffer.
			System.setOut(console);
		}
		String printed = out.toString("UTF-8");
		assertTrue(printed, printed.contains("<responseCode>E0000</responseCode>"));
		assertTrue(printed, printed.contains("<status>TX_BEGIN</status>"));
	}
}
