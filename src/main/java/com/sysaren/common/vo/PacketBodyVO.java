package com.sysaren.common.vo;

/**
 * 본문 전문 layout 항목 VO
 * - filedType : 항목 타입 (GRID_CNT : 반복 건수, E : 반복부 마지막 항목)
 * - key       : 결과 테이블의 키
 */
public class PacketBodyVO extends PacketVO {

	private String filedType;

	private String key;

	/**
	 * @return the filedType
	 */
	public String getFiledType() {
		return filedType;
	}

	/**
	 * @param filedType the filedType to set
	 */
	public void setFiledType(String filedType) {
		this.filedType = filedType;
	}

	/**
	 * @return the key
	 */
	public String getKey() {
		return key;
	}

	/**
	 * @param key the key to set
	 */
	public void setKey(String key) {
		this.key = key;
	}
}
