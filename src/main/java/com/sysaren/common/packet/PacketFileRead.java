/*
 * Loads packet layouts from tab-separated EUC-KR text files under the "HostIO_Packet" directory.
 * setSendPacketInfo must run first: it scans the map table for the row whose first column equals
 * the transaction code, and stores the send and receive body file names, the header type and the
 * send header file name. The four get*Info methods then build paths from those fields and pass
 * them to fileRead, which turns each non-empty line into a PacketHeaderVO or PacketBodyVO. Body
 * reads also add field lengths into sendBodySize or recvBodySize, so the size getters are
 * meaningful only after the body reads.
 */
package com.sysaren.common.packet;

import com.sysaren.common.exception.ExceptionUtil;
import com.sysaren.common.vo.HostWebtTRInfoVO;
import com.sysaren.common.vo.PacketBodyVO;
import com.sysaren.common.vo.PacketHeaderVO;
import com.sysaren.common.vo.PacketVO;
import com.selleDor.LogWriter;
import com.selleDor.PropertyRead;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class PacketFileRead {

	private PropertyRead pr;	
	private LogWriter logwrite;
	
	/**
	 * One reader field is shared by every read; each read opens a new reader and closes it in its
	 * finally block.
	 */
	private BufferedReader br;
	private HostWebtTRInfoVO trInfoVO;
	
	private PacketHeaderVO headerVO;
	private PacketBodyVO   bodyVO;
	
	private String sendFileName;
	private String recvFileName;
	private String headerType;
	private String headerFileName;
	
	/**
	 * Only the constructor sets these totals to zero; fileRead only adds to them, so reading the
	 * same body file twice doubles its total.
	 */
	private int sendBodySize;
	private int recvBodySize;


	public PacketFileRead(HostWebtTRInfoVO trInfoVO) {
		this.trInfoVO = trInfoVO;
		pr = new PropertyRead();
		logwrite = new LogWriter();
		
		sendBodySize = 0;
		recvBodySize = 0;
	}
	
	public void setSendPacketInfo() {
		/*-=========================================================================
		: System명 : 통합뱅킹시스템
		: Title    : 패킷전문 조회용 파일을 읽어드린다 
		: 처리내용 : 1)패킷 경로 설정 로딩
		             2)전문맵 테이블을 읽는다.
		             3)SEND,RECV,관련 파일명, HEADER TYPE, 파일명을 read한다. 
		: 주의사항 : None         
		==========================================================================-*/
		try {
			// If the properties were not read, nothing is loaded and the file-name fields stay
			// null.
			if(pr.isRead()) {			    
			    
			    String filename = pr.getValue("HostIO_Packet")+ pr.getValue("Host_Packet");
			    br = new BufferedReader(new InputStreamReader(new FileInputStream(filename),"EUC-KR"));
			    
			    String line = "";
			    ArrayList mStPacketArr = new ArrayList();
			      
				// Map row columns are 0 transaction code, 2 send body file, 3 receive body file, 4
				// header type and 5 header file. The first matching row wins because of the break.
				// getTokenStr drops empty cells, so an empty cell shifts the later columns left.
				while((line = br.readLine()) != null) {
					mStPacketArr = getTokenStr(line, "\t");
					if(!mStPacketArr.isEmpty()){
					    if(trInfoVO.getTrcode().equals(mStPacketArr.get(0).toString())) {
					    	sendFileName = mStPacketArr.get(2).toString();
					    	recvFileName = mStPacketArr.get(3).toString();
					    	headerType = mStPacketArr.get(4).toString();
					    	headerFileName = mStPacketArr.get(5).toString();
					    	break;
					    }
					}
			    }				
			}
		} catch (Exception e) {
			e.printStackTrace(ExceptionUtil.getPrintWriter());
			logwrite.exceptionWrite(trInfoVO.getCallkey(),
					trInfoVO.getSvcCode(), 
					trInfoVO.getAni(), ExceptionUtil.getStringWriter().toString());
		} finally {
			// br is still null if the properties were not read or the file failed to open; the
			// NullPointerException from close is swallowed here.
			try {br.close();} catch(Exception ex){}
		}	
	}
	
	public List getSendHeaderInfo() {
		/*-=========================================================================
		: System명 : 통합뱅킹시스템
		: Title    : 전송 header 전문파일을 읽어드린다 
		: 처리내용 : 1)import할전문 파일 path지정
		             2)전문정보를 읽어 Vo에 담는다 
		: 주의사항 : None
		: 참고사항 : None          
		==========================================================================-*/
		String filename = pr.getValue("HostIO_Packet")+ headerFileName+".wjs";
		// The send header path is the directory, then headerFileName, then ".wjs". Before
		// setSendPacketInfo this becomes "null.wjs".
		List retList = fileRead(filename, true);
		
		return retList;
	}
	
	public List getRecvHeaderInfo() {
		/*-=========================================================================
		: System명 : 통합뱅킹시스템
		: Title    : 수신 header 전문파일을 읽어드린다 
		: 처리내용 : 1)import할전문 파일 path지정
		             2)전문정보를 읽어 Vo에 담는다 
		: 주의사항 : 수신헤더는 HEADER_O.wjr 고정 
		: 참고사항 : None          
		==========================================================================-*/
		String filename = pr.getValue("HostIO_Packet") + "HEADER_O" + ".wjr";
		List retList = fileRead(filename, true);
		
		return retList;
	}
	
	public List getSendBodyInfo() {
		/*-=========================================================================
		: System명 : 통합뱅킹시스템
		: Title    : 전송전문의 body정보를 읽어드린다 
		: 처리내용 : 1)전송 body 파일 path지정
		             2)전문정보를 읽어 Vo에 담는다  
		: 주의사항 : None
		: 참고사항 : None          
		==========================================================================-*/
		String filename = pr.getValue("HostIO_Packet") + sendFileName;
		// Body file names from the map are used as given, with no extension added.
		List retList = fileRead(filename, false);
		
		return retList;		
	}
	
	public List getRecvBodyInfo() {
		/*-=========================================================================
		: System명 : 통합뱅킹시스템
		: Title    : 수신전문의 body정보를 읽어드린다 
		: 처리내용 : 1)수신 body 파일 path지정
		             2)전문정보를 읽어 Vo에 담는다  
		: 주의사항 : None
		: 참고사항 : None          
		==========================================================================-*/
		String filename = pr.getValue("HostIO_Packet") + recvFileName;
		List retList = fileRead(filename, false);
		
		return retList;		
	}
	
	/**
	 * On any exception, such as a bad number or a short row, the catch logs it and the lines
	 * parsed so far are returned.
	 */
	private List fileRead(String filename, boolean isHeader) {
		List retList = new ArrayList();
		int index = 0;
		
		try {
			if(pr.isRead()) {
			    
			    br = new BufferedReader(new InputStreamReader(new FileInputStream(filename),"EUC-KR"));
			    
			    String line = "";
			    ArrayList mStPacketArr = new ArrayList();
			      
				while((line = br.readLine()) != null) {
					mStPacketArr = getTokenStr(line, "\t");
				
				    PacketVO packetVO  = null;
				    if(isHeader)
				    	packetVO = new PacketHeaderVO();
				    else
				    	packetVO = new PacketBodyVO();
				    	
					if(!mStPacketArr.isEmpty()) {					    
						packetVO.setIndex(mStPacketArr.get(0).toString());
						packetVO.setDescription(mStPacketArr.get(1).toString());
						
						// Header lines use columns 2 for position and 3 for length; body lines use
						// 2 for length, 3 for field type and 4 for key.
						if(packetVO instanceof PacketHeaderVO) {
						    packetVO.setLength(mStPacketArr.get(3).toString());
						    ((PacketHeaderVO) packetVO).setPosition(mStPacketArr.get(2).toString());
						} else if(packetVO instanceof PacketBodyVO){
						    packetVO.setLength(mStPacketArr.get(2).toString());							
						    ((PacketBodyVO) packetVO).setFieldType(mStPacketArr.get(3).toString());
						    ((PacketBodyVO) packetVO).setKey(mStPacketArr.get(4).toString());


						    // The total is chosen by file-name suffix. For example, send body
						    // lengths 10, 4 and 6 add up to sendBodySize 20.
						    if(filename.endsWith(sendFileName)) 
						    	sendBodySize += Integer.parseInt(mStPacketArr.get(2).toString());
						    else
						    	recvBodySize += Integer.parseInt(mStPacketArr.get(2).toString());
						}	
						
						retList.add(index, packetVO);
						index++;
					}
			    }				
			}
		} catch (Exception e) {
			e.printStackTrace(ExceptionUtil.getPrintWriter());
			logwrite.exceptionWrite(trInfoVO.getCallkey(),
					trInfoVO.getSvcCode(), 
					trInfoVO.getAni(), ExceptionUtil.getStringWriter().toString());
		} finally {
			try {br.close();} catch(Exception ex){}
		}
		
		return retList;
	}
	
	/**
	 * Splits with token used as a regex, trims each piece and skips empty pieces, so "A\t\tB "
	 * gives ["A","B"].
	 */
	public ArrayList getTokenStr(String line, String token) {
		String[] arr = line.split(token);
		ArrayList list = new ArrayList();
		
		int cnt = 0;
		
		for(String str : arr) {
			if(str != null && str.length() > 0) {
				list.add(cnt,str.trim());
				cnt++;
			}
		}
		
		return list;
	}
	
	
	/**
	 * This total is complete only after getSendBodyInfo has run.
	 */
	public int getSendBodySize() {
		return sendBodySize;
	}

	public int getRecvBodySize() {
		return recvBodySize;
	}

	/**
	 * Stays null until setSendPacketInfo finds a matching row.
	 */
	public String getHeaderType() {
		return headerType;
	}

}
