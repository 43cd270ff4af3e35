package com.sysaren.common.tr;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Hashtable;

import org.anarres.lzo.LzoCompressor1x_1;
import org.anarres.lzo.lzo_uintp;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.selleDor.Settings;

import stubs.HostServer;

/** Host transactions through the SCSJNI stand-in library to the host stand-in. */
class HostWebtIOTest {

	static final File REPLIES = new File("../../stubs/host");
	static final String[] BODY_KEYS = {"RSLT_CD", "RSLT_MSG", "GRID_CNT", "NEXT_KEY", "ARRAY_SIZE", "A0_ACCT_NO", "A0_BALANCE", "A1_ACCT_NO", "A1_BALANCE"};

	@AfterEach
	void restore() throws Exception {
		Settings.restore();
	}

	private static HostServer host(String portKey, File replies) throws Exception {
		return new HostServer("127.0.0.1", Settings.port(portKey), replies);
	}

	private static Hashtable send() {
		Hashtable body = new Hashtable();
		body.put("0", "1ARS 150601.00");
		body.put("1", "1000660");
		return new HostWebtIO().hostIOSend("J14OI512", "CALL-host", "0101", "SVC1", "123456789012", body);
	}

	@Test
	void sendsTheLaidOutPacketAndParsesTheReply() throws Exception {
		Hashtable ret;
		try (HostServer a = host("ArsMiddle1_Port", REPLIES)) {
			ret = send();
			assertEquals("J14OI512", a.lastLabel);
			assertEquals("T\u0001\u0000A" + "0000" + "0" + "00" + "A" + "1 1 " + "IVR" + "0" + "02" + "            "
					+ "1ARS 150601.00      " + "1000660   ", new String(a.lastData, "ISO-8859-1"));
		}
		assertEquals("0", ret.get("RET"));
		assertEquals("0", ret.get("H0"));
		assertEquals("J14OI512", ret.get("H15"));
		assertEquals("0000", ret.get("RSLT_CD"));
		assertEquals("SUCCESS", ret.get("RSLT_MSG"));
		assertEquals("002", ret.get("GRID_CNT"));
		assertEquals("123456789012", ret.get("A0_ACCT_NO"));
		assertEquals("000000001000000", ret.get("A0_BALANCE"));
		assertEquals("123456789013", ret.get("A1_ACCT_NO"));
		assertEquals("000000000500000", ret.get("A1_BALANCE"));
	}

	@Test
	void decompressesAnLzoReply() throws Exception {
		Hashtable plain;
		try (HostServer a = host("ArsMiddle1_Port", REPLIES)) {
			plain = send();
		}
		byte[] reply = Files.readAllBytes(new File(REPLIES, "J14OI512").toPath());
		byte[] body = Arrays.copyOfRange(reply, 122, reply.length);
		byte[] compressed = new byte[body.length * 2 + 64];
		lzo_uintp length = new lzo_uintp();
		new LzoCompressor1x_1().compress(body, 0, body.length, compressed, 0, length);

		ByteArrayOutputStream packed = new ByteArrayOutputStream();
		packed.write(reply, 0, 122);
		packed.write(String.format("%04d", body.length).getBytes("US-ASCII"));
		packed.write(compressed, 0, length.value);
		byte[] packet = packed.toByteArray();
		packet[1] = 'A';

		Hashtable ret;
		try (HostServer a = host("ArsMiddle1_Port", replies(packet))) {
			ret = send();
		}
		assertEquals("0", ret.get("RET"));
		assertEquals("A", ret.get("H1"));
		for (String key : BODY_KEYS) assertEquals(plain.get(key), ret.get(key), key);
	}

	/** A copy of the packet folder, with these files written over it, that HostIO_Packet points at. */
	private static void packets(String... nameAndText) throws Exception {
		Path packets = Files.createTempDirectory("packet");
		for (File f : new File(Settings.get("HostIO_Packet")).listFiles()) Files.copy(f.toPath(), packets.resolve(f.getName()));
		for (int i = 0; i < nameAndText.length; i += 2) Files.write(packets.resolve(nameAndText[i]), nameAndText[i + 1].getBytes("US-ASCII"));
		Settings.set("HostIO_Packet", packets + "/");
	}

	/** A reply folder whose J14OI512 reply is these bytes. */
	private static File replies(byte[] reply) throws Exception {
		Path folder = Files.createTempDirectory("host");
		Files.write(folder.resolve("J14OI512"), reply);
		return folder.toFile();
	}

	@Test
	void buildsACTypeHeader() throws Exception {
		StringBuilder layout = new StringBuilder("0\tCOMM_TYPE\t0\t1\n1\tSTART_BYTE\t1\t1\n2\tASCII_CODE\t2\t1\n3\tHEADER_TYPE\t3\t1\n4\tMSG_LEN\t4\t5\n");
		for (int i = 5; i < 15; i++) layout.append(i + "\tF" + i + "\t" + (2 * i - 1) + "\t2\n");
		packets("MAPTABLE.txt", "J14OI512\tBALANCE_INQUIRY\tJ14OI512_S.wjs\tJ14OI512_R.wjr\tC\tHEADER_C\n", "HEADER_C.wjs", layout.toString());

		try (HostServer a = host("ArsMiddle1_Port", REPLIES)) {
			assertEquals("0", send().get("RET"));
			assertEquals("T\u0001\u0000C" + "00030" + "                    " + "1ARS 150601.00      1000660   ", new String(a.lastData, "ISO-8859-1"));
		}
	}

	@Test
	void readsLayoutsWithBlankLinesAndSkipsAnEmptyGrid() throws Exception {
		packets("J14OI512_R.wjr", "0\tRESULT_CODE\t4\tS\tRSLT_CD\n\n1\tRESULT_MSG\t20\tS\tRSLT_MSG\n2\tGRID_COUNT\t3\tGRID_CNT\tGRID_CNT\n"
				+ "3\tNEXT_KEY\t10\tS\tNEXT_KEY\n4\tARRAY_SIZE\t4\tS\tARRAY_SIZE\n5\tACCT_NO\t12\tS\tACCT_NO\n6\tBALANCE\t15\tE\tBALANCE\n7\tTRAILER\t3\tS\tTRAILER\n");
		try (HostServer a = host("ArsMiddle1_Port", REPLIES)) {
			assertEquals("000000000500000", send().get("A1_BALANCE"));
		}
		byte[] reply = Files.readAllBytes(new File(REPLIES, "J14OI512").toPath());
		ByteArrayOutputStream empty = new ByteArrayOutputStream();
		empty.write(reply, 0, 122);
		empty.write("0000SUCCESS             000NEXT0000010000END".getBytes("US-ASCII"));
		Hashtable ret;
		try (HostServer a = host("ArsMiddle1_Port", replies(empty.toByteArray()))) {
			ret = send();
		}
		assertEquals("0", ret.get("RET"));
		assertEquals("END", ret.get("TRAILER"));
		assertNull(ret.get("ACCT_NO"));
	}

	@Test
	void failsACompressedReplyTooShortForABody() throws Exception {
		packets("HEADER_O.wjr", "0\tPACKET_SECT\t0\t1\n1\tCOMPR_SECT\t1\t1\n2\tENCODE_SECT\t2\t1\n3\tHEADER_SECT\t3\t1\n",
				"J14OI512_R.wjr", "0\tRESULT_CODE\t4\tS\tRSLT_CD\n");
		try (HostServer a = host("ArsMiddle1_Port", replies("0A  0000SUCCESS".getBytes("US-ASCII")))) {
			assertEquals("PACKET_RECV_FAIL", send().get("RET"));
		}
	}

	@Test
	void fallsOverToHostBAndFailsWithoutAHost() throws Exception {
		try (HostServer b = host("ArsMiddle2_Port", REPLIES)) {
			assertEquals("0", send().get("RET"));
		}
		assertNotEquals("0", send().get("RET"));
	}

	@Test
	void testMainPrintsTheReplyHeader() throws Exception {
		try (HostServer a = host("ArsMiddle1_Port", REPLIES)) {
			String out = Settings.printed(() -> testMain.main(new String[0]));
			assertTrue(out.contains("key:H15 \t\t, value:J14OI512"), out);
		}
	}
}
