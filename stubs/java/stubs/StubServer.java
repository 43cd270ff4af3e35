/*
 * STAND-IN support: the TCP server that the stand-in servers in this folder share (loopback only).
 * Binds ip:port, then (start) accepts in its own thread and serves each connection in a thread of its own until close().
 */
package stubs;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public abstract class StubServer implements Closeable {

	private final ServerSocket server = new ServerSocket();
	private final Set<Socket> clients = ConcurrentHashMap.newKeySet();
	private Thread acceptor;

	protected StubServer(String ip, int port) throws IOException {
		server.setReuseAddress(true);
		server.bind(new InetSocketAddress(ip, port));
	}

	/** Starts accepting: the last step of each stand-in's constructor. */
	protected void start() {
		acceptor = new Thread(this::acceptLoop, getClass().getSimpleName() + " " + server.getLocalSocketAddress());
		acceptor.start();
	}

	private void acceptLoop() {
		while (!server.isClosed()) {
			try {
				Socket client = server.accept();
				clients.add(client);
				Thread t = new Thread(() -> {
					try {
						serve(client);
					} catch (IOException e) {
						// the client went away
					} finally {
						clients.remove(client);
						try { client.close(); } catch (IOException e) {}
					}
				});
				t.setDaemon(true);
				t.start();
			} catch (IOException e) {
				// closed
			}
		}
	}

	/** Answers one connection. */
	protected abstract void serve(Socket client) throws IOException;

	/** Stops listening (the accepting thread has ended when it returns) and ends every open connection. */
	public void close() throws IOException {
		server.close();
		try {
			acceptor.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		for (Socket client : clients) client.close();
	}
}
