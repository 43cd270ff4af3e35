/*
 * STAND-IN: replacement for Voiceware's TTS client (voiceware.libttsapi), which is not served.
 * Only the members that com.selleDor.VWTtsClient uses. Sends the text to the TTS server at ip:port
 * (stubs.TtsServer here), fills szVoiceData/nVoiceLength with the WAV it answers and returns 1;
 * throws IOException when it cannot connect. Format and options are not used by the stand-in server.
 */
package voiceware;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class libttsapi {

	public byte[] szVoiceData;
	public int nVoiceLength;

	private int connectTimeout = 0;

	public void SetConnectTimeout(int timeout) {
		connectTimeout = timeout;
	}

	public int ttsRequestBuffer(String ip, int port, String text, int voice, int format, int option1, int option2)
			throws IOException {
		Socket socket = new Socket();
		try {
			socket.connect(new InetSocketAddress(ip, port), connectTimeout);
			DataOutputStream out = new DataOutputStream(socket.getOutputStream());
			out.writeInt(voice);
			out.writeUTF(text);
			out.flush();

			DataInputStream in = new DataInputStream(socket.getInputStream());
			int status = in.readInt();
			if (status == 1) {
				nVoiceLength = in.readInt();
				szVoiceData = new byte[nVoiceLength];
				in.readFully(szVoiceData);
			}
			return status;
		} finally {
			socket.close();
		}
	}
}
