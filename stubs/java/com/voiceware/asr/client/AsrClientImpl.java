/*
 * STAND-IN: replacement for Voiceware's ASR client (com.voiceware.asr.client), which is not served.
 * Only the member that com.selleDor.ASRClient calls. Implemented by AsrClient.
 */
package com.voiceware.asr.client;

public interface AsrClientImpl {

	/** Sends the audio and the recognition parameters to the ASR server at ip:port and returns its result. */
	AsrReturnVO asrRequestBuffer(String ip, int port, byte[] buffer, int length, int modelID, String domainID,
			int domainType, String epdID, int rjt);
}
