package com.sysaren.common.vo;

/**
 * 전문 layout 파일의 한 줄(항목)을 담는 VO
 * - index       : 항목 순번
 * - description : 항목 설명
 * - length      : 항목 길이
 */
public class PacketVO {

	private String index;

	private String description;

	private String length;

	/**
	 * @param index the index to set
	 */
	public void setIndex(String index) {
		this.index = index;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return the length
	 */
	public String getLength() {
		return length;
	}

	/**
	 * @param length the length to set
	 */
	public void setLength(String length) {
		this.length = length;
	}
}
