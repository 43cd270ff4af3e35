package com.sysaren.common.tr;

/**
 * <pre>
 * 클레스명 : TRHeader
 * 설    명 : Header Section 생성용 Class
 * 
 * ----------------< 목적 및 용도 >------------------------------------------------------------------------------------------------------
 * 	- TCP용 Header Section Field 생성
 * ----------------< 목적 및 용도 >------------------------------------------------------------------------------------------------------
 * </pre>
 * 
 */
public class TRHeader {
	/**
	 * Header 사이즈
	 */
	public static int HEADER_SIZE = 115 ;

	public final String SEND   = "1" ;
	public final String RESEND = "2" ;
	public final String NEXT   = "3" ;
	public final String BEFORE = "4" ;

	public String connType="" ;

	byte[] sendBuff ;

	public String iam = "" ;

	private String getIam() {
		return iam ;
	}

	/**
	 * 클레스 구분자를 기록
	 * 
	 * @param	pIam	service logging 을 위한 identify
	 */
	public void setIam(String pIam) {
		this.iam = pIam ;
	}

	private boolean bDebug = false ;

	public boolean getDebug() {
		return bDebug ;
	}

	public void setDebug( boolean pDebug ) {
		bDebug = pDebug ;
	}

	/**
	 * Packet Used Section (패킷 이용 구분)
	 * 0x30 : 일반, 0x31 : MDS real, 0x32 : 내부 loggind
	 */
	public byte[] packetSect = new byte[1] ;

	/**
	 * Compression Section (압축 구분)
	 * 0x20 : 비압축, 0x41 : 압축
	 */
	public byte[] comprSect = new byte[1] ;

	/**
	 * Encode Section (암호화 구분)
	 * 0x20 : 비암호화, 0x41 : 암호화, 0x42 : IC 카드 암호화(ARIA)
	 */
	public byte[] encodeSect = new byte[1] ;

	/**
	 * Header Section (Header 구분)
	 * 0x20 : 일반, 0x42 : Header 기능 사용
	 */
	public byte[] headerSect = new byte[1] ;

	/**
	 * 거래 Window Id(회선)
	 */
	public byte[] windowId = new byte[4] ;

	/**
	 * Message Serial No(직문  Sequence 번호)
	 * Middleware에서 부여하는 No. OR 최대 888이후에 zero mask
	 */
	public byte[] seqNo = new byte[2] ;

	/**
	 * Function List Id(Version Control 용)
	 */
	public byte[] funcListId = new byte[2] ;

	/**
	 * 사용자그룹 ID(1, 2)
	 * B' -> 1, S' -> 2
	 */
	public byte[] groupId = new byte[1] ;

	/**
	 * PC/MDS상의 Section번호TCP/IP통신의 경우 Map No 첫자리 심볼 값
	 */
	public byte[] svcSect = new byte[1] ;

	// (character Map 이름)
	/**
	 * Character ID of I/O Data
	 * DUMMY : 5 자리
	 */
	public byte[] mapNo = new byte[5] ;

	/**
	 * 처리 Attribute
	 * (Complete / Skip(default 먹혀야 하는지 모르겠음/ Replace)
	 * 0x20 : Complete(변경 완료)
	 * 0x32 : Replace(변경중)
	 */
	public byte[] procAttr = new byte[1] ;

	/**
	 * Trouble Shooting
	 * 1. 클라이언트에서 값 넣어주고서버에서는 복사해서 값 넣어줌.
	 * 2. 선택된 초기화면번호를 Return(HI.UP.PO(Menu) 자동 전환용)
	 */
	public byte[] outputAttr = new byte[1] ;

	/**
	 * ID번호(공인, 사설, 법인, 카드, 통자에서 공용으로 사용함)
	 */
	public byte[] idNo = new byte[8] ;

	/**
	 * Nack Message Section
	 * 0x20 : 전문 성공 / 0x42 : 전문 실패
	 */
	public byte[] nackMsgSect = new byte[1] ;

	/**
	 * 업무 미디어속성 사용자구분/거래권한(거래코드에 의해)/거래매체(창구, HTS))
	 * 거래권한(3) + 거래매체(2)
	 */
	public byte[] svcMediaAttr = new byte[2] ;

	/**
	 * 서비스코드(로그온에 필요한 서비스 코드 예) 88101, 88401
	 * TS Message Section 으로 변환 시 SERVICE COE Field에맵핑 (MVC_CD)
	 */
	public byte[] svcId = new byte[8] ;

	/**
	 * 메시지 속성(Echo-back, Selection)
	 * Echo 100 : 0x41(A)/ Echo 200 : 0x42(B) / Selection 300 : 0x43(C)
	 */
	public byte[] msgAttr = new byte[1] ;

	/**
	 * 메시지 색상
	 */
	public byte[] msgColor = new byte[1] ;

	/**
	 * 메시지 시스템 구분
	 */
	public byte[] msgSysSect = new byte[1] ;

	/**
	 * 사용자 message 유형online, batch error, 03 Social 등, 특정 SRC
	 * ANH, KOSPI, KOD, P2P 등
	 */
	public byte[] msgType = new byte[1] ;

	// 메시지번호 case 민원: 00000<- OC.0.JOB.ID.CC(XX : 업무구분), 76.CC.ICIN.ID(CC : Application)
	// 국내주식은 01만 사용 DVL FND 메시지 번호는 00000
	/**
	 * 메시지 번호(4300 번호로한다.)
	 *     소스           OC.0.JOB.ID.XX(4자리)  기타
	 * 예) KOSPI             58.58.500000       00001 : Auto Accept, 00002 : Manual Accept
	 * 예) User message      76.ER.AIA.ID       12345 : 넘어오는 Message 코드
	 * Error Message
	 *    기능 정의 : 송신 클라이언트에서는 `00`으로 입력하고 서버에서 Error 코드를 Reply
	 *      Error type = (0)normal, 1:Error/System/Just Message
	 */
	public byte[] msgNo = new byte[5] ;

	/**
	 * 추가메세지 속성
	 * 메세지 번호의 속성 값 (확대 resize 값) (msgNo 값과 어떻게 Mapping)
	 */
	public byte[] addMsgAttr = new byte[1] ;

	/**
	 * PC/MDS상의 Section번호 Application Section 사설거래시 해당 거래 Map No의Value값 Mask
	 * TCP / IP 통신의 경우, Map No 0번째Character 의 Value 값 Mask
	 */
	public byte[] prtSect = new byte[1] ;

	/**
	 * 스크롤/락 Section
	 * 0x30 : 언두, 리두 Section, 0x31 : Unlock, 0x39 : Lock
	 */
	public byte[] scrlockSect = new byte[1] ;

	/**
	 * 한개의 FID값(거의 Block Retrieval에서사용)
	 *       SCRL Sect 값이 scrolling/undo/redo 일 경우에만 유효값 Mask
	 */
	public byte[] fieldId = new byte[8] ;

	/**
	 * Line 번호(total Line Number:123)
	 */
	public byte[] lineNo = new byte[7] ;

	/**
	 * 현재 시간
	 */
	public byte[] currentTime = new byte[14] ;

	/**
	 * Header User Data(Call-Drop Timeout)
	 */
	public byte[] hUserData = new byte[21] ;

	/**
	 * Application에서 들어오는 UserData 영역
	 * (공통모듈(NI) 에서는 처리하지 않고 전달)
	 */
	public byte[] pUserData = new byte[20] ;


	public void setHeaderSect( String pHeaderSect ) {
		byte[] tmp = pHeaderSect.getBytes() ;
		// Offset 3 is the fourth header byte, matching headerSect after packetSect, comprSect and
		// encodeSect. An empty string fails on tmp[0].
		sendBuff[3] = tmp[0] ;
		println("setHeaderSect() pHeaderSect=[" + pHeaderSect + "] [" + sendBuff[3] + " " + (char)sendBuff[3] + "]") ;
	}


	/**
	 * 전문의 service 식별키를 세팅한다.
	 * 
	 * @param	pTrCode	String	전문코드
	 */
	public void setTrCode( String pTrCode ) {
		// Lengths are counted in bytes of the platform default charset, not in characters. Only
		// the upper bound is checked, and a shorter value is not padded: "AB" writes offsets 12
		// and 13 and keeps whatever was in 14 to 19.
		int len = pTrCode.getBytes().length ;
		if (len > 8 ) {
			println( "setTRCode() length error. pTrCode=[" + pTrCode + "]", true ) ;
			return ;
		}
		byte [] str = pTrCode.getBytes() ;

		for (int i=0; i<len; i++   ) {
			// Fills at most offsets 12 to 19. These overlap setGrpId (12), setMapNo (14 to 18) and
			// setPosition (19), so call order decides the result.
			sendBuff[12+i] = str[i] ;
		}
	}

	/**
	 * 우대구분을 세팅한다.
	 * 
	 * @param	pNonRdp	String	우대구분
	 */
	public void setNonRdp( String pNonRdp ) {
		byte[] tmp = pNonRdp.getBytes() ;
		// An empty string fails on tmp[0].
		sendBuff[34] = tmp[0] ;
		println("setNonRdp() pNonRdp=[" + pNonRdp + "] " + sendBuff[34] + " " + (char)sendBuff[34]) ;
	}

	/**
	 * 전문호출시스템구분을 세팅한다.
	 * 
	 * @param	pRecallCode	String	전문호출시스템구분
	 */
	public void setRecallCode( String pRecallCode ) {
		int len = pRecallCode.getBytes().length ;
		if (len > 8 ) {
			println( "setRecallCode() length error. pRecallCode=[" + pRecallCode + "]", true ) ;
			return ;
		}
		byte [] str = pRecallCode.getBytes() ;

		for (int i=0; i<len; i++   ) {
			// Offsets 32 to 39 include offset 34, which setNonRdp also writes.
			sendBuff[32+i] = str[i] ;
		}
	}

	/**
	 * 클라이언트의 IP을 세팅한다.
	 * 
	 * @param	pIpAddress	String	IpAddress
	 */
	public void setIpAddress( String pIpAddress, int ind ) {

		int len = pIpAddress.getBytes().length ;
		if (len > 12 ) {
			println( "setIpAddress() length error pIpAddress [" + pIpAddress + "]", true ) ;
			return ;
		}
		byte [] str = pIpAddress.getBytes() ;

		for (int i=0; i<len; i++   ) {
			// The caller supplies the start offset; ind plus the byte length must stay inside
			// sendBuff.
			sendBuff[ind+i] = str[i] ;
		}
	}

	/**
	 * 주민등록번호를 세팅한다.
	 * 
	 * @param	pJumin	String	주민등록번호
	 */
	public void setJuminNum( String pJumin ) {
		int len = pJumin.getBytes().length ;
		if (len > 13 ) {
			println( "setJuminNum() length error. pJumin=[" + pJumin + "]", true ) ;
			return ;
		}
		byte [] str = pJumin.getBytes() ;

		for (int i=0; i<len; i++   ) {
			// Writes offsets 60 to 72, so the buffer needs at least 73 bytes, which rules out
			// types A and B.
			sendBuff[60+i] = str[i] ;
		}
	}

	/**
	 * 지점번호를 세팅한다.
	 * 
	 * @param	pBranchNo	String	지점번호
	 */
	public void setBranchNo( String pBranchNo, int ind ) {
		int len = pBranchNo.getBytes().length ;
		if (len > 3 ) {
			println( "setBranchNo() length error. pBranchNo=[" + pBranchNo + "]", true ) ;
			return ;
		}
		byte [] str = pBranchNo.getBytes() ;

		for (int i=0; i<len; i++   ) {
			sendBuff[ind+i] = str[i] ;
		}
	}
	/**
	 * 계좌번호를 세팅한다.
	 * 
	 * @param	pAccountNo	String	계좌번호
	 */
	public void setAccountEnc( String pAccountNo, int ind ) {
		int len = pAccountNo.getBytes().length ;
		if (len > 13 ) {
			println( "setAccountEnc() length error. pAccountNo=[" + pAccountNo + "]", true ) ;
			return ;
		}
		byte [] str = pAccountNo.getBytes() ;
		println( "setAccountEnc() pAccountNo=[" + pAccountNo + "] len=[" + len + "]") ;

		for (int i=0; i<len; i++   ) {
			sendBuff[ind+i] = str[i] ;
		}
	}

	/**
	 * Qualified Service Log를 세팅한다.
	 * 0x30 "Normal Transaction for Production purpose (QSL log not used)"
	 * 0x31 "Replay (deleting QSL log)"
	 * 0x32 "Test transaction (writing QSL log)"
	 * 0x33 "Replay (adding QSL log)"
	 *
	 * @param	pQslBit	String	QSL 구분값
	 */
	public void setQslBit(String pQslBit) {
		int len = pQslBit.getBytes().length;
		if (len <= 0) {
			println("setQslBit() length error. pQslBit=[" + pQslBit + "]", true);
			return;
		}
		byte[] str = pQslBit.getBytes();

		// Only the first byte is used; longer values are accepted and the rest is ignored. Offset
		// 149 needs the F buffer.
		sendBuff[149] = str[0];
	}
	public void setPUserData( String pPUserData ) {

		int len = pPUserData.getBytes().length ;
		if (len <= 0 ) {
			println( "setPUserData() length error. PUserData=[" + pPUserData + "]", true ) ;
			return ;
		}
		byte [] str = pPUserData.getBytes() ;

		// Same single-byte rule as setQslBit, at offset 137.
		sendBuff[137] =  str[0] ;
	}

	/**
	 * QSL_ONLY_BIT를 세팅한다. 
	 * 0x30 QSL Log 무조건 기록 
	 * 0x31 Server Control 
	 * (Condition 판단 후 QSL Log 기록 여부 Server) 
	 * QSL 파일이 존재하면 기록한다. 
	 * 0x32 Bypass QSL Log 자동 무조건 미기록 QSL Log Bypass 0x33 R.O.(Read
	 * Only) - "Only Select Data"하고 QSL Log 기록 않는 경우 QSL Log For Read Only
	 * 
	 * @param pQslOnlyBit
	 */

	public void setQslOnlyBit(String pQslOnlyBit) {

	int len = pQslOnlyBit.getBytes().length;

	if (len <= 0) {

		println("setQslOnlyBit() length error. pQslOnlyBit=[" + pQslOnlyBit + "]", true);

		return;

	}
	byte[] str = pQslOnlyBit.getBytes();

	// Same single-byte rule, at offset 136, next to the user data byte at 137.
	sendBuff[136] = str[0];

	}

	/**
	 * Application Program의 Symbol정보를 세팅한다.
	 * 
	 * @param	pPgmId	String	프로그램 ID
	 */
	public void setPgmId( String pPgmId, int ind ) {
		int len = pPgmId.getBytes().length ;
		if (len > 8 ) {
			println( "setPgmId() length error. pPgmId=[" + pPgmId + "]", true ) ;
			return ;
		}
		byte [] str = pPgmId.getBytes() ;

		for (int i=0; i<len; i++   ) {
			sendBuff[ind+i] = str[i] ;
		}
	}

	/**
	 * Server구분을 세팅한다.
	 * 
	 * @param	pConnSvrSect	String	Server구분
	 */
	public void setServerGubun( String pConnSvrSect ) {
		int len = pConnSvrSect.getBytes().length ;
		if (len > 3 ) {
			println( "setServerGubun() length error. pConnSvrSect=[" + pConnSvrSect + "]", true ) ;
			return ;
		}
		byte [] str = pConnSvrSect.getBytes() ;

		for (int i=0; i<len; i++   ) {
			// Writes from offset 105 on, which only the 200-byte F buffer holds.
			sendBuff[105+i] = str[i] ;
		}
	}

	/**
	 * DevSect를 세팅한다.
	 * 0x49 "I" : IVR
	 * 0x48 "H" : HTS
	 * 0x44 "D" : Designated
	 * 0x42 "B" : IBS
	 *
	 * @param	pSvcMediaAttr	String	업무 미디어속성
	 */
	public void setSvcMediaAttr( String pSvcMediaAttr ) {
		int len = pSvcMediaAttr.getBytes().length ;
		if (len > 2 ) {
			println( "setSvcMediaAttr() length error. pSvcMediaAttr=[" + pSvcMediaAttr + "]", true ) ;
			return ;
		}
		byte [] str = pSvcMediaAttr.getBytes() ;

		for (int i=0; i<len; i++   ) {
			sendBuff[30+i] = str[i] ;
		}
	}

	/**
	 * 사용자ID(MemberId/HTSId/MTS Id)를 세팅한다.
	 * 
	 * @param	pUserId	String	사용자Id
	 */
	public void setUserId( String pUserId ) {
		int len = pUserId.getBytes().length ;
		if (len > 8 ) {
			println( "setUserId() length error. pUserId=[" + pUserId + "]", true ) ;
			return ;
		}
		byte [] str = pUserId.getBytes() ;

		for (int i=0; i<len; i++   ) {
			sendBuff[21+i] = str[i] ;
		}
	}

	/**
	 * GroupId를 세팅한다.
	 * 
	 * @param	pGroupId	String	GroupId
	 */
	public void setGrpId( String pGroupId ) {
		int len = pGroupId.getBytes().length ;
		if (len > 1 ) {
			println( "setGrpId() length error. pGroupId=[" + pGroupId + "]", true ) ;
			return ;
		}
		byte [] str = pGroupId.getBytes() ;

		// Offset 12 is also the first byte written by setTrCode, so whichever of the two runs last
		// decides that byte. An empty pGroupId passes the length check and then fails on str[0].
		sendBuff[12] = str[0] ;
	}


	/**
	 * 현재위치구분을 세팅한다.
	 * 
	 * @param	pProcSect	String	현재위치구분
	 */
	public void setPosition( String pProcSect ) {
		int len = pProcSect.getBytes().length ;
		if (len != 1 ) {
			println( "setPosition() length error or Value error. pProcSect=[" + pProcSect + "]", true ) ;
			return ;
		}
		byte [] tmp = pProcSect.getBytes() ;
		sendBuff[19] = tmp[0] ;
	}


	/**
	 * 전문구분기능 세팅
	 * 0x30 ~
	 * @param strFlag
	 */
	public void setMsgFlag(String strFlag) {
		int len = strFlag.getBytes().length;
		if (len != 1) {//1자리가 아닌 경우 종료한다.
			// Unlike the other setters, a wrong length returns without a log call.
			return;
		}
		byte[] tmp = strFlag.getBytes();
	
		sendBuff[29] = tmp[0];
	}

	/**
	 * Map Number를 세팅한다.
	 * 
	 * @param	pMapNo	String	Map Number
	 */
	public void setMapNo( String pMapNo ) {
		int len = pMapNo.getBytes().length ;
		if (len > 5 ) {
			println( "setMapNo() length error. pMapNo=[" + pMapNo + "]", true ) ;
			return ;
		}
		byte [] str = pMapNo.getBytes() ;

		for (int i=0; i<len; i++   ) {
			sendBuff[14+i] = str[i] ;
		}
	}


	/**
	 * [브로드캐스팅위치구분]기능
	 * 0x30 ~
	 * 
	 */
	public String isNext(){
		// Reads the same byte that setPosition writes at offset 19.
		return String.valueOf( (char) sendBuff[19] ) ;
	}

	/**
	 * [압축구분]기능
	 * 0x41 : 압축
	 */
	public boolean isCompress() {
		// Offset 1 is the compression byte; 'A' is 0x41, the compressed value in the comprSect
		// comment.
		if( (char) sendBuff[1] == 'A' ){
			return true ;
		}
		return false ;
	}



	/**
	 * 전문송신데이타를 byte Array형태로 넘긴다.
	 * @return byte[]
	 */
	public byte[] getSendData() {
		// Returns the live buffer, not a copy; writes by either side are seen by the other.
		return sendBuff;
	}

	/**
	 * 전달받은 byte Array를 송신 버퍼로 사용한다.
	 * 
	 * Header 길이 프로그램 영역에서 체크해야 함
	 * 
	 * @param	head	byte[]
	 */
	public void setHeader(byte[] head) {
		// The caller's array becomes the send buffer itself, so later setters write into that
		// array and getSendData returns it.
		sendBuff = head;
	}


	/**
	 * parse가 끝난 위치의 index
	 */
	private int endindex = 0 ;

	/**
	 * integer index값에 현재 끝 index값을 더하여 반환한다.
	 * 
	 * @param	i	integer
	 * @return	integer
	 */
	private int getSumEndInt( int i ) {
		// Advances and returns the running parse position: from 0, adding 4 and then 2 returns 4
		// and then 6.
		endindex += i ;
		setEndIndex( endindex ) ;

		return endindex ;
	}

	/**
	 * parse가 된 index를 endindex에 할당한다.
	 * @param	index	integer
	 */
	private void setEndIndex( int index ) {
		this.endindex = index ;
	}

	/**
	 * endindex를 초기화하고 항상 true를 반환한다.
	 * 
	 * @param	data	byte[]
	 * @return	boolean
	 */
	public boolean parseData( byte [] data ) {
		// The data argument is not read; only the parse position is reset.
		endindex = 0 ;

		return true ;
	}

	/**
	 * 접속구분에 따라 송신 버퍼 크기를 정한다.
	 * 
	 * @param	pconnType	String	접속구분
	 */
	public void initBuff( String pconnType ) {
		connType = pconnType ;
		// The buffer size follows connType: A 52, B 60, C 96, E 104 and F 200 bytes. Any other
		// value leaves sendBuff as it was, which is null on a fresh object. Every setter writes at
		// a fixed offset, so offset plus field length must fit the chosen size.
		if( connType.equals("A") )			sendBuff = new byte[52] ;
		else if( connType.equals("B") )		sendBuff = new byte[60] ;
		else if( connType.equals("C") )		sendBuff = new byte[96] ;
		else if( connType.equals("E") )		sendBuff = new byte[104] ;
		else if( connType.equals("F") )		sendBuff = new byte[200] ;
	}



	// 로그를 출력하지 않는다.
	public void println( String str, boolean flag ) {
		
	}
	public void println( String str ) {
		// The two-argument println has an empty body, so nothing is printed whatever the debug
		// flag is.
		println( str, getDebug() ) ;
	}
}
