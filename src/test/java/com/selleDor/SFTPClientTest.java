/*
 * Runs SFTPClient against an in-process SSH server on loopback. The server accepts only user "ivr"
 * with password "secret" and uses a fresh temp folder as its file root, so the test checks an
 * upload by reading that folder. A new server starts before each test and stops after it.
 */
package com.selleDor;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;

import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** SFTPClient (JSch) against an Apache MINA SSHD SFTP server on loopback. */
class SFTPClientTest {

	private SshServer sshd;
	private Path remote;

	@BeforeEach
	void start() throws Exception {
		remote = Files.createTempDirectory("sftp");
		sshd = SshServer.setUpDefaultServer();
		sshd.setHost("127.0.0.1");
		// Port 0 lets the system pick a free port; the tests read it back with getPort().
		sshd.setPort(0);
		// The host key file is placed beside the temp folder, not inside it, so it never shows up
		// in the SFTP root.
		sshd.setKeyPairProvider(new SimpleGeneratorHostKeyProvider(remote.resolveSibling(remote.getFileName() + ".key")));
		sshd.setPasswordAuthenticator((user, password, session) -> "ivr".equals(user) && "secret".equals(password));
		sshd.setSubsystemFactories(Collections.singletonList(new SftpSubsystemFactory()));
		// Makes the temp folder the SFTP root, so a file uploaded under its bare name lands at
		// remote.resolve(name).
		sshd.setFileSystemFactory(new VirtualFileSystemFactory(remote));
		sshd.start();
	}

	@AfterEach
	void stop() throws Exception {
		sshd.stop(true);
	}

	@Test
	void uploadsAFile() throws Exception {
		Path local = Files.createTempFile("record", ".txt");
		Files.write(local, "recording 0101".getBytes("US-ASCII"));

		SFTPClient sftp = new SFTPClient("CALL-sftp", "0101", "SVC1");
		sftp.init("127.0.0.1", "ivr", "secret", sshd.getPort());
		assertTrue(sftp.isConnected());
		// upload takes only a File; the check below expects it at the remote root under the same
		// file name.
		sftp.upload(local.toFile());
		sftp.disconnection();

		assertFalse(sftp.isConnected());
		assertEquals("recording 0101", new String(Files.readAllBytes(remote.resolve(local.getFileName())), "US-ASCII"));
		// The server may see the closed session a little late, so the test polls up to 50 times at
		// 100 ms, five seconds in all, before it asserts that no session is open.
		for (int i = 0; i < 50 && !sshd.getActiveSessions().isEmpty(); i++) Thread.sleep(100);
		assertTrue(sshd.getActiveSessions().isEmpty(), "the SSH session is still open");
	}

	@Test
	void logsAFailedLogin() throws Exception {
		SFTPClient sftp = new SFTPClient("CALL-sftp-fail", "0101", "SVC1");
		// A rejected password leaves the client unconnected, and init logs the failure to the
		// isiArsLib daily log with the call key and ANI in brackets and the library's "Auth fail"
		// text.
		sftp.init("127.0.0.1", "ivr", "wrong", sshd.getPort());
		assertFalse(sftp.isConnected());
		assertTrue(Settings.log("isiArsLib").contains("[CALL-sftp-fail][0101]"));
		assertTrue(Settings.log("isiArsLib").contains("Auth fail"));
	}
}
