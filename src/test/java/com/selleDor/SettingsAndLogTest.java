/*
 * Covers PropertyRead, LogWriter's level filter and daily files per kind, and SocketOpener's
 * connect check. The settings file is restored after each test, because two tests rewrite it or
 * delete it.
 */
package com.selleDor;

import static org.junit.jupiter.api.Assertions.*;

import java.net.ServerSocket;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class SettingsAndLogTest {

	@AfterEach
	void restore() throws Exception {
		Settings.restore();
	}

	@Test
	void readsTheSettingsFileAndGivesBlankForWhatItLacks() throws Exception {
		PropertyRead pr = new PropertyRead();
		assertTrue(pr.isRead());
		assertEquals("127.0.0.2", pr.getValue("TTS2_IP"));
		// A key missing from the file reads as an empty string, not null.
		assertEquals("", pr.getValue("NO_SUCH_KEY"));

		// Once the file is gone, isRead() is false and every key reads as blank.
		Settings.remove();
		pr = new PropertyRead();
		assertFalse(pr.isRead());
		assertEquals("", pr.getValue("TTS2_IP"));
	}

	@Test
	void writesEachKindToItsDailyFileAndFiltersByLevel() throws Exception {
		// With level 2, lines of level 1 and 2 are written and level-3 lines are dropped;
		// exceptionWrite, hostWrite and standWrite have no level check and always append to their
		// own file.
		Settings.set("LOG_Level", "2");
		LogWriter lw = new LogWriter();
		lw.write("2", "0", "CALL-normal", "here", "0101", "normal line");
		lw.write("3", "0", "CALL-detail", "here", "0101", "detail line");
		lw.exceptionWrite("CALL-ex", "SVC1", "0101", "exception line");
		lw.hostWrite("CALL-host", "SVC1", "0101", "host line");
		lw.standWrite("CALL-stand", "SVC1", "0101", "stand line");

		assertTrue(Settings.log("isiArsLib").contains("[2][0][CALL-normal][0101][here] normal line"));
		assertFalse(Settings.log("isiArsLib").contains("CALL-detail"));
		assertTrue(Settings.log("Exception").contains("[CALL-ex][SVC=SVC1][0101] exception line"));
		assertTrue(Settings.log("Host").contains("[CALL-host][SVC=SVC1][0101] host line"));
		assertTrue(Settings.log("Stand").contains("[CALL-stand][SVC=SVC1][0101] stand line"));

		// A blank LOG_Level fails to parse, so the constructor keeps its default of 3 and level-3
		// lines are written again.
		Settings.set("LOG_Level", "");
		new LogWriter().write("3", "0", "CALL-unset", "here", "0101", "detail line");
		assertTrue(Settings.log("isiArsLib").contains("CALL-unset"));
	}

	@Test
	void socketOpenerTellsAListeningPortFromAClosedOne() throws Exception {
		int port;
		// Port 0 picks a free port; while the block runs the port is listening, so openSocket
		// returns true.
		try (ServerSocket server = new ServerSocket(0)) {
			port = server.getLocalPort();
			assertTrue(new SocketOpener("127.0.0.1", port, 1000).openSocket());
		}
		// Once the server socket is closed the same port refuses the connection, and openSocket
		// returns false.
		assertFalse(new SocketOpener("127.0.0.1", port, 1000).openSocket());
	}
}
