/*
 * Checks LzoCompressor.Decompress against data packed by the LZO1X-1 library compressor, checks
 * the value printed by its main, and checks Encrypt.GetIniTechPswEx against a SHA-256 hex digest
 * computed in the test.
 */
package com.selleDor;

import static org.junit.jupiter.api.Assertions.*;

import java.security.MessageDigest;
import java.util.Arrays;

import org.anarres.lzo.LzoCompressor1x_1;
import org.anarres.lzo.lzo_uintp;
import org.junit.jupiter.api.Test;

/** LzoCompressor and Encrypt through the DLLLoad stand-in library. */
class NativeTest {

	@Test
	void decompressesLzo1xWithPaddingAfterTheEndMarker() throws Exception {
		byte[] text = "0000SUCCESS 0000SUCCESS 0000SUCCESS \uc870\ud68c".getBytes("EUC-KR");
		// The buffer is far larger than the packed data, so zero bytes follow the end marker, and
		// Decompress must stop at the marker.
		byte[] packed = new byte[text.length * 2 + 64 + 100];
		lzo_uintp length = new lzo_uintp();
		new LzoCompressor1x_1().compress(text, 0, text.length, packed, 0, length);

		LzoCompressor lzo = new LzoCompressor();
		assertArrayEquals(text, lzo.Decompress(packed, packed.length, null, 0));
		// A stream cut to half its packed length has no end marker, and Decompress returns null
		// for it.
		assertNull(lzo.Decompress(Arrays.copyOf(packed, length.value / 2), length.value / 2, null, 0));
	}

	@Test
	void mainDecompressesItsSample() {
		String out = Settings.printed(() -> LzoCompressor.main(new String[0]));
		// Only the last line of the printed output is checked, and it must be 1510.
		assertTrue(out.endsWith("1510" + System.lineSeparator()), out);
	}

	@Test
	void encryptsAPasswordAsHexSha256() throws Exception {
		StringBuilder hex = new StringBuilder();
		// Builds the lower-case, two-digit-per-byte hex of the UTF-8 digest, which is the exact
		// form GetIniTechPswEx must return.
		for (byte b : MessageDigest.getInstance("SHA-256").digest("1234".getBytes("UTF-8"))) hex.append(String.format("%02x", b));
		assertEquals(hex.toString(), new Encrypt().GetIniTechPswEx("1234"));
	}
}
