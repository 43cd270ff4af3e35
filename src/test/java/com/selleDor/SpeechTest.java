/*
 * Drives ASRClient and VWTtsClient against servers from the stubs package, started at the
 * addresses and ports in the settings file. The ASR tests cover a result from server A, the switch
 * to B when A is down, and the failure codes. The TTS tests cover writing a WAV file under
 * TTS_Home, spelling out bracketed digits, switching to the second TTS address, and the failure
 * when no server answers.
 */
package com.selleDor;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Hashtable;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stubs.AsrServer;
import stubs.TtsServer;

/** ASR on the ASR stand-ins A/B, TTS on the espeak-ng TTS stand-ins 1/2. */
class SpeechTest {

	static final String WAV = "asr-test.wav";
	static final String KOREAN_WORD = "\uacc4\uc88c";	// 계좌

	@BeforeAll
	static void wav() throws Exception {
		// Only the first bytes of a WAV header are written; asrFailureBranches also expects this
		// same file to give "-1" when no server is running.
		Files.write(Paths.get(WAV), "RIFF----WAVEfmt ".getBytes("US-ASCII"));
	}

	private static AsrServer asr(String portKey, int score, String alias) throws Exception {
		// Each server built here answers with the given score and alias and the Korean word.
		return new AsrServer(Settings.get("ASR_IP1"), Settings.port(portKey), 1, score, alias, KOREAN_WORD);
	}

	@Test
	void recognisesOnServerAAndFallsOverToB() throws Exception {
		try (AsrServer a = asr("ASR_PORT1", 80, "ACCOUNT")) {
			Hashtable h = new ASRClient().asrRequest("CALL-asr", "0101", "SVC1", "00000000", WAV);
			assertEquals("1", h.get("RETURN"));
			assertEquals("ACCOUNT", h.get("SRALIAS"));
			assertEquals("80", h.get("SRSCORE"));
			// SRWORD comes back as the word's EUC-KR bytes held in an ISO-8859-1 string, the form
			// ArsLib.uni2ksc produces, so the expected value is built the same way.
			assertEquals(new String(KOREAN_WORD.getBytes("EUC-KR"), "ISO-8859-1"), h.get("SRWORD"));
		}
		try (AsrServer b = asr("ASR_PORT2", 90, "FROM_B")) {
			ASRClient client = new ASRClient();
			// With only B running, asrServerCheck returns 2, and the request that follows is
			// answered by B.
			assertEquals(2, client.asrServerCheck());
			assertEquals("FROM_B", client.asrRequest("CALL-asr", "0101", "SVC1", "00000000", WAV).get("SRALIAS"));
		}
		// Each request logs "<ASR>" followed by the file name to the isiArsLib log.
		assertTrue(Settings.log("isiArsLib").contains("<ASR>" + WAV));
	}

	@Test
	void asrFailureBranches() throws Exception {
		ASRClient client = new ASRClient();
		// A missing file gives RETURN "-1"; so does an existing file when no server is running.
		assertEquals("-1", client.asrRequest("CALL-asr", "0101", "SVC1", "00000000", "missing.wav").get("RETURN"));
		assertEquals("-1", client.asrRequest("CALL-asr", "0101", "SVC1", "00000000", WAV).get("RETURN"));
		// A score one below ASR_SCORE makes the client reject the result, and RETURN is "-4".
		try (AsrServer a = asr("ASR_PORT1", Integer.parseInt(Settings.get("ASR_SCORE")) - 1, "ACCOUNT")) {
			assertEquals("-4", client.asrRequest("CALL-asr", "0101", "SVC1", "00000000", WAV).get("RETURN"));
		}
	}

	@Test
	void asrMainRecognisesItsFile() throws Exception {
		// main reads this fixed Windows path, so the file is created first; on other systems the
		// whole string is one relative file name.
		Files.write(Paths.get("C:\\inetpub\\wwwroot\\ko-kr\\ASR\\20150504093323621.wav"), "RIFF".getBytes("US-ASCII"));
		try (AsrServer a = asr("ASR_PORT1", 80, "ACCOUNT")) {
			String out = Settings.printed(() -> ASRClient.main(new String[0]));
			assertTrue(out.contains("RETURN=1"), out);
		}
	}

	@Test
	void synthesisesKoreanToAWavFileAndSpellsBracketedText() throws Exception {
		try (TtsServer one = new TtsServer(Settings.get("TTS1_IP"), Settings.port("TTS_Port"))) {
			VWTtsClient tts = new VWTtsClient("CALL-tts", "SVC1", "0101");
			// A return of 1 means the WAV file was written under TTS_Home with the given name.
			assertEquals(1, tts.ttsRequestFile("\uc548\ub155\ud558\uc138\uc694", "hello.wav"));	// 안녕하세요
			byte[] wav = Files.readAllBytes(Paths.get(Settings.get("TTS_Home") + "hello.wav"));
			assertEquals("RIFF", new String(wav, 0, 4, "US-ASCII"));
			// A file of more than 1000 bytes shows that audio came back, not only a header.
			assertTrue(wav.length > 1000);

			// Bracketed text is sent as its characters with commas between them, as the logged
			// "text=1,2,3,|filenm=" shows.
			assertEquals(1, tts.ttsRequestFile("[123]", "digits.wav"));
			assertTrue(Settings.log("isiArsLib").contains("text=1,2,3,|filenm="));
		}
	}

	@Test
	void ttsFallsOverToServer2AndFailsWhenNeitherAnswers() throws Exception {
		try (TtsServer two = new TtsServer(Settings.get("TTS2_IP"), Settings.port("TTS_Port"))) {
			assertEquals(1, new VWTtsClient("CALL-tts", "SVC1", "0101").ttsRequestFile("two", "two.wav"));
		}
		// When no TTS server answers at either address, ttsRequestFile returns -8.
		assertEquals(-8, new VWTtsClient("CALL-tts", "SVC1", "0101").ttsRequestFile("none", "none.wav"));
	}
}
