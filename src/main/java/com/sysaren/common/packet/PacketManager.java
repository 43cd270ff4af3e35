package com.sysaren.common.packet;

import com.sysaren.common.util.TRUtil;
import com.sysaren.common.vo.HostWebtTRInfoVO;
import com.sysaren.common.vo.PacketBodyVO;
import com.sysaren.common.vo.PacketHeaderVO;
import com.selleDor.ArsLib;

import java.util.Hashtable;
import java.util.List;

public class PacketManager {
	
	
	private List sendHeaderList;
	private List recvHeaderList;
	
	private List sendBodyList;
	private List recvBodyList;
	
	private HostWebtTRInfoVO trInfoVO;
	private String headerType;
	private PacketFileRead packetFileRead;
	
	private int sendBodySize;
	private int recvBodySize;
	
	private ArsLib arslib;
	
	public PacketManager(HostWebtTRInfoVO trInfoVO) {
		this.trInfoVO = trInfoVO;
		arslib = new ArsLib();
	}
	
	public void setPacketInfo() {
		
		packetFileRead = new PacketFileRead(trInfoVO);
		packetFileRead.setSendPacketInfo();
		
		sendHeaderList = packetFileRead.getSendHeaderInfo();
		recvHeaderList = packetFileRead.getRecvHeaderInfo();
		
		sendBodyList = packetFileRead.getSendBodyInfo();
		recvBodyList = packetFileRead.getRecvBodyInfo();
		headerType = packetFileRead.getHeaderType();
		sendBodySize = packetFileRead.getSendBodySize();
		recvBodySize = packetFileRead.getRecvBodySize();
		
		
		packetFileRead = null;		
	}
	
	//HEAD 구성 
	public String getHeaderData() {
		/*-=========================================================================
		: System명 : 통합뱅킹시스템
		: Title    : 전문헤더전문을 구성한다 
		: 처리내용 : 1).web업무에서 사용되는 헤더타입 A,C D F 
		: 주의사항 : None
		: 참고사항 : None          
		==========================================================================-*/
		String headerStr = ""; 
		
		if(headerType.equalsIgnoreCase("A"))
			headerStr = getATypeHeader();
		else if(headerType.equalsIgnoreCase("C"))
			headerStr = getCTypeHeader();
		else if(headerType.equalsIgnoreCase("D"))
			headerStr = getDTypeHeader();
		else if(headerType.equalsIgnoreCase("F"))
			headerStr = getFTypeHeader();
		
		return headerStr;
	}
	
	
	private String getCommonQwayHeader() {
		/*-=========================================================================
		: System명 : 통합뱅킹시스템 
		: Title    : 웹 전문시스템에서 송수신 헤더 앞부분이 동일하여 별도로 구성한다  
		: 처리내용 : 1) 통신형태
		             2) 전문파일생성 Key
		             3) Ascii Code
		             4) 전송시작바이트 1을 Ascii 로 변경한다.
		             5) 전문 전송시작 FOp코드 
		             6) Header Type   
		: 주의사항 : None
		: 참고사항 : None          
		==========================================================================-*/
		char cha1 = '\u0001';
		char cha2 = 0;
		
		StringBuffer sb = new StringBuffer();
		sb.append(arslib.rpad("T",Integer.parseInt(((PacketHeaderVO)sendHeaderList.get(0)).getLength()), " "));
		sb.append(cha1);
		sb.append(cha2);
		sb.append(arslib.rpad(headerType, Integer.parseInt(((PacketHeaderVO)sendHeaderList.get(3)).getLength()), " "));
		
		return sb.toString();
	}
	
	private String getDTypeHeader() {
	/*-===========================================================================
	  : 전문Type 	: D타입 전문
	  : 처리내용 	: 1 ~ 19번 HEADER 구성  
	  : 주의사항  	: 	   
	  : 참고사항  	: None
      =============================================================================*/
		/*-=========================================================================
		: 헤더공통 영역 구성  
		: 처리내용 : 1) 통신형태
		             2) 전문파일생성 Key
		             3) Ascii Code
		             4) 전송시작바이트 
		             5) 전문전송 시작코드
		             6) 전문타입(D,C,F,A)   
		: 주의사항 : None
		: 참고사항 : None          
		==========================================================================-*/
		StringBuffer sb = new StringBuffer(); 
		TRUtil tu = new TRUtil();
		sb.append(getCommonQwayHeader());
		
		/*-=========================================================================
		: 헤더 고정영역 구성 -
          메세지 ID, 송신구분, PSCODE, ICC CODE 
		: 참고사항 : None          
		==========================================================================-*/		
		sb.append(arslib.rpad("0000",Integer.parseInt(((PacketHeaderVO)sendHeaderList.get(4)).getLength())," "));
		sb.append(arslib.rpad("00",Integer.parseInt(((PacketHeaderVO)sendHeaderList.get(5)).getLength())," "));
		sb.append(arslib.rpad("00",Integer.parseInt(((PacketHeaderVO)sendHeaderList.get(6)).getLength())," "));
		sb.append(arslib.rpad("A",Integer.parseInt(((PacketHeaderVO)sendHeaderList.get(7)).getLength())," "));
		
		sb.append(arslib.rpad("1",Integer.parseInt(((PacketHeaderVO)sendHeaderList.get(8)).getLength())," "));
		sb.append(arslib.rpad(" ",Integer.parseInt(((PacketHeaderVO)sendHeaderList.get(9)).getLength())," "));		
		sb.append(arslib.rpad("1",Integer.parseInt(((PacketHeaderVO)sendHeaderList.get(10)).getLength())," "));
		sb.append(arslib.rpad(" ",Integer.parseInt(((PacketHeaderVO)sendHeaderList.get(11)).getLength())," "));
		
		sb.append(tu.enCode(arslib.rpad("IVR",Integer.parseInt(((PacketHeaderVO)sendHeaderList.get(12)).getLength())," ")));		
		sb.append(arslib.rpad("0",Integer.parseInt(((PacketHeaderVO)sendHeaderList.get(13)).getLength())," "));//FILLER		
		sb.append(arslib.rpad("02",Integer.parseInt(((PacketHeaderVO)sendHeaderList.get(14)).getLength())," "));//TELNO 가변 Field Length
		sb.append(tu.enCode(arslib.rpad(trInfoVO.getAni(),Integer.parseInt(((PacketHeaderVO)sendHeaderList.get(15)).getLength())," ")));//ANI
		sb.append(arslib.rpad(" ",Integer.parseInt(((PacketHeaderVO)sendHeaderList.get(16)).getLength())," "));//ORDER 가변 Field Length
		
		/*-=========================================================================
		* 상품코드
		: 참고사항 : None          
		==========================================================================-*/		
		sb.append(arslib.rpad("***",Integer.parseInt(((PacketHeaderVO)sendHeaderList.get(17)).getLength())," ")); 
		sb.append(arslib.rpad(" ",Integer.parseInt(((PacketHeaderVO)sendHeaderList.get(18)).getLength())," ")); 
		sb.append(arslib.rpad(" ",Integer.parseInt(((PacketHeaderVO)sendHeaderList.get(19)).getLength())," ")); 
		
		return sb.toString();
	}
	
	

	private String getCommonNeoFrameHeader() {
		StringBuffer sb = new StringBuffer();
		
		char tempch[] = {'0'};
		
		sb.append(0).append(156);
		sb.append(82).append(0).append(0);//connection
		sb.append(0);//Version
		sb.append(32);//message type
		sb.append(85);//message method
		sb.append(48).append(48);//상태코드
		sb.append(88).append(0);//error code
		sb.append(1).append(0).append(0).append(0);
		
		//전문코드
		sb.append(arslib.rpad(trInfoVO.getTrcode(),12," "));
		
		sb.append(32).append(48).append(48).append(48);
		sb.append(48).append(48).append(48).append(48);
		
		sb.append(arslib.rpad(new String(tempch), 32, new String(tempch)));
		sb.append(arslib.rpad(new String(tempch), 8, new String(tempch)));
		
		sb.append(49);//전문모드
		sb.append(arslib.rpad(new String(new char[]{' '}), 8, new String(new char[]{' '})));//PROFILE
		sb.append(arslib.rpad(new String(new char[]{' '}), 9, new String(new char[]{' '})));//EINTRO
		sb.append(32);
		sb.append(32);
		
		sb.append(arslib.rpad(new String(new char[]{' '}), 8, new String(new char[]{' '})));
		sb.append(32).append(32);
		
		sb.append(arslib.rpad(new String(new char[]{' '}), 8, new String(new char[]{' '})));
		sb.append(32).append(32);
		sb.append(32).append(32).append(32);
		
		sb.append(32).append(32);
		sb.append(32).append(32).append(32);
		
		sb.append(arslib.rpad(new String(new char[]{' '}), 8, new String(new char[]{' '})));
		
		sb.append(32);
		
		sb.append(arslib.rpad(new String(new char[]{' '}), 12, new String(new char[]{' '})));//CLIENT URL
		sb.append(arslib.rpad(new String(new char[]{' '}), 12, new String(new char[]{' '})));//CLIENT URL
		
	    return sb.toString();
	}
	
	private String getNetInterfaceHeader(int startIndex) {
		Hashtable table = trInfoVO.getSendBodyTable();
		StringBuffer sb = new StringBuffer();
		
		for(int i=0; i < 11; i++) {
			String data = (String)table.get("H" + String.valueOf(i));
			if(data == null) data = ""; 
			
			PacketHeaderVO headerVO = (PacketHeaderVO)sendHeaderList.get(startIndex);
			
			if(headerVO.getDescription().equalsIgnoreCase("MSG_LEN"))
				sb.append(arslib.lpad(String.valueOf(sendBodySize), Integer.parseInt(headerVO.getLength()), "0"));
			else
				sb.append(arslib.rpad(data, Integer.parseInt(headerVO.getLength()), " "));
			
			startIndex++;
		}		
		
		return sb.toString();
	}
	
	private String getCTypeHeader() {
		StringBuffer sb = new StringBuffer();
		
		sb.append(getCommonQwayHeader());
		sb.append(getNetInterfaceHeader(4));	
		
		return sb.toString();
	}
	
	private String getFTypeHeader() {		
		/*-=========================================================================
		: 헤더공통 영역 구성  
		: 처리내용 : 1) 통신형태
		             2) 전문파일생성 Key
		             3) Ascii Code
		             4) 전송시작바이트 
		             5) 전문전송 시작코드
		             6) 전문타입(D,C,F,A)   
		==========================================================================-*/
		StringBuffer sb = new StringBuffer(); 
		TRUtil tu = new TRUtil();
		sb.append(getCommonQwayHeader());
		
		/*-=========================================================================
		: 헤더 고정영역 구성 -
          메세지 ID, 송신구분, PSCODE, ICC CODE       
		==========================================================================-*/		
		sb.append(arslib.rpad("0000",Integer.parseInt(((PacketHeaderVO)sendHeaderList.get(4)).getLength())," "));
		sb.append(arslib.rpad("0",Integer.parseInt(((PacketHeaderVO)sendHeaderList.get(5)).getLength())," "));
		sb.append(arslib.rpad("00",Integer.parseInt(((PacketHeaderVO)sendHeaderList.get(6)).getLength())," "));
		sb.append(arslib.rpad("A",Integer.parseInt(((PacketHeaderVO)sendHeaderList.get(7)).getLength())," "));
		
		sb.append(arslib.rpad("1",Integer.parseInt(((PacketHeaderVO)sendHeaderList.get(8)).getLength())," "));
		sb.append(arslib.rpad(" ",Integer.parseInt(((PacketHeaderVO)sendHeaderList.get(9)).getLength())," "));		
		sb.append(arslib.rpad("1",Integer.parseInt(((PacketHeaderVO)sendHeaderList.get(10)).getLength())," "));
		sb.append(arslib.rpad(" ",Integer.parseInt(((PacketHeaderVO)sendHeaderList.get(11)).getLength())," "));
		
		sb.append(tu.enCode(arslib.rpad("IVR",Integer.parseInt(((PacketHeaderVO)sendHeaderList.get(12)).getLength())," ")));		
		sb.append(arslib.rpad("0",Integer.parseInt(((PacketHeaderVO)sendHeaderList.get(13)).getLength())," "));//FILLER		
		sb.append(arslib.rpad("02",Integer.parseInt(((PacketHeaderVO)sendHeaderList.get(14)).getLength())," "));//TELNO 가변 Field Length
		sb.append(arslib.rpad(" ",Integer.parseInt(((PacketHeaderVO)sendHeaderList.get(15)).getLength())," ")); 
		sb.append(tu.enCode(arslib.rpad(trInfoVO.getAni(),Integer.parseInt(((PacketHeaderVO)sendHeaderList.get(16)).getLength())," ")));//ANI
		sb.append(arslib.rpad(" ",Integer.parseInt(((PacketHeaderVO)sendHeaderList.get(17)).getLength())," "));//ORDER 가변 Field Length
		
		sb.append(arslib.rpad(" ",Integer.parseInt(((PacketHeaderVO)sendHeaderList.get(18)).getLength())," ")); 
		sb.append(arslib.rpad("***",Integer.parseInt(((PacketHeaderVO)sendHeaderList.get(19)).getLength())," "));
		sb.append(arslib.rpad(" ",Integer.parseInt(((PacketHeaderVO)sendHeaderList.get(20)).getLength())," ")); 
		
		/*-=========================================================================
		* 신고 전문 HEADER 관련
		: 참고사항 : None          
		==========================================================================-*/
		sb.append(tu.enCode(arslib.rpad(trInfoVO.getAccount(),Integer.parseInt(((PacketHeaderVO)sendHeaderList.get(21)).getLength())," ")));		
		sb.append(arslib.rpad(" ",Integer.parseInt(((PacketHeaderVO)sendHeaderList.get(22)).getLength())," ")); 
		sb.append(arslib.rpad("EXP",Integer.parseInt(((PacketHeaderVO)sendHeaderList.get(23)).getLength())," "));
		sb.append(arslib.rpad("0",Integer.parseInt(((PacketHeaderVO)sendHeaderList.get(24)).getLength())," ")); 
		sb.append(arslib.rpad(" ",Integer.parseInt(((PacketHeaderVO)sendHeaderList.get(25)).getLength())," ")); 
		sb.append(arslib.rpad(" ",Integer.parseInt(((PacketHeaderVO)sendHeaderList.get(26)).getLength())," ")); 
		sb.append(arslib.rpad(" ",Integer.parseInt(((PacketHeaderVO)sendHeaderList.get(27)).getLength())," ")); 
		sb.append(arslib.rpad(" ",Integer.parseInt(((PacketHeaderVO)sendHeaderList.get(28)).getLength())," ")); 
		
		
		return sb.toString();
	}
	
	private String getATypeHeader() {
	/*-===========================================================================
	  : 전문Type 	: A타입 전문
	  : 처리내용 	: 1 ~ 15번 HEADER 구성  
	  : 주의사항  	: 	   
	  : 참고사항  	: None
      =============================================================================*/
		/*-=========================================================================
		: 헤더공통 영역 구성  
		: 처리내용 : 1) 통신형태
		             2) 전문파일생성 Key
		             3) Ascii Code
		             4) 전송시작바이트 
		             5) 전문전송 시작코드
		             6) 전문타입(D,C,F,A)   
		: 주의사항 : None
		: 참고사항 : None          
		==========================================================================-*/
		StringBuffer sb = new StringBuffer();  
		sb.append(getCommonQwayHeader());
		
		/*-=========================================================================
		: 헤더 고정영역 구성 -
          메세지 ID, 송신구분, PSCODE, ICC CODE       
		==========================================================================-*/		
		sb.append(arslib.rpad("0000",Integer.parseInt(((PacketHeaderVO)sendHeaderList.get(4)).getLength())," "));
		sb.append(arslib.rpad("0",Integer.parseInt(((PacketHeaderVO)sendHeaderList.get(5)).getLength())," "));
		sb.append(arslib.rpad("00",Integer.parseInt(((PacketHeaderVO)sendHeaderList.get(6)).getLength())," "));
		sb.append(arslib.rpad("A",Integer.parseInt(((PacketHeaderVO)sendHeaderList.get(7)).getLength())," "));
		
		sb.append(arslib.rpad("1",Integer.parseInt(((PacketHeaderVO)sendHeaderList.get(8)).getLength())," "));
		sb.append(arslib.rpad(" ",Integer.parseInt(((PacketHeaderVO)sendHeaderList.get(9)).getLength())," "));		
		sb.append(arslib.rpad("1",Integer.parseInt(((PacketHeaderVO)sendHeaderList.get(10)).getLength())," "));
		sb.append(arslib.rpad(" ",Integer.parseInt(((PacketHeaderVO)sendHeaderList.get(11)).getLength())," "));
		
		TRUtil tu = new TRUtil();
		sb.append(tu.enCode(arslib.rpad("IVR",Integer.parseInt(((PacketHeaderVO)sendHeaderList.get(12)).getLength())," ")));		
		sb.append(arslib.rpad("0",Integer.parseInt(((PacketHeaderVO)sendHeaderList.get(13)).getLength())," "));//FILLER		
		sb.append(arslib.rpad("02",Integer.parseInt(((PacketHeaderVO)sendHeaderList.get(14)).getLength())," "));//TELNO 가변 Field Length
		sb.append(arslib.rpad("",Integer.parseInt(((PacketHeaderVO)sendHeaderList.get(15)).getLength())," "));
		
		return sb.toString();
	}
	
	/*-=========================================================================
	: 전문 본문 구성  
	: 처리내용 : 1) trinfoVo의 bodyintabe의 데이터 담겨있다. 
	             2) 전문맵테이블에서 body 전문data List 데이터 조회
	             3) List를 loop를 돌면서 set /getter를 이용하여 전문데이터 구성 
	             
	: 주의사항 : 
	: 참고사항 : None          
	==========================================================================-*/
	public String getBodyData() {	
		StringBuffer sb = new StringBuffer();
		arslib = new ArsLib();
		Hashtable table = trInfoVO.getSendBodyTable();
		for(int i=0; i < sendBodyList.size(); i++) {
			PacketBodyVO bodyVO = (PacketBodyVO)sendBodyList.get(i);			
			String data = (String)table.get(String.valueOf(i));
			
			if(data == null) data = "";
			
			sb.append(arslib.rpad(data, Integer.parseInt(bodyVO.getLength()), " "));			
		}
		
		return sb.toString();
	}
	
	public List getRecvHeaderList() {
		return recvHeaderList;
	}

	public List getRecvBodyList() {
		return recvBodyList;
	}
}
