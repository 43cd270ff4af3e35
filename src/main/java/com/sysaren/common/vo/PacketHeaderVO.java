package com.sysaren.common.vo;

/**
 * 헤더 전문 layout 항목 VO
 * - position : 항목 위치
 */
public class PacketHeaderVO extends PacketVO {

	/**
	 * The value is kept as the layout text, with no conversion to a number here.
	 */
	private String position;

	/**
	 * @param position the position to set
	 */
	public void setPosition(String position) {
		this.position = position;
	}
}
