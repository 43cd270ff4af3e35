/*
 * STAND-IN: replacement for Voiceware's ASR result (com.voiceware.asr.client), which is not served.
 * Only the fields that com.selleDor.ASRClient reads.
 */
package com.voiceware.asr.client;

public class AsrReturnVO {
	public int returnCode;
	public int srScore;
	public String srAlias;
	public String srWord;
}
