/*
 * STAND-IN: the Voiceware ASR server (no served package recognises Korean speech).
 * Reads each request of com.voiceware.asr.client.AsrClient (the parameters and the audio) and answers
 * with the result it was started with.
 *   java -cp target/classes stubs.AsrServer <ip> <port> <returnCode> <score> <alias> <word>
 */
package stubs;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

public class AsrServer extends StubServer {

	private final int returnCode;
	private final int score;
	private final String alias;
	private final String word;

	public AsrServer(String ip, int port, int returnCode, int score, String alias, String word) throws IOException {
		super(ip, port);
		this.returnCode = returnCode;
		this.score = score;
		this.alias = alias;
		this.word = word;
		start();
	}

	protected void serve(Socket client) throws IOException {
		DataInputStream in = new DataInputStream(client.getInputStream());
		in.readInt();		// model id
		in.readUTF();		// domain id
		in.readInt();		// domain type
		in.readUTF();		// epd id
		in.readInt();		// rejection level
		in.readFully(new byte[in.readInt()]);	// audio

		DataOutputStream out = new DataOutputStream(client.getOutputStream());
		out.writeInt(returnCode);
		out.writeInt(score);
		out.writeUTF(alias);
		out.writeUTF(word);
		out.flush();
	}

	public static void main(String[] args) throws IOException {
		new AsrServer(args[0], Integer.parseInt(args[1]), Integer.parseInt(args[2]), Integer.parseInt(args[3]), args[4], args[5]);
	}
}
