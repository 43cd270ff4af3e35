/*
 * Checks TRHeader's send buffer sizes, the byte offsets its setters write to, and how it reads the
 * compression flag.
 */
package com.sysaren.common.tr;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class TRHeaderTest {

	@Test
	void sizesTheBufferAndSetsFieldsAtTheirOffsets() throws Exception {
		TRHeader header = new TRHeader();
		// The buffer size depends on the header kind: "F" gives 200 bytes and "A" gives 52, and
		// the setters below write into the 52-byte buffer.
		header.initBuff("F");
		assertEquals(200, header.getSendData().length);
		header.initBuff("A");
		assertEquals(52, header.getSendData().length);

		header.setHeaderSect("B");
		header.setTrCode("J14OI512");
		header.setUserId("IVR");
		header.setSvcMediaAttr("IV");
		// A ten-character code leaves the earlier eight-byte "J14OI512" in place, as the check at
		// offset 12 shows.
		header.setTrCode("TOO_LONG_1");
		byte[] data = header.getSendData();
		assertEquals('B', data[3]);
		assertEquals("J14OI512", new String(data, 12, 8, "US-ASCII"));
		assertEquals("IVR", new String(data, 21, 3, "US-ASCII"));
		assertEquals("IV", new String(data, 30, 2, "US-ASCII"));
		header.setPosition("3");
		assertEquals("3", header.isNext());
		// The map number lands at offset 14, inside the bytes the transaction code used, and shows
		// up in data, which was read before this call.
		header.setMapNo("12345");
		assertEquals("12345", new String(data, 14, 5, "US-ASCII"));
	}

	@Test
	void readsTheCompressionFlag() {
		TRHeader header = new TRHeader();
		// Compression is read from the second byte: a space means not compressed and 'A' means
		// compressed.
		header.setHeader("0 ".getBytes());
		assertFalse(header.isCompress());
		header.setHeader("0A".getBytes());
		assertTrue(header.isCompress());
	}
}
