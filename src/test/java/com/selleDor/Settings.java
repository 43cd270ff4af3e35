package com.selleDor;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

/** Test helper: reads the run folder's settings, changes them for one test, and restore() puts them back. */
public final class Settings {

	/**
	 * This is the file PropertyRead reads. Tests edit it in place.
	 */
	public static final Path FILE = Paths.get(PropertyRead.isiSvrDir);
	private static byte[] original;

	public static String get(String key) {
		return new PropertyRead().getValue(key);
	}

	public static int port(String key) {
		return Integer.parseInt(get(key));
	}

	public static void set(String key, String value) throws IOException {
		save();
		// ISO-8859-1 maps each byte to one char, so the rewrite leaves non-ASCII bytes unchanged.
		List<String> lines = Files.readAllLines(FILE, StandardCharsets.ISO_8859_1);
		// Only keys already in the file are replaced. A missing key is not added.
		lines.replaceAll(line -> line.startsWith(key + "=") ? key + "=" + value : line);
		Files.write(FILE, lines, StandardCharsets.ISO_8859_1);
	}

	public static void remove() throws IOException {
		save();
		Files.delete(FILE);
	}

	public static void restore() throws IOException {
		// This writes back the bytes from before the test's first change, which also recreates the
		// file after remove().
		if (original != null) Files.write(FILE, original);
		original = null;
	}

	/** The lines of today's log file of that name (isiArsLib, Exception, Host, Stand). */
	public static String log(String name) throws IOException {
		// The name must follow LogWriter.append's rule, or the test reads a different file.
		Path file = Paths.get(get("LOG_Home") + name + "_" + new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date()) + ".log");
		return Files.exists(file) ? new String(Files.readAllBytes(file), "EUC-KR") : "";
	}

	/** What a main prints to standard output. */
	public static String printed(Runnable main) {
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		java.io.PrintStream stdout = System.out;
		try {
			System.setOut(new java.io.PrintStream(out, true));
			main.run();
		} finally {
			System.setOut(stdout);
		}
		return out.toString();
	}

	private static void save() throws IOException {
		// Only the first save keeps the bytes, so later set calls cannot overwrite the true
		// original.
		if (original == null) original = Files.readAllBytes(FILE);
	}
}
