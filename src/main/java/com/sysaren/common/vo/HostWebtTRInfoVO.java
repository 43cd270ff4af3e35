package com.sysaren.common.vo;

import java.util.Hashtable;

/**
 * 원장연계 TR 정보를 담는 VO
 * - callkey    : 연결아이디
 * - ani        : 전화번호
 * - trcode     : 원장트랜잭션코드
 * - svcCode    : 서비스코드
 * - account    : 계좌번호
 */
public class HostWebtTRInfoVO {

	private String trcode;

	private String ani;

	private String callkey;

	private String svcCode;

	private String account;

	/**
	 * Stored and returned by reference. Changes made through the caller's table or through
	 * getSendBodyTable affect this object.
	 */
	private Hashtable sendBodyTable;

	/**
	 * Parameter order (callkey, ani, trcode, svcCode, account) differs from the field order.
	 * Swapping strings of the same type compiles silently.
	 */
	public HostWebtTRInfoVO(String callkey, String ani, String trcode, String svcCode, String account,
			Hashtable sendBodyTable) {
		this.trcode = trcode;
		this.ani = ani;
		this.callkey = callkey;
		this.svcCode = svcCode;
		this.account = account;
		this.sendBodyTable = sendBodyTable;
	}

	/**
	 * @return the sendBodyTable
	 */
	public Hashtable getSendBodyTable() {
		return sendBodyTable;
	}

	/**
	 * @param sendBodyTable the sendBodyTable to set
	 */
	public void setSendBodyTable(Hashtable sendBodyTable) {
		this.sendBodyTable = sendBodyTable;
	}

	/**
	 * 계좌번호
	 * @return the account
	 */
	public String getAccount() {
		return account;
	}

	/**
	 * 계좌번호
	 * @param account the account to set
	 */
	public void setAccount(String account) {
		this.account = account;
	}

	/**
	 * @return the trcode
	 */
	public String getTrcode() {
		return trcode;
	}

	/**
	 * @param trcode the trcode to set
	 */
	public void setTrcode(String trcode) {
		this.trcode = trcode;
	}

	/**
	 * @return the ani
	 */
	public String getAni() {
		return ani;
	}

	/**
	 * @param ani the ani to set
	 */
	public void setAni(String ani) {
		this.ani = ani;
	}

	/**
	 * @return the callkey
	 */
	public String getCallkey() {
		return callkey;
	}

	/**
	 * @param callkey the callkey to set
	 */
	public void setCallkey(String callkey) {
		this.callkey = callkey;
	}

	/**
	 * @return the svcCode
	 */
	public String getSvcCode() {
		return svcCode;
	}

	/**
	 * @param svcCode the svcCode to set
	 */
	public void setSvcCode(String svcCode) {
		this.svcCode = svcCode;
	}
}
