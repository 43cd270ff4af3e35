/*
 * Pins down TRUtil's padding, byte rotation, IP formatting, date formatting and Korean decoding
 * with fixed inputs.
 */
package com.sysaren.common.util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class TRUtilTest {

	@Test
	void padsAndCuts() {
		assertEquals("000AB", TRUtil.fillChar("AB", 5, "0", true));
		assertEquals("AB   ", TRUtil.fillChar("AB", 5, " ", false));
		assertEquals("ABC", TRUtil.fillChar("ABCDEF", 3, " ", false));
		// The extra false argument keeps a longer string whole instead of cutting it to the
		// length.
		assertEquals("ABCDEF", TRUtil.fillChar("ABCDEF", 3, " ", false, false));
	}

	@Test
	void encodesByRotatingEachFourBytes() {
		assertEquals("DABCHEFGI", TRUtil.enCode("ABCDEFGHI"));
		// Each of the four parts is padded to three digits; an address with only three parts comes
		// back unchanged.
		assertEquals("010001022003", TRUtil.formatIP("10.1.22.3"));
		assertEquals("10.1.2", TRUtil.formatIP("10.1.2"));
		// The result holds the formatted digits with each four-byte group turned by two: 0100
		// becomes 0001, 0102 becomes 0201 and 2003 becomes 0320.
		assertEquals("000102010320", TRUtil.encUserIP("10.1.22.3"));
	}

	@Test
	void formatsDatesAndReadsKorean() throws Exception {
		// Four digits come back split two and two with a dot, fourteen digits give their last six
		// as hh:mm:ss, and a blank gives an empty string.
		assertEquals("12.11", TRUtil.getDate("1211"));
		assertEquals("09:30:15", TRUtil.getDate("20261211093015"));
		assertEquals("", TRUtil.getDate(" "));
		// ToKor turns EUC-KR bytes held in an ISO-8859-1 string back into Unicode, the reverse of
		// ArsLib.uni2ksc.
		assertEquals("\uacc4\uc88c", TRUtil.ToKor(new String("\uacc4\uc88c".getBytes("EUC-KR"), "ISO-8859-1")));
	}
}
