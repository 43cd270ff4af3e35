/*
 * Runs DBConnectOracle against a live database reached through the DB_URL, DB_ID and DB_PASSWORD
 * settings and checks the Hashtable each call returns: RET as the status, CNT and R{row}C{column}
 * cells for queries, and MSG as the text shown when an assertion fails. A one-time setup builds
 * the table and procedure that all the tests share. After each test the settings file is put back,
 * because the failure test rewrites it and then deletes it.
 */
package com.selleDor;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Hashtable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** DBConnectOracle on MariaDB standing in for the Oracle server (isiArsLib/sql/next_seq.sql loaded). */
class DBConnectOracleTest {

	@BeforeAll
	static void tables() throws Exception {
		// Connects with the settings file's own connection values, so the fixtures are created in
		// the database the tests query.
		try (Connection con = DriverManager.getConnection(Settings.get("DB_URL"), Settings.get("DB_ID"), Settings.get("DB_PASSWORD"));
				Statement st = con.createStatement()) {
			// CREATE OR REPLACE rebuilds the table on every run, so each run starts from these two
			// rows, and rows added by earlier runs are gone.
			st.execute("CREATE OR REPLACE TABLE ISI_TEST (SEQ VARCHAR(20), NAME VARCHAR(20))");
			st.execute("INSERT INTO ISI_TEST VALUES ('A1', 'KIM'), ('A2', 'LEE')");
			// P_RESULT is 1 only for ANI '0101'; callsAProcedureAndUpdates expects RET "0" for
			// that ANI and "-3" for any other.
			st.execute("CREATE OR REPLACE PROCEDURE ISI_CALLBACK(IN P_ANI VARCHAR(20), IN P_NAME VARCHAR(20), OUT P_RESULT INT) "
					+ "BEGIN SET P_RESULT = IF(P_ANI = '0101', 1, 0); END");
		}
	}

	@AfterEach
	void restore() throws Exception {
		// Writes back the saved settings bytes, undoing set() and remove(), so later tests can
		// connect again.
		Settings.restore();
	}

	@Test
	void selectsRowsAndColumns() {
		// Rows and columns are counted from zero, so with ORDER BY SEQ, R0C0 is 'A1' and R1C1 is
		// the second row's NAME, 'LEE'.
		Hashtable ret = new DBConnectOracle("search").DBSearch("SEARCH", "SELECT SEQ, NAME FROM ISI_TEST WHERE SEQ LIKE 'A%' ORDER BY SEQ");
		assertEquals("0", ret.get("RET"));
		assertEquals("2", ret.get("CNT"));
		assertEquals("A1", ret.get("R0C0"));
		assertEquals("LEE", ret.get("R1C1"));

		// A query that matches no row gives RET "-3", not "0" with a CNT of "0".
		assertEquals("-3", new DBConnectOracle("search").DBSearch("SEARCH", "SELECT SEQ FROM ISI_TEST WHERE SEQ = 'none'").get("RET"));
	}

	@Test
	void insertsWithTheNextSequenceNumber() {
		for (int i = 0; i < 2; i++) {
			// The VALUES list holds the literal 'seq_num'; for the CALLBACK kind the test expects
			// a generated number to be stored in its place.
			Hashtable ret = new DBConnectOracle("search").DBSearch("CALLBACK", "INSERT INTO ISI_TEST VALUES ('seq_num', 'CB')");
			assertEquals("0", ret.get("RET"), (String) ret.get("MSG"));
		}
		Hashtable rows = new DBConnectOracle("search").DBSearch("SEARCH", "SELECT SEQ FROM ISI_TEST WHERE NAME = 'CB' ORDER BY SEQ DESC");
		// The two inserts must store two different SEQ values, and the highest must parse as a
		// positive integer, so 'seq_num' was not stored as typed.
		assertNotEquals(rows.get("R0C0"), rows.get("R1C0"));
		assertTrue(Integer.parseInt((String) rows.get("R0C0")) > 0);
	}

	@Test
	void callsAProcedureAndUpdates() {
		Hashtable r = new DBConnectOracle("call").DBCallProcedure("ISI_CALLBACK", new String[] {"0101", "KIM"});
		assertEquals("0", r.get("RET"), (String) r.get("MSG"));
		assertEquals("-3", new DBConnectOracle("call").DBCallProcedure("ISI_CALLBACK", new String[] {"9999", "KIM"}).get("RET"));

		// The same UPDATE gives "-3" through a "call" instance and "0" through a "search"
		// instance, so the outcome depends on the constructor argument.
		assertEquals("-3", new DBConnectOracle("call").DBUpdate("UPDATE ISI_TEST SET NAME = 'PARK' WHERE SEQ = 'A1'").get("RET"));
		assertEquals("0", new DBConnectOracle("search").DBUpdate("UPDATE ISI_TEST SET NAME = 'PARK' WHERE SEQ = 'A1'").get("RET"));
		assertEquals("PARK", new DBConnectOracle("search").DBSearch("SEARCH", "SELECT NAME FROM ISI_TEST WHERE SEQ = 'A1'").get("R0C0"));
	}

	@Test
	void reportsAConnectionOrSettingsFailure() throws Exception {
		// With a wrong password the constructor fails to connect, isConnected() is false, and each
		// call then answers RET "-4".
		Settings.set("DB_PASSWORD", "wrong");
		DBConnectOracle db = new DBConnectOracle("search");
		assertFalse(db.isConnected());
		assertEquals("-4", db.DBSearch("SEARCH", "SELECT 1").get("RET"));
		assertEquals("-4", new DBConnectOracle("call").DBCallProcedure("ISI_CALLBACK", new String[] {"0101", "KIM"}).get("RET"));
		assertEquals("-4", new DBConnectOracle("search").DBUpdate("UPDATE ISI_TEST SET NAME = 'PARK' WHERE SEQ = 'A1'").get("RET"));

		// With the settings file deleted the constructor has no values to read, and DBSearch
		// answers "-5".
		Settings.remove();
		assertEquals("-5", new DBConnectOracle("search").DBSearch("SEARCH", "SELECT 1").get("RET"));
	}
}
