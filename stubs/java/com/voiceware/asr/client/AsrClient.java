/*
 * STAND-IN: replacement for Voiceware's ASR client (com.voiceware.asr.client), which is not served.
 * Talks TCP to the server at ip:port (stubs.AsrServer here): sends the ASR parameters and the audio,
 * reads returnCode, srScore, srAlias and srWord. A connection or I/O failure gives returnCode -1.
 */
package com.voiceware.asr.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

public class AsrClient implements AsrClientImpl {

	public AsrReturnVO asrRequestBuffer(String ip, int port, byte[] buffer, int length, int modelID, String domainID,
			int domainType, String epdID, int rjt) {
		AsrReturnVO vo = new AsrReturnVO();
		Socket socket = null;
		try {
			socket = new Socket(ip, port);
			DataOutputStream out = new DataOutputStream(socket.getOutputStream());
			out.writeInt(modelID);
			out.writeUTF(domainID);
			out.writeInt(domainType);
			out.writeUTF(epdID);
			out.writeInt(rjt);
			out.writeInt(length);
			out.write(buffer, 0, length);
			out.flush();

			DataInputStream in = new DataInputStream(socket.getInputStream());
			vo.returnCode = in.readInt();
			vo.srScore = in.readInt();
			vo.srAlias = in.readUTF();
			vo.srWord = in.readUTF();
		} catch (IOException e) {
			vo.returnCode = -1;
		} finally {
			try { if (socket != null) socket.close(); } catch (IOException e) {}
		}
		return vo;
	}
}
