package com.sysaren.common.vo;

/**
 * Connection settings for two hosts, A and B, with timeouts and a byte payload. trCode has no
 * constructor parameter or accessor, so it stays null.
 */
public class HostWebtConnVO {

	private String hostIpA;
	private String hostIpB;
	private String trCode;
	
	private int hostPortA;
	private int hostPortB;
	
	private boolean isConnection;
	private int connTimeout;
	private int recvTimeout;
	
	private byte[] data;
	
	/**
	 * Arguments alternate address and port per host (ipa, porta, ipb, portb), not in the field
	 * order.
	 */
	public HostWebtConnVO(String ipa, int porta, String ipb, int portb, boolean isconn, int connTime, int recvTime) {
		hostIpA = ipa;
		hostIpB = ipb;
		hostPortA = porta;
		hostPortB = portb;
		isConnection = isconn;
		connTimeout = connTime;
		recvTimeout = recvTime;		
	}
	public int getRecvTimeout() {
		return recvTimeout;
	}

	public void setRecvTimeout(int recvtimeout) {
		recvTimeout = recvtimeout;
	}

	/**
	 * @return the hostIpA
	 */
	public String getHostIpA() {
		return hostIpA;
	}
	/**
	 * @param hostIpA the hostIpA to set
	 */
	public void setHostIpA(String hostIpA) {
		this.hostIpA = hostIpA;
	}
	/**
	 * @return the hostIpB
	 */
	public String getHostIpB() {
		return hostIpB;
	}
	/**
	 * @param hostIpB the hostIpB to set
	 */
	public void setHostIpB(String hostIpB) {
		this.hostIpB = hostIpB;
	}
	/**
	 * @return the hostPortA
	 */
	public int getHostPortA() {
		return hostPortA;
	}
	/**
	 * @param hostPortA the hostPortA to set
	 */
	public void setHostPortA(int hostPortA) {
		this.hostPortA = hostPortA;
	}
	/**
	 * @return the hostPortB
	 */
	public int getHostPortB() {
		return hostPortB;
	}
	/**
	 * @param hostPortB the hostPortB to set
	 */
	public void setHostPortB(int hostPortB) {
		this.hostPortB = hostPortB;
	}
	/**
	 * @return the isConnection
	 */
	public boolean isConnection() {
		return isConnection;
	}
	/**
	 * @param isConnection the isConnection to set
	 */
	public void setConnection(boolean isConnection) {
		this.isConnection = isConnection;
	}
	/**
	 * @return the connTimeout
	 */
	public int getConnTimeout() {
		return connTimeout;
	}
	/**
	 * @param connTimeout the connTimeout to set
	 */
	public void setConnTimeout(int connTimeout) {
		this.connTimeout = connTimeout;
	}
	/**
	 * @return the data
	 */
	public byte[] getData() {
		return data;
	}
	/**
	 * @param data the data to set
	 */
	public void setData(byte[] data) {
		// Keeps the caller's array reference, so later changes to the array show through getData.
		this.data = data;
	}	
	
}
