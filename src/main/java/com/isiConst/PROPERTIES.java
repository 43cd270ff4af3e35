/*
 * Holds one public String field per setting, each set to its own name, so an instance works as a
 * list of setting keys; the fields hold no setting values themselves.
 */
package com.isiConst;

/**
 * 설정 파일(servers.properties)의 항목명
 * PropertyRead가 리플렉션으로 public 필드를 읽어 각 값(항목명)에 해당하는 설정값을 읽어들인다.
 */
public class PROPERTIES {

	// ASR
	public String ASR_IP1			= "ASR_IP1";
	/**
	 * Paired keys such as ASR_IP1 and ASR_IP2 are separate entries, each named in the file by
	 * exactly this text.
	 */
	public String ASR_IP2			= "ASR_IP2";
	public String ASR_PORT1			= "ASR_PORT1";
	public String ASR_PORT2			= "ASR_PORT2";
	public String ASR_TIMEOUT		= "ASR_TIMEOUT";
	public String ASR_MODE_ID		= "ASR_MODE_ID";
	public String ASR_DOMAIN_TYPE	= "ASR_DOMAIN_TYPE";
	public String ASR_EPD_ID		= "ASR_EPD_ID";
	public String ASR_RJT			= "ASR_RJT";
	public String ASR_SCORE			= "ASR_SCORE";

	// TTS
	public String TTS1_IP			= "TTS1_IP";
	public String TTS2_IP			= "TTS2_IP";
	/**
	 * Mixed case, as in TTS_Port, is part of the key text.
	 */
	public String TTS_Port			= "TTS_Port";
	public String TTS_Timeout		= "TTS_Timeout";
	public String TTS_Home			= "TTS_Home";

	// AEMS (폰패드 비밀번호 체크)
	public String AEMS_A_IP			= "AEMS_A_IP";
	public String AEMS_B_IP			= "AEMS_B_IP";
	public String AEMS_Port			= "AEMS_Port";
	public String AEMS_GUBN			= "AEMS_GUBN";

	// DB
	public String DB_URL			= "DB_URL";
	public String DB_ID				= "DB_ID";
	/**
	 * Only the key name is stored here; the password itself comes from the settings file.
	 */
	public String DB_PASSWORD		= "DB_PASSWORD";
	public String DB_TIMEOUT		= "DB_TIMEOUT";

	// Host (SCS 미들웨어)
	public String ArsMiddle1_IP		= "ArsMiddle1_IP";
	public String ArsMiddle1_Port	= "ArsMiddle1_Port";
	public String ArsMiddle2_IP		= "ArsMiddle2_IP";
	public String ArsMiddle2_Port	= "ArsMiddle2_Port";
	public String Socket_Connection_Timeout	= "Socket_Connection_Timeout";
	public String Socket_Timeout	= "Socket_Timeout";
	public String HostIO_Packet		= "HostIO_Packet";
	public String Host_Packet		= "Host_Packet";

	// LOG
	public String LOG_Home			= "LOG_Home";
	/**
	 * Changing a field's string value changes which key is read, but renaming only the field does
	 * not, because the value is the key.
	 */
	public String LOG_Level			= "LOG_Level";
}
