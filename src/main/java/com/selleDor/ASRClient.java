/*
 * Runs speech recognition on a recorded audio file: it reads the whole file into memory, picks a
 * reachable recognizer from two configured hosts, and sends the buffer through the imported ASR
 * client library. The constructor loads the hosts, the ports and a connect timeout from
 * PropertyRead. On each call, asrRequest reads further recognition settings and uses
 * asrServerCheck to choose host A or B. Results come back as a Hashtable whose RETURN key holds a
 * status string, with SRALIAS, SRSCORE and SRWORD added only on success. Progress is logged
 * through LogWriter under the call key and ANI.
 */
package com.selleDor;

import com.voiceware.asr.client.AsrClient;
import com.voiceware.asr.client.AsrClientImpl;
import com.voiceware.asr.client.AsrReturnVO;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Hashtable;

public class ASRClient {

	/**
	 * Holds the most recent probe socket; each probe in asrServerCheck replaces it.
	 */
	private SocketOpener sr = null;

	private String ASR_IP_A = null;
	private String ASR_IP_B = null;
	private int ASR_PORT_A = 0;
	private int ASR_PORT_B = 0;
	/**
	 * Connect timeout passed to SocketOpener; it stays 5000 when ASR_TIMEOUT is missing or not a
	 * number.
	 */
	private int ASRTimeout = 5000;

	private PropertyRead pr = null;
	private LogWriter lw = null;

	public ASRClient() {
		pr = new PropertyRead();
		lw = new LogWriter();

		this.set_asrsrvip(pr.getValue("ASR_IP1"), pr.getValue("ASR_IP2"));
		this.set_ARSTimeout(pr.getValue("ASR_TIMEOUT"));
		this.set_ASRPort(pr.getValue("ASR_PORT1"), pr.getValue("ASR_PORT2"));
	}

	/**
	 * Returns 1 when host A accepts a connection, 2 when only host B does, or 0 when both fail on
	 * both rounds. A is tried first in each round, so B is chosen only while A is unreachable.
	 * Example: with A down and B up, the first round tries A, fails, tries B and returns 2.
	 */
	public int asrServerCheck(){
		int ret = 0;

		for(int i = 0; i < 2; i++){
			sr = new SocketOpener(ASR_IP_A, ASR_PORT_A, ASRTimeout);
			if(sr.openSocket()){
				ret = 1;
				break;
			}

			sr = new SocketOpener(ASR_IP_B, ASR_PORT_B, ASRTimeout);
			if(sr.openSocket()){
				ret = 2;
				break;
			}
		}

		return ret;
	}

	public void set_asrsrvip(String ipa, String ipb) {
		ASR_IP_A = ipa;
		ASR_IP_B = ipb;
	}

	/**
	 * Any parse failure, including a null value, leaves the previous timeout unchanged.
	 */
	public void set_ARSTimeout(String timeout) {
		try {
			ASRTimeout = Integer.parseInt(timeout);
		} catch (Exception e) {}
	}

	/**
	 * Ports are parsed in order, so if porta parses but portb does not, port A is updated and port
	 * B keeps its old value (0 at construction).
	 */
	public void set_ASRPort(String porta, String portb) {
		try {
			ASR_PORT_A = Integer.parseInt(porta);
			ASR_PORT_B = Integer.parseInt(portb);
		} catch (Exception e) {}
	}

	/**
	 * RETURN codes: -1 for a missing file, a short read or no reachable host; -2 when the
	 * recognizer code is not 1; -3 when the result fields or ASR_SCORE cannot be read; -4 for a
	 * score below ASR_SCORE; -5 for an empty alias; -6 for an empty word; -7 for any other
	 * exception, including bad numeric settings. On success RETURN holds the recognizer code, 1.
	 */
	public Hashtable asrRequest(String stCallKey, String stANI, String stAppName, String szDomainID, String szFileName) {
		ArsLib arsLib = new ArsLib();
		Hashtable h = new Hashtable();
		int svrNo = 0;

		try {
			int modelID = Integer.parseInt(pr.getValue("ASR_MODE_ID"));
			String domainID = szDomainID;
			int domainType = Integer.parseInt(pr.getValue("ASR_DOMAIN_TYPE"));
			String epdID = pr.getValue("ASR_EPD_ID");
			int RJT = Integer.parseInt(pr.getValue("ASR_RJT"));

			File wavdir = new File(szFileName);
			lw.write("1", "0", stCallKey, getLogForm(stAppName, "asrRequest"), stANI, "test1 :" + szFileName);
			if(!wavdir.exists()){
				h.put("RETURN", "-1");
				lw.write("1", "0", stCallKey, getLogForm(stAppName, "asrRequest"), stANI, "File is not found :" + szFileName);
				return h;
			}

			lw.write("1", "0", stCallKey, getLogForm(stAppName, "asrRequest"), stANI, "test1 :" + szFileName);
			int iAvailableByte = 0;
			byte[] bArr = null;
			int iReadByte = 0;
			// available() is taken as the file size, and one read must fill it; a shorter read is
			// reported as a bad file rather than retried.
			BufferedInputStream bis = new BufferedInputStream(new FileInputStream(wavdir));
			iAvailableByte = bis.available();
			bArr = new byte[iAvailableByte];
			iReadByte = bis.read(bArr, 0, iAvailableByte);

			if (iReadByte != iAvailableByte) {
				bis.close();
				h.put("RETURN", "-1");
				System.out.println("wrong wav file :" + szFileName);
				return h;
			}

			bis.close();
			bis = null;

			AsrClientImpl asrClient = null;
			AsrReturnVO asrReturnVo = null;
			svrNo = this.asrServerCheck();
			asrClient = new AsrClient();
			if(svrNo == 1) {
				lw.write("1", "0", stCallKey, getLogForm(stAppName, "asrRequest"), stANI, "request to ttsSErver :" + ASR_IP_A + "/" + ASR_PORT_A);
				asrReturnVo = asrClient.asrRequestBuffer(ASR_IP_A, ASR_PORT_A, bArr, iAvailableByte, modelID, domainID, domainType, epdID, RJT);
			} else if(svrNo == 2){
				lw.write("1", "0", stCallKey, getLogForm(stAppName, "asrRequest"), stANI, "request to ttsSErver :" + ASR_IP_B + "/" + ASR_PORT_B);
				asrReturnVo = asrClient.asrRequestBuffer(ASR_IP_B, ASR_PORT_B, bArr, iAvailableByte, modelID, domainID, domainType, epdID, RJT);
			} else {
				lw.write("1", "0", stCallKey, getLogForm(stAppName, "asrRequest"), stANI, "[svrNo error : " + svrNo + "]");
				h.put("RETURN", "-1");
				return h;
			}

			lw.write("1", "0", stCallKey, getLogForm(stAppName, "asrRequest"), stANI, "[Ret : " + asrReturnVo.returnCode + "]");

			if (asrReturnVo.returnCode != 1){
				h.put("RETURN", "-2");
				return h;
			}

			String score = null;
			int iscore = 0;
			int ASR_SCORE = 0;
			String alias = null;
			String word = null;
			try {
				lw.write("1", "0", stCallKey, getLogForm(stAppName, "asrRequest"), stANI, "[SCORE : " + asrReturnVo.srScore + ", ALIAS :" + asrReturnVo.srAlias + ", WORD : " + asrReturnVo.srWord + "]");
				score = Integer.toString(asrReturnVo.srScore);
				iscore = asrReturnVo.srScore;
				ASR_SCORE = Integer.parseInt(pr.getValue("ASR_SCORE"));
				alias = asrReturnVo.srAlias;
				word = asrReturnVo.srWord;
			} catch (Exception ex) {
				lw.write("1", "0", stCallKey, getLogForm(stAppName, "asrRequest"), stANI, "Exception1 :" + ex.toString());
				h.put("RETURN", "-3");
				return h;
			}

			// The threshold is inclusive: with ASR_SCORE 60, a score of 60 passes and 59 returns
			// -4.
			if(ASR_SCORE > iscore){
				lw.write("1", "0", stCallKey, getLogForm(stAppName, "asrRequest"), stANI, "fail :" + ASR_SCORE + "/" + iscore );
				h.put("RETURN", "-4");
			    lw.write("1", "0", stCallKey, getLogForm(stAppName, "asrRequest"), stANI, "<ASR>" + szFileName + ", " + h.toString());
				return h;
			}
			// A null alias or word throws here and reaches the outer handler as -7.
			if(alias.length() <= 0){
				h.put("RETURN", "-5");
				lw.write("1", "0", stCallKey, getLogForm(stAppName, "asrRequest"), stANI, "<ASR>" + szFileName + ", " + h.toString());
				return h;
			}
			if(word.length() <= 0){
				h.put("RETURN", "-6");
				lw.write("1", "0", stCallKey, getLogForm(stAppName, "asrRequest"), stANI, "<ASR>" + szFileName + ", " + h.toString());
				return h;
			}

			h.put("RETURN", Integer.toString(asrReturnVo.returnCode));
			h.put("SRALIAS", asrReturnVo.srAlias);
			h.put("SRSCORE", score);
			// The recognized word is converted by ArsLib.uni2ksc before it is returned, while the
			// alias is stored as received.
			h.put("SRWORD", arsLib.uni2ksc(asrReturnVo.srWord));
			lw.write("1", "0", stCallKey, getLogForm(stAppName, "asrRequest"), stANI, "<ASR>" + szFileName + ", " + h.toString());
	        return h;
		}catch (Exception ex) {
			lw.write("1", "0", stCallKey, getLogForm(stAppName, "asrRequest"), stANI, "Exception2 :" + ex.toString());
			// Drops any keys added before the failure, so the caller sees only RETURN -7.
			h.clear();
			h.put("RETURN", "-7");
			return h;
		}
	}
	/**
	 * Builds the log prefix from the service code (empty when null), the runtime class name and
	 * the method name.
	 */
	private String getLogForm(String svcCode, String methodName){
		if(svcCode == null) svcCode = "";
		String retStr = "SVC="+svcCode+", "+this.getClass().getName()+"["+methodName+"()]";
		return retStr;
	}

	/**
	 * Manual run against a fixed sample path that prints the returned table.
	 */
	public static void main(String args[]){
	 	ASRClient asrClient = new ASRClient();
	 	Hashtable ht = asrClient.asrRequest("1111", "22222", "3333", "00000000", "C:\\inetpub\\wwwroot\\ko-kr\\ASR\\20150504093323621.wav");
	 	System.out.println("RET:" + ht.toString());
	}
}
