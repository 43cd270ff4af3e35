/*
 * STAND-IN: the bank's host behind the SCS middleware (not rebuilt).
 * Reads requests of the SCSJNI stand-in (stubs/native/SCSJNI.c): a label line, 8 ASCII digits of length
 * and the data; answers with 8 ASCII digits of length and the bytes of the file of that label's name
 * in the folder it was started with (nothing when there is no such file).
 *   java -cp target/classes stubs.HostServer <ip> <port> <reply folder>
 */
package stubs;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.file.Files;

public class HostServer extends StubServer {

	private final File folder;

	/** The label and data of the last request, as received. */
	public volatile String lastLabel;
	public volatile byte[] lastData;

	public HostServer(String ip, int port, File folder) throws IOException {
		super(ip, port);
		this.folder = folder;
		start();
	}

	protected void serve(Socket client) throws IOException {
		DataInputStream in = new DataInputStream(client.getInputStream());
		for (;;) {
			ByteArrayOutputStream label = new ByteArrayOutputStream();
			for (int c; (c = in.read()) != '\n'; ) {
				if (c < 0) return;
				label.write(c);
			}
			byte[] length = new byte[8];
			in.readFully(length);
			byte[] data = new byte[Integer.parseInt(new String(length, "US-ASCII"))];
			in.readFully(data);
			lastLabel = label.toString("US-ASCII");
			lastData = data;

			File reply = new File(folder, lastLabel);
			byte[] answer = reply.isFile() ? Files.readAllBytes(reply.toPath()) : new byte[0];
			OutputStream out = client.getOutputStream();
			out.write(String.format("%08d", answer.length).getBytes("US-ASCII"));
			out.write(answer);
			out.flush();
		}
	}

	public static void main(String[] args) throws IOException {
		new HostServer(args[0], Integer.parseInt(args[1]), new File(args[2]));
	}
}
