package com.selleDor;

public class Encrypt {

	static
	{
		System.load("C:\\isiArsLib\\dll\\DLLLoad.dll");
	}

	public native String GetIniTechPswEx(String szKey);

}
