/*
 * Declares native entry points whose library is loaded once, at class initialization, from an
 * absolute path; HostWebtConnection calls start for a handle and scscall to exchange data.
 */
package com.sysaren.common.tr;

public class SCSJNI {
	static {
		System.load(new java.io.File("C:\\isiArsLib\\dll\\SCSJNI.dll").getAbsolutePath());
	}

	public native byte[] start (String hostIpA, int port1, String hostIpB, int port2, boolean flag, int mytimeout);

	public native byte[] startcfg (String path);

	public native int end (byte[] dstIndex);

	public native byte[] scscall (byte[] dstIndex, String sLab, byte[] sSndData);
	
	public native int getscserrno (byte[] dstIndex);
	
	public native int hexdump (String str, byte[] data);

	public native byte[] getsnddata ();
}
