/*
 * Sends one request line to one of two peer servers, A or B, over TCP and returns the reply
 * together with the side order used. The constructor loads both addresses, the port and the
 * default order from properties. isiSend picks the order and calls isiDataReceive for the first
 * side, then once for the other side if the reply looks failed. The socket and stream fields are
 * shared instance state that each isiDataReceive call overwrites and clears again in its finally
 * block.
 */
package com.selleDor;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.Hashtable;

public class isiPassCheck {
	
	private String callkey = "";
	private String ani = "";
	private String svcCode = "";
	
	   
    private String className;
    
    private String isiAEMSAIP = "";
    private String isiAEMSBIP = "";
    /**
     * Both defaults are replaced in the constructor by the AEMS_Port and AEMS_GUBN property
     * values.
     */
    private int isiAEMSPort = 9998;
    private String isiAEMSGUBN = "XX";
    
    
    private Socket cSocket = null;
	private InputStream rInputStream;
	private InputStreamReader rInputStreamReader;	
	private BufferedReader rInputBuffer;	
	private OutputStream rOutputStream;
	private OutputStreamWriter rOutputStreamWriter;
	private PrintWriter rOutputBuffer;
	private InetSocketAddress isckaddr;
	/**
	 * Milliseconds, used both as the connect timeout and as the read timeout of each socket.
	 */
	private int timeout = 1000;
    private String RequestMsg = null;
    
	
	private PropertyRead pr = null;
	private LogWriter logger = null;
	
	/**
	 * A missing or non-numeric AEMS_Port makes Integer.parseInt throw a NumberFormatException out
	 * of the constructor.
	 */
	public isiPassCheck(String aCallKey,String aANI,String aSvcCode){
			
		this.pr = new PropertyRead();
		
		logger = new LogWriter();
		
		isiAEMSAIP = pr.getValue("AEMS_A_IP");
		isiAEMSBIP = pr.getValue("AEMS_B_IP");

		isiAEMSPort = Integer.parseInt(pr.getValue("AEMS_Port"));
		
		isiAEMSGUBN = pr.getValue("AEMS_GUBN");		
		
		this.callkey = aCallKey;
		this.ani = aANI;
		this.svcCode = aSvcCode;
		
		
	}//END contructor
	
	/**
	 * For svcCode "S1" and method "isiSend" this yields "SVC=S1,
	 * com.selleDor.isiPassCheck[isiSend()]"; a null svcCode becomes "SVC=, ...".
	 */
	private String getLogForm(String svcCode,String methodName){
		if(null == svcCode) svcCode = "";
		String retStr = "SVC="+svcCode+", "+this.getClass().getName()+"["+methodName+"()]";
		return retStr;
	}
	
	
	/**
	 * <pre>
	 * 패스워드 체크 서버는 이중화 구성으로 되어 있음
	 * Default로 속성값에 지정되어 있는 순차대로 접속해 나간다.
	 * 1차로 접속해서 정상응답이면 값을 반환한다.
	 * 장애시 2차번호 설정정보값에 근거해 1차장애시 2차접속시도를 한다.
	 * 따라서 전체 모두 장애시 ERR 응답을 메시지를 만들어 반환한다.
	 * </pre>
	 * @param RequestBody = MSG, GUBN
	 * @return Hashtable = MSG, GUBN
	 */	
	public Hashtable isiSend(Hashtable RequestBody){
		
		this.RequestMsg = (String)RequestBody.get("MSG");
		
		// GUBN must be present, because a null value fails with a NullPointerException at the
		// equals call below.
		String PrefGubn = (String)RequestBody.get("GUBN");	// AB, BA, XX(Default)
		String retStr = "";
		Hashtable retHash = new Hashtable();
		
		
		// "XX" means "use the configured order"; if that configured value is neither AB nor BA,
		// neither branch runs and the error reply at the end is returned.
		if(PrefGubn.equals("XX")){
			PrefGubn = this.isiAEMSGUBN;
		}

		
		// A로 먼저 접속하는 경우...............		
		if(PrefGubn.equals("AB")){
			
			retStr = isiDataReceive(this.isiAEMSAIP,this.isiAEMSPort,this.RequestMsg);
			this.logger.write("1","0",this.callkey,this.getLogForm(this.svcCode,"isiSend"),this.ani,"PhonePad Send A side["+this.isiAEMSAIP+"] SEND_MSG["+this.RequestMsg+"] RECV_MSG["+retStr+"]");
			
			// A reply counts as failed when it starts with ERR (every exception path of
			// isiDataReceive) or ends with NONE; the returned GUBN then becomes BA even if side B
			// fails too.
			if(retStr.startsWith("ERR") || retStr.endsWith("NONE")){
								
				retStr = isiDataReceive(this.isiAEMSBIP,this.isiAEMSPort,this.RequestMsg);
				PrefGubn = "BA";
				this.logger.write("1","0",this.callkey,this.getLogForm(this.svcCode,"isiSend"),this.ani,"PhonePad Send B side["+this.isiAEMSBIP+"] SEND_MSG["+this.RequestMsg+"] RECV_MSG["+retStr+"]");
			}
			
		
			retHash.put("MSG",retStr);
			retHash.put("GUBN",PrefGubn);

			return retHash;	

			
		}
		
		// B로 먼저 접속하는 경우...............
		if(PrefGubn.equals("BA")){
			
			retStr = isiDataReceive(this.isiAEMSBIP,this.isiAEMSPort,this.RequestMsg);
			this.logger.write("1","0",this.callkey,this.getLogForm(this.svcCode,"isiSend"),this.ani,"PhonePad Send B side["+this.isiAEMSBIP+"] SEND_MSG["+this.RequestMsg+"] RECV_MSG["+retStr+"]");
			
			// The mirror of the A-first branch: on failure side A is tried and the reported order
			// becomes AB.
			if(retStr.startsWith("ERR") || retStr.endsWith("NONE")){
				retStr = isiDataReceive(this.isiAEMSAIP,this.isiAEMSPort,this.RequestMsg);
				PrefGubn = "AB";
				this.logger.write("1","0",this.callkey,this.getLogForm(this.svcCode,"isiSend"),this.ani,"PhonePad Send A side["+this.isiAEMSAIP+"] SEND_MSG["+this.RequestMsg+"] RECV_MSG["+retStr+"]");
			}
			
			retHash.put("MSG",retStr);
			retHash.put("GUBN",PrefGubn);			

			return retHash;		
				
			
	
		}
		

		// Reached only for an order value other than AB or BA, so no connection has been attempted
		// when this message is built.
		retStr = "ERR^"+this.isiAEMSAIP+"/"+this.isiAEMSBIP+" Server Connect Error";
		retHash.put("MSG",retStr);
		retHash.put("GUBN",PrefGubn);
		
		return retHash;		
		
	}//isiSend....
	//Send처리
	private String isiDataReceive(String IP,int port,String RequestMsg){
		
		// Returns the first reply line, or an ERR^ string naming the exception class; the catches
		// go from narrow to broad, because SocketTimeoutException and ConnectException are both
		// IOException subclasses.
		String ctrlMsg = "";
		String recv_msg = "";
		String retStr = "";
		  try
		  {
			this.isckaddr = new InetSocketAddress(IP,port);
		    this.cSocket = new Socket();
			
		    this.cSocket.connect(this.isckaddr,timeout);
		    this.cSocket.setSoTimeout(timeout);
		    this.cSocket.setTcpNoDelay(true); 
		    
            this.rInputStream = this.cSocket.getInputStream();
            this.rInputStreamReader = new InputStreamReader(this.rInputStream);
			this.rInputBuffer = new BufferedReader(this.rInputStreamReader);

			this.rOutputStream = this.cSocket.getOutputStream();
            this.rOutputStreamWriter = new OutputStreamWriter(this.rOutputStream);
			// Autoflush is on, so each println goes out at once without an explicit flush.
			this.rOutputBuffer = new PrintWriter(this.rOutputStreamWriter,true);
			
            // The exchange is a control line, the request, one reply line, then a closing control
            // line, with a 100 ms pause after each send.
            ctrlMsg = "C00^IVRSVR1^IVRIP1^IVRHOSTNAME1";
            this.rOutputBuffer.println(ctrlMsg);

            try{Thread.sleep(100);}catch (Exception e){}
            
            this.rOutputBuffer.println(RequestMsg);

			
            try{Thread.sleep(100);}catch (Exception e){}

		    recv_msg = this.rInputBuffer.readLine();
		    // A null from readLine means the peer closed before replying, and the EOFException
		    // turns the result into ERR^IOException.
		    if (recv_msg == null) throw new EOFException();
		    retStr = recv_msg;

		    ctrlMsg = "CLO^IVRSVR1^IVRIP1^IVRHOSTNAME11";		    
		    this.rOutputBuffer.println(ctrlMsg);		  
		    
		    try{Thread.sleep(100);}catch (Exception e){}		    
		    

		    
		  }
		  catch(SocketTimeoutException exst)
		  {
		    retStr = "ERR^SocketTimeoutException";
		  }
		  catch(ConnectException exc)
		  {
		    retStr = "ERR^ConnectException";
		  }
		  catch(SocketException exs)
		  {
		    retStr = "ERR^SocketException";
		  }
		  catch(IOException exio)
		  {
		    retStr = "ERR^IOException";
		  }
		  catch(Exception ex)
		  {
		    retStr = "ERR^Exception";
		  }
		  finally
		  {
		    try
		    {
			  

			  // Only a connected socket is closed; the stream fields are then just dropped so that
			  // the next call starts from null.
			  if (this.cSocket != null && this.cSocket.isConnected())this.cSocket.close();		      
		      
			  if (this.rInputStream != null) this.rInputStream = null;
			  if (this.rInputStreamReader != null) this.rInputStreamReader = null;
			  if (this.rInputBuffer != null) this.rInputBuffer = null;		      
		      
			  if (this.rOutputStream != null) this.rOutputStream = null;
			  if (this.rOutputStreamWriter != null) this.rOutputStreamWriter = null;
			  if (this.rOutputBuffer != null) this.rOutputBuffer = null;		      
		      
			  if (this.cSocket != null) this.cSocket = null;
		    }
		    catch (IOException e) {}
		  }
		  
		return retStr;
	}
	
}//EOC
