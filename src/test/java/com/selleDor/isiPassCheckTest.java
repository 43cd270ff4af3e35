/*
 * Sends one request through isiPassCheck.isiSend to the servers at AEMS_A_IP and AEMS_B_IP, both
 * on AEMS_Port. The reply echoes MSG, and its GUBN is "AB" when A answered and "BA" when B
 * answered. The tests cover each order, the AEMS_GUBN default for an unrecognised value, the
 * switch to the other side when one is down, hangs up or stays silent, and the error reply when
 * nothing answers.
 */
package com.selleDor;

import static org.junit.jupiter.api.Assertions.*;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;
import java.time.Duration;
import java.util.Hashtable;

import org.junit.jupiter.api.Test;

import stubs.AemsServer;
import stubs.StubServer;

/** The phone-pad password check on the AEMS stand-ins A and B (one port). */
class isiPassCheckTest {

	static final String MSG = "P01^1234^0101";

	/**
	 * Each call builds a new isiPassCheck with the same call key, ANI and service code; only GUBN
	 * changes between calls.
	 */
	private static Hashtable send(String gubn) {
		Hashtable request = new Hashtable();
		request.put("MSG", MSG);
		request.put("GUBN", gubn);
		return new isiPassCheck("CALL-aems", "0101", "SVC1").isiSend(request);
	}

	private static AemsServer server(String ipKey) throws Exception {
		return new AemsServer(Settings.get(ipKey), Settings.port("AEMS_Port"));
	}

	private static void assertAnswer(String gubn, Hashtable answer) {
		assertEquals(MSG, answer.get("MSG"));
		assertEquals(gubn, answer.get("GUBN"));
	}

	@Test
	void answersFromTheFirstSideAndTakesDefaultFromSettings() throws Exception {
		try (AemsServer a = server("AEMS_A_IP"); AemsServer b = server("AEMS_B_IP")) {
			assertAnswer("AB", send("AB"));
			assertAnswer("BA", send("BA"));
			// An unrecognised GUBN such as "XX" falls back to the AEMS_GUBN setting, and with both
			// sides up the reply carries that value.
			assertAnswer(Settings.get("AEMS_GUBN"), send("XX"));
		}
	}

	@Test
	void fallsOverToTheOtherSide() throws Exception {
		try (AemsServer b = server("AEMS_B_IP")) {
			assertAnswer("BA", send("AB"));
		}
		try (AemsServer a = server("AEMS_A_IP")) {
			assertAnswer("AB", send("BA"));
		}
		// With neither side running, the reply MSG starts with "ERR^" instead of echoing the
		// request.
		assertTrue(((String) send("AB").get("MSG")).startsWith("ERR^"));
	}

	/** Side A reads the request, then hangs up without a line, or stays silent until the client goes. */
	private static StubServer mute(boolean silent) throws Exception {
		// An anonymous StubServer on side A's address; its instance initializer starts it as soon
		// as it is built.
		return new StubServer(Settings.get("AEMS_A_IP"), Settings.port("AEMS_Port")) {
			{ start(); }
			protected void serve(Socket client) throws IOException {
				BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream()));
				// Two lines are read first, so the failure comes only after the client has sent
				// its request.
				in.readLine();
				in.readLine();
				while (silent && in.readLine() != null);
			}
		};
	}

	@Test
	void fallsOverWhenTheFirstSideHangsUpOrStaysSilent() throws Exception {
		for (boolean silent : new boolean[] {false, true}) {
			try (StubServer a = mute(silent); AemsServer b = server("AEMS_B_IP")) {
				// The ten-second limit makes the test fail if the client keeps waiting on the
				// silent side instead of moving on to B.
				assertAnswer("BA", assertTimeoutPreemptively(Duration.ofSeconds(10), () -> send("AB")));
			}
		}
	}

	@Test
	void unknownGubnIsAConnectError() {
		Hashtable answer = send("ZZ");
		// The error names both addresses with "/" between them, and GUBN comes back unchanged as
		// "ZZ".
		assertEquals("ERR^" + Settings.get("AEMS_A_IP") + "/" + Settings.get("AEMS_B_IP") + " Server Connect Error", answer.get("MSG"));
		assertEquals("ZZ", answer.get("GUBN"));
	}
}
