package com.sysaren.common.vo;

/**
 * 본문 전문 layout 항목 VO
 * - fieldType : 항목 타입 (GRID_CNT : 반복 건수, E : 반복부 마지막 항목)
 * - key       : 결과 테이블의 키
 */
public class PacketBodyVO extends PacketVO {

	private String fieldType;

	/**
	 * This is the result-table key. In the host tests, repeated items appear once per row with a
	 * prefix, as in A0_ACCT_NO and A1_ACCT_NO.
	 */
	private String key;

	/**
	 * @return the fieldType
	 */
	public String getFieldType() {
		return fieldType;
	}

	/**
	 * @param fieldType the fieldType to set
	 */
	public void setFieldType(String fieldType) {
		this.fieldType = fieldType;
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
