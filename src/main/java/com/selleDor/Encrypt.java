/*
 * Loads a native library when the class loads and exposes one native method.
 */
package com.selleDor;

public class Encrypt {

	static
	{
		System.load(new java.io.File("C:\\isiArsLib\\dll\\DLLLoad.dll").getAbsolutePath());
	}

	public native String GetIniTechPswEx(String szKey);

}
