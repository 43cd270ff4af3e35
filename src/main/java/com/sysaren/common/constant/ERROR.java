/*
 * Defines the shared status codes and status messages for sending, receiving and parsing packets
 * and for TCP connections. Integer codes and String messages are separate constant sets, and
 * nothing in this interface links a code to its message, so a caller has to pair them itself.
 */
package com.sysaren.common.constant;

/**
 * Constants are implicitly public static final on an interface, so a class can implement this
 * interface to use the names unqualified.
 */
public interface ERROR {
	
	//ERROR CODE
	public static final int HEADER_RECV_LIST_NULL = 300;
	public static final int HEADER_SEND_LIST_NULL = 301;
	public static final int BODY_SEND_LIST_NULL = 302;
	public static final int BODY_RECV_LIST_NULL = 303;
	
	public static final int TCP_SUCCESS = 0;
	
	public static final int PACKET_SEND_SUCCESS = 700;
	public static final int PACKET_RECV_SUCCESS = 701;
	
	public static final int HEADER_PARSE_SUCCESS = 800;
	/**
	 * Each parse failure code is the negative of its success code (800 and -800, 801 and -801), so
	 * the sign alone tells success from failure for these two.
	 */
	public static final int HEADER_PARSE_EXCEPTION = -800;
	public static final int BODY_PARSE_SUCCESS = 801;
	public static final int BODY_PARSE_EXCEPTION = -801;

	//TCP CONNECTION ERROR CODE
	public static final int TCP_CONNECTION_REFUSED = -100;
	public static final int TCP_CONNECTION_TIMEOUT = -101;
	public static final int TCP_SEND_ERROR = -102;
	
	//ERROR MESSAGE
	public static final String PACKET_TRINFOVO_NULL = "TRINFOVO_NULL";
	public static final String PACKET_SEND_FAIL     = "PACKET_SEND_FAIL"; 
	public static final String PACKET_RECV_FAIL     = "PACKET_RECV_FAIL"; 
	public static final String HEADER_PARSE_FAIL    = "HEADER_PARSE_FAIL";
	public static final String BODY_PARSE_FAIL      = "BODY_PARSE_FAIL";
	
	public static final String CONNECTION_REFUSED = "TCP_CONNECTION_REFUSED";
	public static final String CONNECTION_TIMEOUT = "TCP_CONNECTION_TIMEOUT";
	public static final String SEND_ERROR = "TCP_SEND_ERROR";
	
	public static final String FILE_HEADER_RECV_LIST_NULL = "HEADER_RECV_LIST_NULL";
	public static final String FILE_HEADER_SEND_LIST_NULL = "HEADER_SEND_LIST_NULL";
	public static final String FILE_BODY_SEND_LIST_NULL = "BODY_SEND_LIST_NULL";
	public static final String FILE_BODY_RECV_LIST_NULL = "BODY_RECV_LIST_NULL";

	public static final String EXCEPTION = "EXCEPTION";
	
	/**
	 * SUCCESS is the text "0", matching the numeric TCP_SUCCESS of 0 rather than the 700 and 800
	 * range success codes.
	 */
	public static final String SUCCESS = "0";
}
