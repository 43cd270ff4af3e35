/*
 * STAND-IN: the Voiceware TTS server, replaced by espeak-ng (Debian package espeak-ng).
 * Reads the text of each voiceware.libttsapi request, has espeak-ng speak it in Korean and answers
 * status 1 with the WAV bytes, or status -1 when espeak-ng fails.
 *   java -cp target/classes stubs.TtsServer <ip> <port>
 */
package stubs;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public class TtsServer extends StubServer {

	public TtsServer(String ip, int port) throws IOException {
		super(ip, port);
		start();
	}

	protected void serve(Socket client) throws IOException {
		DataInputStream in = new DataInputStream(client.getInputStream());
		in.readInt();		// voice
		String text = in.readUTF();

		byte[] wav = speak(text);
		DataOutputStream out = new DataOutputStream(client.getOutputStream());
		if (wav.length > 0) {
			out.writeInt(1);
			out.writeInt(wav.length);
			out.write(wav);
		} else {
			out.writeInt(-1);
		}
		out.flush();
	}

	private byte[] speak(String text) throws IOException {
		Process p = new ProcessBuilder("espeak-ng", "-v", "ko", "--stdin", "--stdout").start();
		OutputStream toEspeak = p.getOutputStream();
		toEspeak.write(text.getBytes("UTF-8"));
		toEspeak.close();
		ByteArrayOutputStream wav = new ByteArrayOutputStream();
		InputStream fromEspeak = p.getInputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = fromEspeak.read(buf)) > 0; ) wav.write(buf, 0, n);
		try {
			if (p.waitFor() != 0) return new byte[0];
		} catch (InterruptedException e) {
			return new byte[0];
		}
		return wav.toByteArray();
	}

	public static void main(String[] args) throws IOException {
		new TtsServer(args[0], Integer.parseInt(args[1]));
	}
}
