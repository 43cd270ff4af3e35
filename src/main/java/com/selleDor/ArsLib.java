package com.selleDor;

import com.sysaren.common.util.TRUtil;

import java.io.UnsupportedEncodingException;

/**
 * 전문 구성 및 IVR 연동용 공통 함수
 */
public class ArsLib {

	/** 오른쪽을 pad 문자로 채워 len 바이트로 맞춘다(길면 자른다). */
	public String rpad(String str, int len, String pad){
		return TRUtil.fillChar(str, len, pad, false);
	}

	/** 왼쪽을 pad 문자로 채워 len 바이트로 맞춘다(길면 자른다). */
	public String lpad(String str, int len, String pad){
		return TRUtil.fillChar(str, len, pad, true);
	}

	/** 유니코드 문자열을 IVR에서 읽는 KSC5601(EUC-KR) 바이트 문자열(ISO-8859-1)로 변환 */
	public String uni2ksc(String str){
		try {
			return new String(str.getBytes("EUC-KR"), "8859_1");
		} catch (UnsupportedEncodingException e) {
			return str;
		}
	}
}
