/*
 * STAND-IN: an AEMS phone-pad password-check server (a sign-in service, not rebuilt).
 * Line protocol: ignores the C00^ (open) and CLO^ (close) lines and answers every other line with that same line.
 *   java -cp target/classes stubs.AemsServer <ip> <port>
 */
package stubs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;

public class AemsServer extends StubServer {

	public AemsServer(String ip, int port) throws IOException {
		super(ip, port);
		start();
	}

	protected void serve(Socket client) throws IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream()));
		PrintWriter out = new PrintWriter(client.getOutputStream(), true);
		for (String line; (line = in.readLine()) != null; ) {
			if (!line.startsWith("C00^") && !line.startsWith("CLO^")) out.println(line);
		}
	}

	public static void main(String[] args) throws IOException {
		new AemsServer(args[0], Integer.parseInt(args[1]));
	}
}
