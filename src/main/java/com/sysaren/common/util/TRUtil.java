/*
 * Builds fixed-format transaction fields: byte-length padding and truncation, number and IPv4
 * formatting, byte-array slicing and copying, simple date strings, and an encoding for user IDs,
 * IP addresses and account numbers. encUserID, encUserIP and encAcntNO first normalise their input
 * with useridDelimiter, formatIP or ipAddrDelimiter. They then pass it to enCode, which runs
 * RRotate and then XOR. encUserIP and encAcntNO run enCode a second time when the first result is
 * purely alphanumeric. Every method is static, and the only shared state is the final key and
 * block-size fields, so calls need no particular order.
 */
package com.sysaren.common.util;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;

/******************************************************************
 	Function : 	거래용 유틸리티 클래스
 *******************************************************************/

public class TRUtil {
	// concat array
	public static byte[] concat(byte[] array1, byte[] array2) {
		// The result holds all of array1 followed by all of array2, so concat(tmp, in) puts tmp on
		// the left.
		byte[] result = new byte[array1.length + array2.length];
		System.arraycopy(array1, 0, result, 0, array1.length);
		System.arraycopy(array2, 0, result, array1.length, array2.length);
		return result;
	}
	
	/* General String check Start */
	public static boolean isGeneralString(char ch) {
		// Only ASCII letters and digits count; spaces, punctuation and non-ASCII characters return
		// false.
		if ( ch >= 'a' && ch <= 'z' || ch >= 'A' && ch <= 'Z' || ch >= '0' && ch <= '9') {
			return true;
		}
		return false;
	}
	
	public static boolean isGeneralString(String str) {
		boolean isGen = false;
		
		// Null or blank input returns false, so an empty result from the encoders never qualifies
		// for a second encoding.
		if (str == null) {
			return false;
		} else if (str.trim().equals("")) {
			return false;
		}
		
		char[] cArr = str.trim().toCharArray();
		
		// The loop stops at the first non-alphanumeric character; it reaches the final return only
		// if every trimmed character passed.
		for (int i = 0; i < cArr.length; i++) {
			isGen = isGeneralString(cArr[i]);
			
			if (!isGen) {
				return isGen;
			}
		}
		return isGen;
	}
	
	/* General String check End */
	public static String fillChar(String or, int len, String ins, boolean dir, boolean cut) {
		String    r = null;        //return되어질 text
		// Lengths are measured in bytes of the platform default charset, not in characters, so
		// multibyte text takes more than one position.
		byte[] in = or.getBytes(); //문자열 바이트 배열
		byte[] imsi = null;
		
		//1. 문자열의 길이가 입력된 길이와 같을 때
		if( (in.length) == len ) return or;
		
		//2. 문자열의 길이가 입력된 길이보다 클때.
		if( (in.length) > len ){
			// When cut is false, an over-long value is returned unchanged and may be longer than
			// len.
			if( cut == false ) return or;
			imsi = in;
			in = new byte[len];
			// Keeps only the first len bytes, for example "ABCDEF" with len 4 becomes "ABCD", so
			// the padding below has length zero.
			for(int i=0; i<len; i++){
				in[i] = imsi[i];
			}//for
		}//if
		
		// The padding length is len minus the byte length, after any truncation.
		byte[] tmp  = new byte[len - (in.length)];
		byte[] tmp2 = ins.getBytes();
		//3. 문자열의 길이가 입력된 길이보다 작을때.
		for(int i=0; i<(len - (in.length));i++){
			// Only the first byte of ins is repeated, so ins must be at least one byte long
			// whenever padding is needed.
			tmp[i] = tmp2[0];
		}
		
		// When dir is true the padding goes on the left, so fillChar("12", 5, "0", true) gives
		// "00012"; when false it goes on the right, giving "12000".
		if(dir == true )
			r = new String(concat(tmp, in));
		else
			r = new String(concat(in, tmp));
		
		return r;
	}


	//==========================================================
	// Function [fill with ins, cut if longer] ( call fillChar() )
	//==========================================================
	public static String fillChar(String or, int len, String ins, boolean dir) {
		return fillChar(or, len, ins, dir, true);
	}
	
	/**********************************************************************************************
	 * 숫자 Format (return "" : pattern error)
	 **********************************************************************************************/
	public static String getNumFormat(double num, String pattern) {
		String tmp = null;
		// NumberFormat.getInstance is cast to DecimalFormat so that applyPattern can be used; the
		// default locale decides separators such as the grouping mark.
		NumberFormat nf = NumberFormat.getInstance();
		
		try {
			((DecimalFormat)nf).applyPattern(pattern);
			// With pattern "000", the value 5 formats as "005" and 192 as "192".
			tmp = nf.format(num);
		}
		catch(IllegalArgumentException e) { tmp = ""; }
		
		return tmp;
	}
	
	public static String getNumFormat(String strNum, String pattern) {
		// Double.parseDouble throws NumberFormatException for non-numeric text; that exception is
		// not caught here.
		return getNumFormat(Double.parseDouble(strNum), pattern);
	}
	
	/**********************************************************************************************
	 *   Design		:	user id delimiter
	 *   param		:	String s(input)
	 *   return		: 	string padded with spaces to 8 characters
	 **********************************************************************************************/
	
	public static String useridDelimiter(String s) {
		// Null becomes "", and blank input is returned as is without padding.
		if (s == null) {
			return "";
		} else if (s.trim().equals("")) {
			return s;
		}
		
		String str = fillSpace(s, 8);
		
		return str;
	}
	
	
	/**********************************************************************************************
	 *   Design		:	user id fill
	 *   param		:	String str(input), length(length)
	 *   return		: 	space padded string
	 **********************************************************************************************/
	
	public static String fillSpace(String str, int length) {
		// Length is counted in characters, and a string longer than length is returned unchanged,
		// not cut.
		if (str.length() == length) {
			return str;
		} else {
			for (int i = str.length(); i < length; i++) str += " ";
		}
		
		return str;
	}
	
	public static String removeDelimiter(String s, String delim) {
		if (s == null) {
			return "";
		} else if (s.trim().equals("")) {
			return s;
		}
		
		// Every character in delim separates tokens, so removeDelimiter("1.2.3", ".") gives "123".
		StringTokenizer tok = new StringTokenizer(s, delim); 
		String result = "";
		
		while (tok.hasMoreTokens()) {
			result += tok.nextToken();
		}
		
		return result;
	}
	
	public static String ipAddrDelimiter(String s, String delim) {
		if (s == null) {
			return "";
		} else if (s.trim().equals("")) {
			return s;
		}
		
		StringTokenizer tok = new StringTokenizer(s, delim);
		String result = "";
		String tStr = "";
		int len;
		
		while (tok.hasMoreTokens()) {
			tStr = tok.nextToken();
			len = tStr.length();
			
			if (len < 3) {
				if ((3-len) <= 1) {
					result = result + "0" + tStr;
				} else if ((3-len) <= 2) {
					result = result + "00" + tStr;
				}
			} else {
				result = result + tStr;
			}
		}
			
		return result;
	}
	
	public static String formatIP(String userip) {
		// Input shorter than 7 characters, such as "1.2.3", is returned without formatting.
		if (userip.length() < 7) {
			return userip;
		}
		
		StringTokenizer st = new StringTokenizer(userip,".");
		
		int dotCnt = st.countTokens();
		
		// Only input with exactly four non-empty dot-separated parts is reformatted; anything else
		// is returned unchanged.
		if (dotCnt != 4) {
			return userip;
		}
		
		int startPos = 0, endPos = 0;
		String str = "";
		
		for (int i = 0; i < dotCnt; i++) {
			// For the last part there is no following dot, so endPos is moved to the end of the
			// string.
			endPos = userip.indexOf(".", startPos);
			
			if (i == dotCnt -1) endPos = userip.length();
			str += getNumFormat(userip.substring(startPos, endPos), "000");
			startPos = endPos + 1;
		}
		
		return str;
	}
	
	public static String getString(byte[] data, int startindex, int endindex) {
		int i, count = 0;
		
		for (i = startindex; i < endindex; i++) {
			// Counts bytes with the high bit set in [startindex, endindex).
			if ((data[i] & 0x80) != 0)
				count++;
		}
		
		// If that count is odd, one byte is dropped from the end before decoding with the default
		// charset; 3 high-bit bytes in 10 decode 9 bytes.
		return new String(data, startindex, ((endindex - startindex) - count % 2) );
	}
	
	public static byte[] getByte(byte[] data, int startindex, int endindex) {
		int i, count = 0;
		byte[] r_byte;
		// Copies the half-open range [startindex, endindex) into a new array of exactly that size.
		r_byte = new byte[endindex-startindex];

		for (i = startindex; i < endindex; i++) {
			r_byte[count] = data[i];
			count++;
		}
		
		return r_byte;
	}
	
	
	/**********************************************************************************************
	 *   Design		:	byte copy
	 *   param		:	from(from byte array), k(start postion), to(to  byte array), len(copy count)
	 **********************************************************************************************/
	
	
	public static byte[] copyMem(byte from[], int len, int k) {
		// The first k bytes of the new array stay zero, and from[0..len) is placed after them.
		byte []to = new byte[len + k]; 
		int offset=0;
		
		for (int i = k; i < len+k; i++) {
			to[i] = from[offset];
			offset++;
		}
		
		return to;
	}
	
	public static void copyMem(byte to[], byte from[], int len, int k) {
		int offset=0;
		
		// Writes from[0..len) into to starting at index k; to must have at least len + k elements.
		for (int i = k; i < len+k; i++) {
			to[i] = from[offset];
			offset++;
		}
	}
	
	public static void copyArray(byte to[], byte from[], int len, int k) {
		for (int i = k; i < (len+k); i++) {
			// Copies in the opposite direction from copyMem, reading from index k of from and
			// writing from index 0 of to.
			to[i-k] = from[i];
		}
	}
	
	
	/**********************************************************************************************
	 *   Design		:	user id encode
	 *   param		:	String userid
	 *   return		: 	encode string
	 **********************************************************************************************/
	
	public static String encUserID(String userid) {
		String secret_user_id = "";
		// Pads the ID with spaces to 8 characters before encoding; null yields "", which is
		// encoded as "".
		String tmp_id = useridDelimiter(userid);
		
		if (tmp_id != null) {
			secret_user_id = enCode(tmp_id);
		}
		
		return secret_user_id;
	}
	
	
	/**********************************************************************************************
	 *   Design		:	user ip address delete, fill, encode
	 *   param		:	String userip
	 *   return		: 	formatting user ip string
	 **********************************************************************************************/
	
	public static String encUserIP(String userip) {
		String tmp_user_ip = formatIP(userip);
		String secret_user_ip = "";
		
		if (tmp_user_ip != null) {
			secret_user_ip = enCode(tmp_user_ip);
		}
		
		String secret_user_ip_addr = "";
		
		// A second encoding is applied only if the first result, with dots removed, is all ASCII
		// letters and digits.
		if (isGeneralString(removeDelimiter(secret_user_ip, "."))) {
			// The first result is split on dots, its parts are zero-padded to 3, and it is joined
			// again before being encoded a second time.
			String tmp_ipaddr = ipAddrDelimiter(secret_user_ip, ".");
			secret_user_ip_addr = enCode(tmp_ipaddr);
		} else {
			secret_user_ip_addr = secret_user_ip;
		}
		
		return secret_user_ip_addr;
	}
	
	
	/**********************************************************************************************
	 *   Design		:	account no encode
	 *   param		:	String accno
	 *   return		: 	encode string
	 **********************************************************************************************/
	
	public static String encAcntNO(String accno) {
		String secret_acnt_no = "";
		String secret_account_no = "";
		
		if (accno != null) {
			secret_acnt_no = enCode(accno);
		}
		
		// A null account number leaves secret_acnt_no as "", which fails this check, so the method
		// returns "".
		if (isGeneralString(secret_acnt_no)) {
			secret_account_no = enCode(secret_acnt_no);
		} else {
			secret_account_no = secret_acnt_no;
		}
		return secret_account_no;
	}
	
	/**********************************************************************************************
	 *   Design		:	Get branch No from Account No
	 *   param		:	acnt_no
	 *   return		: 	branch_no
	 **********************************************************************************************/
	public static String getBranchNO(String acnt_no) {
		String branch_no = "";
	
		// Only a 12-character account number yields a branch number, taken as its first 3
		// characters; any other length gives "".
		if (acnt_no != null && acnt_no.length() ==12) {
			branch_no = acnt_no.substring(0,3);
		}
		return branch_no;
	}
	
	
	public static String getDate(String data) {
		String date = "";
		
		// Null data throws NullPointerException here; blank data returns "".
		if (data.trim().equals("")) {
			// 빈 문자열이면 빈 값 반환
		} else {
			// A 4-character value such as "0315" becomes "03.15".
			if (data.length() == 4) {
				date = (data.substring(0,2))+"."+(data.substring(2,4));
			} else if (data.length() == 14) {
				// A 14-character value uses only characters 8 to 13, so "xxxxxxxx123456" becomes
				// "12:34:56"; every other length returns "".
				date = (data.substring(8,10))+":"+(data.substring(10,12))+":"+(data.substring(12,14));
				
			} 
		}
		
		return date;
	}
	
	
	/**********************************************************************************************
	 *   Design		:	현재 날짜 얻기 (yyyy.MM.dd)
	 *   param		:	
	 *   return		: 	String date
	 **********************************************************************************************/
	public static String getCurrentDate() {
		String date_format = "yyyy.MM.dd";
		
		// A new formatter is created on each call, so no SimpleDateFormat instance is shared
		// between threads; the default time zone applies.
		SimpleDateFormat nowTime = new SimpleDateFormat(date_format);
		Date current = new Date();
		
		return nowTime.format(current);
	}
	
	
	public static String ToKor(String value) {
		try {
			// The ISO-8859-1 bytes of the text are decoded again as EUC-KR; if either charset is
			// unsupported, the method returns null.
			String strRet = new String(value.getBytes("8859_1"), "EUC-KR");
			return strRet;
		} catch (UnsupportedEncodingException e) {
			System.err.println("TRUtil.java : ToKor : Exception ["+e+"]");
			e.printStackTrace();
			return null;
		}
	}
	
	
	
	
	// XOR key
	private static final char[] key = new char[] {0x0000, 0x0000};
	/**
	 * XOR cycles through the key by taking the byte index modulo this length.
	 */
	private static final int kLength = key.length;
	/**
	 * RRotate works on blocks of this many bytes.
	 */
	private static final int per = 4;
	/**
	 * Each arraycopy in the rotation moves exactly one byte.
	 */
	private static final int sByte = 1;
	
	
	
	/**********************************************************************************************
	 *   프로세스  : 암호화 프로세스 시작
	 *   매개변수  : String deStr
	 *   return   : 암호화된 결과 혹은 오류시 -1값 리턴.
	 *   Exception: java.lang.Exception -> 오류 출력
	 **********************************************************************************************/
	public static String enCode(String deStr) {
		try {
			String rtn = "";
			
			rtn = deStr; // 원본 문자열 보냄
			
			// The rotation must come first; XOR then works on the rotated bytes.
			rtn = RRotate(rtn); // 우선순위 회전 연산 (지정된 자릿수에 적용)
			
			rtn = XOR(rtn); // XOR연산
			
			// Trimming removes leading and trailing whitespace from the encoded text, and an
			// exception yields the literal "-1".
			return rtn.trim();
		} catch (Exception e) {
			System.err.println("TRUtil.java : enCode : Exception ["+e+"]");
			e.printStackTrace();
			return "-1";
		}
	}
	
	
	/*XOR*/
	/**********************************************************************************************
	 * PRIVATE
	 **********************************************************************************************
	 *   프로세스  : XOR연산부(enCode() 내부에서 사용됨 )
	 *   매개변수  : 회전된 문자열
	 *   return   : XOR 연산된 문자열
	 *   Exception: java.lang.Exception -> 오류 출력
	 **********************************************************************************************/
	  
	private static String XOR(String str) throws Exception{
		try {
			int slength = str.length();
			byte[] tBuff = new byte[16];
			
			try {
				tBuff = str.getBytes(); //문자열을 byte형태로 변환(ASCII Hex)
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// Only the first slength bytes are processed, where slength is the character count of
			// str; j restarts at 0 once it reaches kLength.
			for (int i = 0, j = 0; i< slength; i++, j++) {
				j %= kLength;
				tBuff[i] = (byte)(tBuff[i] ^ key[j]); //XOR연산을 하여 버퍼에 저장
			}
			
			return new String(tBuff);
		} catch (Exception e) {
			System.err.println("TRUtil.java : XOR : Exception ["+e+"");
			e.printStackTrace();
			return "-1";
		}
	}
	
	/*RRotate*/
	/**********************************************************************************************
	 * PRIVATE
	 **********************************************************************************************
	 *   프로세스  : Right Rotation(enCode() 내부에서 사용됨 )
	 *   매개변수  : 원본 문자열
	 *   return   : 우선순위 회전된 문자열
	 *   Exception: java.lang.Exception -> 오류 출력
	 **********************************************************************************************/
	
	private static String RRotate(String str) throws Exception {
		try{
			int i = 0, slength = str.length(), j = 0;
			byte[] sBuff = new byte[slength];
			byte[] tmp = new byte[slength];
			byte[] tBuff = new byte[slength];
			byte[] stmp = new byte[slength];
			byte[] ttmp = new byte[slength];
			
			try{
				sBuff = str.getBytes(); //문자열을 byte형태로 변환(ASCII Hex)
			} catch(Exception e){
				e.printStackTrace();
			}
			
			// tmp starts as a full copy, so bytes beyond the last complete block keep their
			// original order.
			System.arraycopy(sBuff, 0, tmp, 0, slength);
			System.arraycopy(sBuff, 0, tBuff, 0, slength);
			
			// Only complete 4-byte blocks are rotated; "ABCDEF" has one block, "ABCD", and the
			// trailing "EF" is left unchanged.
			for (i = 0; i < slength - per + 1 ; i = i + per) {
				System.arraycopy(sBuff, i, stmp, 0, per); //순차적으로 4바이트씩 복사
				System.arraycopy(stmp, 0, tmp, i, per);     //tmp에 원본을 복사
				
				for (j = 0; j < per; j++) {
					// Position 0 of each block takes the block's last byte and every other
					// position takes its left neighbour, so "ABCD" becomes "DABC".
					if ((j-1) < 0 ) {
						System.arraycopy(stmp, (j-1)+per, ttmp, j, sByte);
					} else {
						System.arraycopy(stmp, j-1, ttmp, j, sByte);
					}
				}
				System.arraycopy(ttmp, 0, tmp, i, per);
			}
			
			System.arraycopy(tmp, 0, tBuff, 0, slength);
			
			return new String(tBuff);
		} catch (Exception e) {
			System.err.println("TRUtil.java : RRotate : Exception ["+e+"]");
			e.printStackTrace();
			return "-1";
		}
	}
	
	
	public static String nullToBlank(String text) {
		// Null becomes ""; any other value, blank or not, is returned as is.
		if (text == null)	return "";
		return text;
	}
	
	
}
