/*
 * Wraps one Oracle JDBC connection, opened in the constructor from PropertyRead settings. In
 * "search" mode it also creates a plain Statement; in "call" mode it creates none. DBSearch,
 * DBCallProcedure and DBUpdate each check errCode through isConnected, run once and close the
 * connection in their finally block, so each instance carries out one such operation. Outcomes are
 * reported in the shared ret table as RET and MSG strings, plus CNT and RxCy cells for queries. A
 * failure during construction stays in ret and is returned by the first call.
 */
package com.selleDor;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;

public class DBConnectOracle {

	Connection con;
	Statement stmt;
	CallableStatement callstmt;
	ResultSetMetaData rsmd;
	PropertyRead pr;

	int timeout;
	ResultSet rs;
	/**
	 * Shared result table: DBSearch adds to it without resetting, while DBCallProcedure and
	 * DBUpdate replace it first.
	 */
	Hashtable ret = new Hashtable();
	/**
	 * Set to 0 once a connection opens and -1 otherwise; isConnected looks only at this value.
	 */
	int errCode = -1;
	int errCnt;

	public DBConnectOracle(String type) {

		ret = new Hashtable();
		pr = new PropertyRead();

		if (pr.isRead()) {

			try {

				// DB_TIMEOUT serves as both the login timeout and the query timeout, in seconds as
				// JDBC takes them.
				timeout = Integer.parseInt(pr.getValue("DB_TIMEOUT"));
				Class.forName("oracle.jdbc.driver.OracleDriver");
				DriverManager.setLoginTimeout(timeout);

				if (type.equalsIgnoreCase("search")) {

					con = DriverManager.getConnection(pr.getValue("DB_URL"), pr.getValue("DB_ID"), pr.getValue("DB_PASSWORD"));
					stmt = con.createStatement();
					stmt.setQueryTimeout(timeout);

				} else if (type.equalsIgnoreCase("call")) {
					con = DriverManager.getConnection(pr.getValue("DB_URL"), pr.getValue("DB_ID"), pr.getValue("DB_PASSWORD"));

				}

				errCode = 0;

			}

			catch (Exception e) {
				errCode = -1;
				ret.put("RET", "-4");
				ret.put("MSG", e.toString().replace("\n", ""));
				// One retry opens a connection with a Statement whatever type was requested. If it
				// succeeds, errCode goes back to 0, but ret still holds RET -4 and the MSG from
				// the first failure.
				DBreConnection();

			}

		} else {

			errCode = -1;
			ret.put("RET", "-5");
			ret.put("MSG", "PropertyRead ERROR");

		}

	}

	private void DBreConnection() {

		try {

			con = DriverManager.getConnection(pr.getValue("DB_URL"),
					pr.getValue("DB_ID"), pr.getValue("DB_PASSWORD"));
			stmt = con.createStatement();
			stmt.setQueryTimeout(timeout);

			errCode = 0;

		} catch (Exception e) {
			ret.put("RET", "-4");
			ret.put("MSG", e.toString().replace("\n", ""));
			errCode = -1;
		}

	}

	public boolean isConnected() {

		if (errCode == 0) {
			return true;
		} else {
			return false;
		}

	}

	public Hashtable DBSearch(String type, String sql) {

		int nReturn = 0;
		boolean bSuccess = false;

		sql = sql.trim();

		if (isConnected() == false) {
			return ret;
		}

		// Statements are routed by their first six characters: SELECT goes to executeQuery, and
		// anything else is treated as a write that may contain the seq_num placeholder.
		if (sql.substring(0, 6).equalsIgnoreCase("SELECT")) {

			try {
				System.out.println(sql);
				rs = stmt.executeQuery(sql);
				rsmd = rs.getMetaData();

				while (rs.next()) {

					bSuccess = true;

					// CNT ends as the row number of the last row read, and cell keys use
					// zero-based indexes; three rows of two columns give CNT 3 and keys R0C0
					// through R2C1.
					ret.put("CNT", String.valueOf(rs.getRow()));

					for (int i = 1; i <= rsmd.getColumnCount(); i++) {
						// A SQL NULL column is stored as the text "null" through String.valueOf.
						ret.put("R" + (rs.getRow() - 1)
										+ "C" + (i - 1), String.valueOf(rs.getString(i)).trim());
					}

				}

				// An empty result set is reported as RET -3, the same as a failed query.
				if (!bSuccess) {
					ret.put("RET", "-3");
					ret.put("MSG", "SQL Exception");
				}

				else {
					ret.put("RET", "0");
					ret.put("MSG", "SUCCESS");
				}

			} catch (SQLException ex) {
				ret.put("RET", "-3");
				ret.put("MSG", ex.toString().replace("\n", ""));
			} finally {
				try {
					con.close();
					stmt.close();
				} catch (SQLException ex) {
					ret.put("RET", "-1");
					ret.put("MSG", ex.toString().replace("\n", ""));
				}
			}

		} else {

			try {

				// The sequence number is fetched on the same connection before the write;
				// getSeqNumber signals failure with an ERROR prefix instead of throwing.
				String seqNum = getSeqNumber(type);

				if(seqNum.startsWith("ERROR")){
					ret.put("RET", "-3");
					ret.put("MSG", seqNum.replaceAll("ERROR", ""));
					return ret;
				}
				// Every occurrence of seq_num is replaced with the fetched number.
				sql = sql.replaceAll("seq_num", seqNum);

				nReturn = stmt.executeUpdate(sql);

				// A write that affects zero rows is reported as a failure.
				if (nReturn <= 0) {
					ret.put("RET", "-3");
					ret.put("MSG", "SQL Exception");
				}

				else {
					ret.put("RET", "0");
					ret.put("MSG", "SUCCESS");
				}

			} catch (SQLException ex) {
				ret.put("RET", "-3");
				ret.put("MSG", ex.toString().replace("\n", ""));
			} finally {
				try {
					con.close();
					stmt.close();
				} catch (SQLException ex) {
					ret.put("RET", "-1");
					ret.put("MSG", ex.toString().replace("\n", ""));
				}
			}

		}

		return ret;

	}

	public Hashtable DBCallProcedure(String proName, String[] callBackInfo) {

		if (isConnected() == false) {
			return ret;
		}

		ret = new Hashtable();
		String questionMark = "";
		String sql = "";
		// One placeholder per input plus a trailing one for the integer OUT result; two inputs
		// give {CALL name(?,?,?)}.
		for (int i = 0; i < callBackInfo.length; i++) {
			questionMark = questionMark + "?" + ",";
		}
		questionMark = questionMark + "?";

		sql = "{CALL " + proName + "(" + questionMark + ")}";

		try {

			callstmt = con.prepareCall(sql);
			for(int i=0; i<callBackInfo.length; i++){
				callstmt.setString(i+1, callBackInfo[i]);
			}
			callstmt.registerOutParameter(callBackInfo.length+1, java.sql.Types.INTEGER);
			callstmt.execute();
			int result = callstmt.getInt(callBackInfo.length+1);
			// Only an OUT value of 1 counts as success.
			if(result==1){
				ret.put("RET", "0");
				ret.put("MSG", "SUCCESS");
			}else{
				ret.put("RET", "-3");
				ret.put("MSG", "SQL Exception");
			}

		} catch (SQLException ex) {
			ret.put("RET", "-2");
			ret.put("MSG", ex.toString().replace("\n", ""));
		} finally {
			try {
				if (callstmt != null) callstmt.close();
				con.close();
			} catch (SQLException ex) {
				ret.put("RET", "-1");
				ret.put("MSG", ex.toString().replace("\n", ""));
			}
		}
		return ret;
	}

	public String getSeqNumber(String type){
		int result = 0;
		String call = "{? = call MIRAEAPP.next_seq (?)}";

		try {

			callstmt  = con.prepareCall (call);
			callstmt.registerOutParameter(1, java.sql.Types.NUMERIC);
			// The argument passed to the sequence function depends only on whether type equals
			// CALLBACK, ignoring case.
			if(type.equalsIgnoreCase("CALLBACK")){
				callstmt.setNString(2, "CT02N202");
			} else {
				callstmt.setNString(2, "CT04N409");
			}

			callstmt.execute();

			result = callstmt.getInt(1);

		}catch(Exception e){
			return "ERROR"+e.toString();
		}

		// A NULL function result reads as 0 through getInt.
		return String.valueOf(result);
	}

	/**
	 * Runs the SQL as given, with no seq_num substitution and no check of the affected row count.
	 */
	public Hashtable DBUpdate(String sql) {

		if (isConnected() == false) {
			return ret;
		}

		ret = new Hashtable();

		try {
			stmt.executeUpdate(sql);

			ret.put("RET", "0");
			ret.put("MSG", "SUCCESS");

		} catch (Exception ex) {	// SQLException, or no Statement on a "call" connection
			ret.put("RET", "-3");
			ret.put("MSG", ex.toString().replace("\n", ""));
		} finally {
			try {
				con.close();
				if (stmt != null) stmt.close();
			} catch (SQLException ex) {
				ret.put("RET", "-3");
				ret.put("MSG", ex.toString().replace("\n", ""));
			}
		}

		return ret;
	}
}
