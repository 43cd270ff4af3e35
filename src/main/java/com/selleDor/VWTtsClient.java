package com.selleDor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

import voiceware.libttsapi;

public class VWTtsClient{
	private final String LOG_TTS 	  = "1";
	private final String LOG_Exception  = "1";
	private final String LOG_Normal  = "2";
	private final String LOG_ALL 		  = "3";


	private String stTTS_Svr1IP = "";
	private String stTTS_Svr2IP = "";
	private int nTTSPort = 0;
	private int nTTSTimeout = 3000;
	private int voice = 14;
	private String stTTS_DIR = null;
	private libttsapi ttsapi = null;
	private SocketOpener sr = null;
	
	private int flag_conn = 1;
	
	private LogWriter logger = null;
	private String stCallKey = null;
	private String stVRUNAME = null;
	private String stANI = null;


	private StringWriter sw;
	private PrintWriter pw;
	
	
	/**
	 * <pre>
	 * TTS Call 관련 작업을 수행하기 위해 기본적인 환경설정 수행시작
	 * VWTtsClient 생성
	 * 1. 설정파일에서 TTS 설정값을 읽음
	 * 2. 기본적인값들을 등록
	 * @param callkey = Call 구분키
	 * @param vruname = VRU명
	 * @param ani = Calling Party Number
	 * </pre>
	 */
	public VWTtsClient(String callkey,String vruname,String ani){
		PropertyRead pr = null;
		
		try{
			pr = new PropertyRead();
			logger = new LogWriter();
			
			setTTS_IP1(pr.getValue("TTS1_IP"));
			setTTS_IP2(pr.getValue("TTS2_IP"));
			// A non-numeric or missing TTS_Timeout throws here, which skips every later setting,
			// so port, directory, call key and writers keep their defaults.
			setTTS_Timeout(Integer.parseInt(pr.getValue("TTS_Timeout")));
			setTTS_Port(pr.getValue("TTS_Port"));
			setTTS_DIR(pr.getValue("TTS_Home"));


			this.stCallKey = callkey;
			this.stVRUNAME = vruname;
			this.stANI = ani;
			this.sw = new StringWriter();
			this.pw = new PrintWriter(sw);
			

		}catch(Exception e){
			logger.write(LOG_TTS,LOG_Exception,callkey,vruname,ani,"LogWriter:"+e.getMessage());
		}
		
	}//END.. VWTtsClient
	
	//Set TTS_IP_1
	private void setTTS_IP1(String value){
		this.stTTS_Svr1IP = value;
	}
	//Set TTS_IP_2
	private void setTTS_IP2(String value){
		this.stTTS_Svr2IP = value;
	}
	//Set TTS_TIMEOUT
	private void setTTS_Timeout(int value){
		this.nTTSTimeout = value;	
	}
	//Set TTS_PORT
	private void setTTS_Port(String value){
		this.nTTSPort = Integer.parseInt(value);
	}
	//Set TTS_DIRECTORY 
	private void setTTS_DIR(String value){
		//디렉터리 처리 및 생성
		this.stTTS_DIR = value;
		File dir = new File(stTTS_DIR);
		if(!dir.exists()){
			dir.mkdirs();
		}
		
	}	
	
	private String getLogForm(String svcCode,String methodName){
		if(null == svcCode) svcCode = "";
		String retStr = "SVC="+svcCode+", "+this.getClass().getName()+"["+methodName+"()]";
		return retStr;
	}
	

	/**
	 * <pre>
	 * 파일명과 String TEXT를 인자로 받아 TTS Server에 요청 파일을 생성함 
	 * @param szText = 파일생성을 위한 문자열정보(문장/단어)
	 * @param ttsFileName = 파일생성 이름
	 * @return nReturn = RequestBuffer 함수 호출시 반환값(1이면 정상)
	 * </pre>
	 */
	public int ttsRequestFile(String szText,String ttsFileName){
		
		int nReturn = 0;
		// Return codes: 1 means the file was written, -1 means an earlier connect error, -8 means
		// neither server accepted a socket, -9 means an I/O error in this call; any other value is
		// the library result.
		this.logger.write(LOG_ALL,LOG_TTS,this.stCallKey,this.getLogForm(this.stVRUNAME,"ttsRequestFile"),this.stANI,"ttsRequestFile():START["+stTTS_Svr1IP+","+stTTS_Svr2IP+"])");

		//Connect 오류경우 requestBuffer 생성 안함
		if(flag_conn < 0){
			this.logger.write(LOG_TTS,LOG_Exception,this.stCallKey,this.getLogForm(this.stVRUNAME,"ttsRequestFile"),this.stANI,"ttsRequestFile():(connection fail)");
			return -1;
		}
		
		
		ttsapi = new libttsapi();
		
		ttsapi.SetConnectTimeout(this.nTTSTimeout);
		String szSvrIP = null;
		int svrNo = 0;
		
		try{
			
			// Empty text is sent as a single space.
			if(szText.length()<=0){
				szText = " ";
			}

			szText = parseReadChar(szText);
			
			svrNo = ttsServerCheck();			
			if(svrNo == 1){
				szSvrIP = this.stTTS_Svr1IP;
			}else if(svrNo == 2){
				szSvrIP = this.stTTS_Svr2IP;
			}else{
				logger.write(LOG_TTS,LOG_Exception,this.stCallKey,this.getLogForm(this.stVRUNAME,"ttsRequestFile"),this.stANI,"ttsRequestFile():(TTS Server Socket Connect Check Error["+this.stTTS_Svr1IP+","+this.stTTS_Svr2IP+"])");
				return -8;
			}
			// An empty server address leaves nReturn at 0, which is logged as a failed request.
			if(!szSvrIP.equals(""))	nReturn = ttsapi.ttsRequestBuffer(szSvrIP,this.nTTSPort,szText,this.voice,1+12,1,1);
			
		}catch(IOException e){
			flag_conn = -9;
			sw.getBuffer().setLength(0);
			e.printStackTrace(pw);
			logger.write(LOG_TTS,LOG_Exception,this.stCallKey,this.getLogForm(this.stVRUNAME,"ttsRequestFile"),this.stANI,sw.toString());
			return -9;			
		}
		
		
		//File write...
		if(nReturn ==1){
			// Only the first nVoiceLength bytes of the buffer are written, and an existing file of
			// the same name is overwritten.
			writeByteToFile(this.stTTS_DIR+ttsFileName,ttsapi.szVoiceData,ttsapi.nVoiceLength);
			this.logger.write(LOG_ALL,LOG_TTS,this.stCallKey,this.getLogForm(this.stVRUNAME,"ttsRequestFile"),this.stANI,"ttsRequestFile():[("+szSvrIP+") RequestBuffer Success (length="+ttsapi.nVoiceLength+") text="+szText+"|filenm="+this.stTTS_DIR+ttsFileName);
		}else{
			this.logger.write(LOG_TTS,LOG_Exception,this.stCallKey,this.getLogForm(this.stVRUNAME,"ttsRequestFile"),this.stANI,"ttsRequestFile():[("+szSvrIP+") RequestBuffer Failed ("+nReturn+")");
			
			
		}
		
		return nReturn;
		
	}
	
	//[abc] 형태의 문자열을 a,b,c, 형태로 변환
	private String parseReadChar(String szText){
		int idxa = 0;
		int idxb = 0;
		int idxl = szText.length();
		int idxtemp = 0;
		String szTemp = szText;
		String szTemp1 = "";
		String szTemp2 = "";
		
		// The loop ends when no further '[' is found, or when a '[' has no ']' after it.
		while(idxa!= -1 && idxb!= -1 ){
			
		idxa = szTemp.indexOf('[' , idxa);
		idxb = szTemp.indexOf(']' , idxa);
		idxl = szTemp.length();
		
		if(idxa != -1 && idxb != -1 && idxa < idxb){
			szTemp1 = szTemp.substring(idxa+1 , idxb );
			
			idxtemp = szTemp1.length();
			
			szTemp2 = "";
			for(int i =0;i < idxtemp;i++){
				szTemp2 = szTemp2+String.valueOf(szTemp1.charAt(i))+",";
			}
			
			szTemp = szTemp.substring(0,idxa)+szTemp2+szTemp.substring(idxb+1, idxl);
			
		}
		
		
		}
		
	    return szTemp;
	}
			
	/**
	 * TTS Server로 요청한 TTS Server중 하나가 Socket 연결가능한지 체크하는 메소드
	 * @return int 선택된 TTS Server (1:TTS_Svr1 ,2:TTS_Svr2, 0 : 모두 연결에러)
	 */
	private int ttsServerCheck(){
		
		// This makes at most four attempts, alternating 1, 2, 1, 2. The first success wins, and
		// each attempt is given the full nTTSTimeout.
		int ret = 0;
		
		// Server 각각 최대 2번씩 connect Open/Close 처리 시도
		for(int i=0;i<2;i++){
			//TTS Server1에 대한 Socket Connect체크한다.
			sr = new SocketOpener(this.stTTS_Svr1IP,this.nTTSPort,this.nTTSTimeout);
			if(sr.openSocket()){
				ret = 1;
				break;
			}
			//TTS Server2에 대한 Socket Connect체크한다.
			sr = new SocketOpener(this.stTTS_Svr2IP,this.nTTSPort,this.nTTSTimeout);
			if(sr.openSocket()){
				ret = 2;
				break;
			}
		}
		return ret; 
	}
	
	/**
	 * <pre>
	 * 파일쓰기 
	 * </pre>
	 */	
	private void writeByteToFile(String filename,byte[] src,int len){
	        
		

        File outputFile = null;
        FileOutputStream out = null;
        
        
        try{
        	
        	outputFile = new File(filename);
        	out = new FileOutputStream(outputFile);
        	out.write(src,0,len);    
        	
        	

	        out.close();
	        
        }catch(IOException e){
            if(out != null) try{ out.close(); }catch(IOException ex){}
            sw.getBuffer().setLength(0);
            e.printStackTrace(pw);            
            logger.write(LOG_TTS,LOG_Exception,this.stCallKey,getLogForm(this.stVRUNAME,"writeByteToFile"),this.stANI,sw.toString());
        }
        
    }	
	

}
