/*
 * Runs a manual check of one host transaction call and of two hand-built fixed-width message
 * buffers. main first fills a shared static Hashtable through D21OI01A. It then switches trcode to
 * J14OI512, overwrites keys "0" and "1", passes the table with the call fields to
 * HostWebtIO.hostIOSend, and prints only the H14 and H15 entries of the table returned. testPacket
 * then fills two char arrays index by index and prints and logs the second one as a String. The
 * private builders reach main only through the static trcode, headerType and table fields, so a
 * later builder or assignment overwrites keys of the same number and keeps all the others.
 */
package com.sysaren.common.tr;

import com.selleDor.LogWriter;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

public class testMain {
	/**
	 * Shared request table keyed by position strings "0", "1" and so on. Builders add to it
	 * without clearing it, so keys left by one builder go out with the next send unless they are
	 * overwritten. The table is replaced by whatever hostIOSend returns.
	 */
	static Hashtable table = new Hashtable();
	/**
	 * Call context shared by main and the builders. These fields stay null until assigned, and
	 * only J15OI060 sets headerType.
	 */
	static String trcode, callkey,ani,svcCode,account, accountPwd, headerType, isContinue,custID;
	public static void main(String args[]) {
		// Created before any field is set, and used only for the single hostIOSend call below.
		HostWebtIO hostIO = new HostWebtIO();		

		callkey = "1111";
		ani = "01012345678";
		svcCode = "100000";
		account = "123456789012";
		accountPwd="PASSWORD";
		isContinue="3";
		custID = "";
		
		// A missing or empty customer id falls back to IVR. With the empty value assigned just
		// above, custID always ends up as IVR.
		if (custID == null || custID.isEmpty()) {
			custID = "IVR";
		}
			
		// test1 only feeds this console line and takes no part in the host call.
		char test1 = 'R';
		System.out.println("test1 -> " + test1);

		// An instance is needed because D21OI01A and testPacket are instance methods, though they
		// work only on static fields or locals.
		testMain main = new testMain();

		// Fills keys 0 to 5 and sets trcode. The lines below replace trcode and keys 0 and 1, so
		// keys 2 to 5 (account password, a literal 1, ani and an empty string) still go out with
		// the J14OI512 request.
		main.D21OI01A();

		trcode = "J14OI512"; 
		table.put("0", "1ARS 150601.00");
		table.put("1", "1000660");
		// The returned table replaces the shared one, so the loop below sees only what hostIOSend
		// hands back. A null return would make keySet throw NullPointerException.
		table = hostIO.hostIOSend(trcode, callkey, ani, svcCode, account, table);
		
		// Each key is cast to String, so any key of another type in the returned table throws
		// ClassCastException. Hashtable iteration order is unspecified, so H14 and H15 may print
		// in either order.
		Set keySet = table.keySet();
		Iterator iter = keySet.iterator();
		String key   = null;
		
		while(iter.hasNext()) {
			key = (String)iter.next();
			// The match ignores case, so keys such as h15 also print.
			if (key.equalsIgnoreCase("H15") || key.equalsIgnoreCase("H14")) {
				System.out.println("key:" + key + " \t\t, value:" + table.get(key));
			}
		}
		
		// Runs after the host call and shares no state with it.
		main.testPacket();
		
	}
	
	/**
	 * Builds two fixed-width char buffers by index. Slots that are never assigned keep the default
	 * char value zero, so gaps such as indexes 5 and 8 to 10 in tmp become NUL characters. The
	 * first five characters give the length of the rest: 299 minus 5 is 294, written 00294, and
	 * for tmp2, 477 minus 5 is 472, written 00472.
	 */
	public void testPacket() {

		// STT 조회 전문
		char tmp[] = new char[299];
		
		tmp[0] = '0';
		tmp[1] = '0';
		tmp[2] = '2';
		tmp[3] = '9';
		tmp[4] = '4';
		
		// 0x9C and the later 0x01 values are stored as char code points (156 and 1), not as bytes.
		tmp[6] = 0x9C;
		tmp[7] = 'R';
		
		tmp[11] = ' ';
		tmp[12] = 'U';
		tmp[13] = '0';
		tmp[14] = '0';
		tmp[15] = 'X';
		
		tmp[17] = 0x01;//대기,동, 데이터
		
		tmp[22] = 'D';
		tmp[23] = '2';
		tmp[24] = '1';
		tmp[25] = 'O';
		tmp[26] = 'I';
		tmp[27] = '0';
		tmp[28] = '1';
		tmp[29] = 'A';
		
		tmp[30] = ' ';
		tmp[31] = ' ';
		tmp[32] = ' ';
		tmp[33] = ' ';
		
		// IO-TAG
		tmp[34] = '0';
		// The IO-TAG field runs from index 34 to 43, ten characters of '0'.
		tmp[35] = '0';
		tmp[36] = '0';
		tmp[37] = '0';
		tmp[38] = '0';
		tmp[39] = '0';
		tmp[40] = '0';
		tmp[41] = '0';
		tmp[42] = '0';
		tmp[43] = '0';
		
		// 압축 STRING
		tmp[44] = '0';
		// Indexes 44 to 80 are all '0' and index 81 is '1', so the field that starts at 44 reads
		// as thirty-seven zeros followed by 1.
		tmp[45] = '0';
		tmp[46] = '0';
		tmp[47] = '0';
		tmp[48] = '0';
		tmp[49] = '0';
		tmp[50] = '0';
		tmp[51] = '0';
		tmp[52] = '0';
		tmp[53] = '0';
		tmp[54] = '0';
		tmp[55] = '0';
		tmp[56] = '0';
		tmp[57] = '0';
		tmp[58] = '0';
		tmp[59] = '0';
		tmp[60] = '0';
		tmp[61] = '0';
		tmp[62] = '0';
		tmp[63] = '0';
		tmp[64] = '0';
		tmp[65] = '0';
		
		tmp[66] = '0';
		tmp[67] = '0';
		tmp[68] = '0';
		tmp[69] = '0';
		tmp[70] = '0';
		tmp[71] = '0';
		tmp[72] = '0';
		tmp[73] = '0';
		tmp[74] = '0';
		tmp[75] = '0';
		tmp[76] = '0';
		tmp[77] = '0';
		tmp[78] = '0';
		tmp[79] = '0';
		tmp[80] = '0';
		
		tmp[81] = '1';
		
		//업무구분
		tmp[82] = ' ';
		// The business, service, function, detail and business-number fields hold only spaces
		// here: 82-91, 92-101, 102-111, 112-131 and 132-141, which is twenty characters for the
		// detail field and ten for each of the others.
		tmp[83] = ' ';
		tmp[84] = ' ';
		tmp[85] = ' ';
		tmp[86] = ' ';
		tmp[87] = ' ';
		tmp[88] = ' ';
		tmp[89] = ' ';
		tmp[90] = ' ';
		tmp[91] = ' ';
		
		//서비스 구분
		tmp[92] = ' ';
		tmp[93] = ' ';
		tmp[94] = ' ';
		tmp[95] = ' ';
		tmp[96] = ' ';
		tmp[97] = ' ';
		tmp[98] = ' ';
		tmp[99] = ' ';
		tmp[100] = ' ';
		tmp[101] = ' ';
		
		//기능
		tmp[102] = ' ';
		tmp[103] = ' ';
		tmp[104] = ' ';
		tmp[105] = ' ';
		tmp[106] = ' ';
		tmp[107] = ' ';
		tmp[108] = ' ';
		tmp[109] = ' ';
		tmp[110] = ' ';
		tmp[111] = ' ';
		
		//상세얼기 구분자
		tmp[112] = ' ';
		tmp[113] = ' ';
		tmp[114] = ' ';
		tmp[115] = ' ';
		tmp[116] = ' ';
		tmp[117] = ' ';
		tmp[118] = ' ';
		tmp[119] = ' ';
		tmp[120] = ' ';
		tmp[121] = ' ';
		tmp[122] = ' ';
		tmp[123] = ' ';
		tmp[124] = ' ';
		tmp[125] = ' ';
		tmp[126] = ' ';
		tmp[127] = ' ';
		tmp[128] = ' ';
		tmp[129] = ' ';
		tmp[130] = ' ';
		tmp[131] = ' ';
		
		//사업자 번호
		tmp[132] = ' ';
		tmp[133] = ' ';
		tmp[134] = ' ';
		tmp[135] = ' ';
		tmp[136] = ' ';
		tmp[137] = ' ';
		tmp[138] = ' ';
		tmp[139] = ' ';
		tmp[140] = ' ';
		tmp[141] = ' ';
		
		// TOTAL COUNT
		tmp[142] = ' ';
		// The three count fields, starting at 142, 148 and 154, are six characters each and left
		// blank.
		tmp[143] = ' ';
		tmp[144] = ' ';
		tmp[145] = ' ';
		tmp[146] = ' ';
		tmp[147] = ' ';
		
		// INVOICE COUNT
		tmp[148] = ' ';
		tmp[149] = ' ';
		tmp[150] = ' ';
		tmp[151] = ' ';
		tmp[152] = ' ';
		tmp[153] = ' ';
		
		// 금일건수
		tmp[154] = ' ';
		tmp[155] = ' ';
		tmp[156] = ' ';
		tmp[157] = ' ';
		tmp[158] = ' ';
		tmp[159] = ' ';
		
		tmp[160] = ' ';
		tmp[161] = 'T';
		// Index 163 is skipped, so it stays NUL between the 0x01 at 162 and the D at 164.
		tmp[162] = 0x01;
		
		tmp[164] = 'D';
		tmp[165] = '0';
		tmp[166] = '0';
		tmp[167] = '0';
		tmp[168] = '0';
		tmp[169] = '0';
		tmp[170] = '0';
		tmp[171] = '0';
		tmp[172] = '0';
		tmp[173] = 'A';
		tmp[174] = '1';
		tmp[175] = ' ';
		tmp[176] = ' ';
		tmp[177] = ' ';
		tmp[178] = ' ';
		tmp[179] = ' ';
		tmp[180] = '1';
		
		tmp[181] = ' ';
		tmp[182] = '!';
		tmp[183] = 'G';
		tmp[184] = 'W';
		tmp[185] = '\\';
		tmp[186] = '!';
		tmp[187] = '.';
		tmp[188] = '!';
		tmp[189] = '.';
		tmp[190] = '0';
		
		tmp[191] = '0';
		tmp[192] = '2';
		tmp[193] = '2';
		tmp[194] = '>';
		tmp[195] = '0';
		tmp[196] = '>';
		tmp[197] = '9';
		tmp[198] = '<';
		tmp[199] = '3';
		tmp[200] = '<';
		tmp[201] = '!';
		tmp[202] = '<';
		tmp[203] = '2';
		tmp[204] = '9';
		
		tmp[205] = ' ';
		tmp[206] = ' ';
		tmp[207] = ' ';
		tmp[208] = '*';
		tmp[209] = '*';
		tmp[210] = '*';
		
		tmp[211] = ' ';
		tmp[212] = ' ';
		tmp[213] = ' ';
		tmp[214] = ' ';
		tmp[215] = ' ';
		tmp[216] = ' ';
		tmp[217] = ' ';
		tmp[218] = ' ';
		tmp[219] = ' ';
		
		tmp[220] = ' ';
		tmp[221] = ' ';
		tmp[222] = ' ';
		tmp[223] = ' ';
		tmp[224] = ' ';
		tmp[225] = ' ';
		tmp[226] = ' ';
		tmp[227] = ' ';
		tmp[228] = ' ';
		tmp[229] = ' ';
		
		tmp[230] = ' ';
		tmp[231] = ' ';
		tmp[232] = ' ';
		tmp[233] = ' ';
		tmp[234] = ' ';
		tmp[235] = ' ';
		
		//stt id
		tmp[236] = '1';
		// The id field spans 236 to 248, thirteen characters.
		tmp[237] = '1';
		tmp[238] = '2';
		tmp[239] = '3';
		tmp[240] = '4';
		tmp[241] = '5';
		tmp[242] = '6';
		tmp[243] = '7';
		tmp[244] = '8';
		tmp[245] = '9';
		tmp[246] = '0';
		tmp[247] = '1';
		tmp[248] = '2';
		
		//고객 자격
		tmp[249] = ' ';
		
		//app 인증 = encrypt
		tmp[250] = 'P';
		// Eight characters at 250 to 257 and eight spaces at 258 to 265 fill a sixteen-character
		// slot.
		tmp[251] = 'A';
		tmp[252] = 'S';
		tmp[253] = 'S';
		tmp[254] = 'W';
		tmp[255] = 'O';
		tmp[256] = 'R';
		tmp[257] = 'D';
		
		tmp[258] = ' ';
		tmp[259] = ' ';
		tmp[260] = ' ';
		tmp[261] = ' ';
		tmp[262] = ' ';
		tmp[263] = ' ';
		tmp[264] = ' ';
		tmp[265] = ' ';
		
		// 전화번호
		tmp[266] = '1';
		// Twelve digits at 266 to 277, then spaces pad through the last index, 298.
		tmp[267] = '0';
		tmp[268] = '1';
		tmp[269] = '0';
		tmp[270] = '1';
		tmp[271] = '2';
		tmp[272] = '3';
		tmp[273] = '4';
		tmp[274] = '5';
		tmp[275] = '6';
		tmp[276] = '7';
		tmp[277] = '8';
		
		
		tmp[278] = ' ';
		tmp[279] = ' ';
		tmp[280] = ' ';
		tmp[281] = ' ';
		tmp[282] = ' ';
		tmp[283] = ' ';
		tmp[284] = ' ';
		tmp[285] = ' ';
		tmp[286] = ' ';
		tmp[287] = ' ';
		
		tmp[288] = ' ';
		tmp[289] = ' ';
		tmp[290] = ' ';
		tmp[291] = ' ';
		tmp[292] = ' ';
		tmp[293] = ' ';
		tmp[294] = ' ';
		tmp[295] = ' ';
		tmp[296] = ' ';
		tmp[297] = ' ';
		tmp[298] = ' ';
		
		
		
		char tmp2[] = new char[477];

		tmp2[0] = '0';
		tmp2[1] = '0';
		tmp2[2] = '4';
		tmp2[3] = '7';
		tmp2[4] = '2';
		
		// Unlike tmp, index 5 holds 0x01 and index 6 a line feed, so the String built from tmp2
		// breaks onto a new line when printed.
		tmp2[5] = 0x01;
		tmp2[6] = '\n'; //line feed
		
		
		tmp2[7] = 'S';
		
		// Indexes 8 to 10, 16 and 18 to 21 are left unset and become NUL, matching the gaps in
		// tmp.
		tmp2[11] = ' ';
		tmp2[12] = 'U';
		tmp2[13] = '0';
		tmp2[14] = '0';
		tmp2[15] = 'S';
		
		tmp2[17] = 0x01;
		
		tmp2[22] = 'D';
		tmp2[23] = '2';
		tmp2[24] = '1';
		tmp2[25] = 'O';
		tmp2[26] = 'I';
		tmp2[27] = '0';
		tmp2[28] = '1';
		tmp2[29] = 'A';
		
		tmp2[30] = ' ';
		tmp2[31] = ' ';
		tmp2[32] = ' ';
		tmp2[33] = ' ';
		tmp2[34] = '0';
		tmp2[35] = '0';
		tmp2[36] = '0';
		tmp2[37] = '0';
		tmp2[38] = '0';
		tmp2[39] = '0';
		tmp2[40] = '0';
		tmp2[41] = '0';
		tmp2[42] = '0';
		tmp2[43] = '0';
		tmp2[44] = '7';
		tmp2[45] = '0';
		tmp2[46] = '1';
		tmp2[47] = 'E';
		tmp2[48] = '1';
		tmp2[49] = '5';
		tmp2[50] = '-';
		
		tmp2[51] = '2';
		tmp2[52] = '0';
		tmp2[53] = '1';
		tmp2[54] = '6';
		tmp2[55] = '0';
		tmp2[56] = '8';
		tmp2[57] = '0';
		tmp2[58] = '4';
		tmp2[59] = '1';
		tmp2[60] = '1';
		tmp2[61] = '1';
		tmp2[62] = '9';
		tmp2[63] = '5';
		tmp2[64] = '6';
		
		tmp2[65] = '.';
		tmp2[66] = '7';
		tmp2[67] = '6';
		tmp2[68] = '7';
		tmp2[69] = '-';
		
		tmp2[70] = 'A';
		tmp2[71] = 'Y';
		tmp2[72] = 'U';
		tmp2[73] = 'H';
		tmp2[74] = '0';
		tmp2[75] = '0';
		tmp2[76] = '0';
		tmp2[77] = '0';
		tmp2[78] = '0';
		tmp2[79] = '0';
		tmp2[80] = '0';
		tmp2[81] = '1';
		
		//업무구분
		tmp2[82] = ' ';
		tmp2[83] = ' ';
		tmp2[84] = ' ';
		tmp2[85] = ' ';
		tmp2[86] = ' ';
		tmp2[87] = ' ';
		tmp2[88] = ' ';
		tmp2[89] = ' ';
		tmp2[90] = ' ';
		tmp2[91] = ' ';

		//서비스 구분
		tmp2[92] = ' ';
		tmp2[93] = ' ';
		tmp2[94] = ' ';
		tmp2[95] = ' ';
		tmp2[96] = ' ';
		tmp2[97] = ' ';
		tmp2[98] = ' ';
		tmp2[99] = ' ';
		tmp2[100] = 'S';
		tmp2[101] = ' ';

		//기능
		tmp2[102] = ' ';
		tmp2[103] = ' ';
		tmp2[104] = ' ';
		tmp2[105] = ' ';
		tmp2[106] = ' ';
		tmp2[107] = ' ';
		tmp2[108] = ' ';
		tmp2[109] = ' ';
		tmp2[110] = ' ';
		tmp2[111] = ' ';

		tmp2[112] = '1';

		//상세구분
		tmp2[113] = ' ';
		tmp2[114] = ' ';
		tmp2[115] = ' ';
		tmp2[116] = ' ';
		tmp2[117] = ' ';
		tmp2[118] = ' ';
		tmp2[119] = ' ';
		// Index 121 is not assigned, so a NUL follows the 0x1E at 120.
		tmp2[120] = 0x1E;

		//자영업자번호
		tmp2[122] = 'p';
		tmp2[123] = ' ';
		tmp2[124] = ' ';
		tmp2[125] = ' ';
		tmp2[126] = ' ';
		tmp2[127] = ' ';
		tmp2[128] = ' ';
		tmp2[129] = ' ';
		tmp2[130] = ' ';
		tmp2[131] = ' ';

		tmp2[132] = ' ';
		tmp2[133] = ' ';
		tmp2[134] = ' ';
		tmp2[135] = ' ';
		tmp2[136] = ' ';
		tmp2[137] = '1';
		tmp2[138] = '7';
		tmp2[139] = '2';
		tmp2[140] = '0';
		tmp2[141] = '2';

		tmp2[142] = '1';
		tmp2[143] = '0';
		tmp2[144] = '2';
		tmp2[145] = '5';
		tmp2[146] = '1';
		tmp2[147] = '3';
		tmp2[148] = '1';
		tmp2[149] = ' ';
		tmp2[150] = ' ';
		tmp2[151] = ' ';

		tmp2[152] = ' ';
		tmp2[153] = ' ';
		tmp2[154] = ' ';
		tmp2[155] = ' ';
		tmp2[156] = ' ';
		tmp2[157] = ' ';
		tmp2[158] = ' ';
		tmp2[159] = ' ';
		tmp2[160] = ' ';

		tmp2[163] = '0';
		tmp2[164] = '0';
		tmp2[165] = '0';
		tmp2[166] = '0';
		tmp2[167] = '0';
		
		// Indexes 169 to 189 hold single chars in the Latin-1 range, and how they look depends on
		// the console and log encoding. Indexes 190 to 270 are never assigned, so 81 NUL
		// characters sit between this text and the T at 271.
		tmp2[169] = 'Á';
		tmp2[170] = '¤';
		tmp2[171] = '»';
		tmp2[172] = 'ó';
		tmp2[173] = ' ';

		tmp2[174] = 'Ã';
		tmp2[175] = '³';
		tmp2[176] = '¸';
		tmp2[177] = '®';
		tmp2[178] = ' ';

		tmp2[179] = 'µ';
		tmp2[180] = 'Ç';
		tmp2[181] = '¾';
		tmp2[182] = 'ú';
		tmp2[183] = '½';
		tmp2[184] = 'À';
		tmp2[185] = '´';
		tmp2[186] = 'Ï';
		tmp2[187] = '´';
		tmp2[188] = 'Ù';
		tmp2[189] = '.';
		
		tmp2[271] = 'T';
		tmp2[272] = 0x01;
		
		tmp2[274] = 'O';
		tmp2[275] = '0';
		tmp2[276] = '0';
		tmp2[277] = '0';
		tmp2[278] = '0';
		tmp2[279] = '0';
		tmp2[280] = '0';
		tmp2[281] = '0';
		tmp2[282] = '0';
		
		
		tmp2[283] = 'A';
		tmp2[284] = '1';
		
		//항목명
		tmp2[285] = 'D';
		// The code D21OI01A appears again at 285 and at 316. Each copy is followed by a
		// three-character field marked as a version, holding 010 and 000.
		tmp2[286] = '2';
		tmp2[287] = '1';
		tmp2[288] = 'O';
		tmp2[289] = 'I';
		tmp2[290] = '0';
		tmp2[291] = '1';
		tmp2[292] = 'A';
		
		//버전
		tmp2[293] = '0';
		tmp2[294] = '1';
		tmp2[295] = '0';
		
		tmp2[296] = 'H';
		tmp2[297] = 'N';
		tmp2[298] = '1';
		tmp2[299] = '0';
		tmp2[300] = '0';
		
		tmp2[301] = '4';
		tmp2[302] = '1';
		tmp2[303] = '0';
		tmp2[304] = '1';
		tmp2[305] = '0';
		tmp2[306] = '1';
		
		tmp2[307] = ' ';
		tmp2[308] = '!';
		tmp2[309] = 'G';
		
		tmp2[310] = 'W';
		tmp2[311] = '\\';
		
		tmp2[312] = '!';
		tmp2[313] = '.';
		
		tmp2[314] = '!';
		tmp2[315] = '.';
		
		
		tmp2[316] = 'D';
		tmp2[317] = '2';
		tmp2[318] = '1';
		tmp2[319] = 'O';
		tmp2[320] = 'I';
		tmp2[321] = '0';
		tmp2[322] = '1';
		tmp2[323] = 'A';
		
		//버전
		tmp2[324] = '0';
		tmp2[325] = '0';
		tmp2[326] = '0';
		
		tmp2[327] = '1';
		tmp2[328] = '4';
		tmp2[329] = '5';
		tmp2[330] = '8';
		tmp2[331] = '2';
		
		tmp2[332] = '0';
		tmp2[333] = '1';
		tmp2[334] = '6';
		tmp2[335] = '0';
		tmp2[336] = '8';
		tmp2[337] = '0';
		tmp2[338] = '4';
		tmp2[339] = '1';
		tmp2[340] = '1';
		tmp2[341] = '1';
		tmp2[342] = '9';
		tmp2[343] = '5';
		tmp2[344] = '6';
		
		
		
		tmp2[345] = ' ';
		tmp2[346] = ' ';
		tmp2[347] = ' ';
		tmp2[348] = ' ';
		tmp2[349] = ' ';
		tmp2[350] = ' ';
		tmp2[351] = ' ';
		tmp2[352] = ' ';
		tmp2[353] = ' ';
		tmp2[354] = ' ';

		tmp2[355] = ' ';
		tmp2[356] = ' ';
		tmp2[357] = ' ';
		tmp2[358] = ' ';
		tmp2[359] = ' ';
		tmp2[360] = ' ';
		tmp2[361] = ' ';
		tmp2[362] = ' ';
		tmp2[363] = ' ';
		tmp2[364] = ' ';

		tmp2[365] = ' ';
		tmp2[366] = ' ';
		tmp2[367] = '0';

		//연령대
		tmp2[368] = 'D';
		tmp2[369] = '5';

		//성별
		tmp2[370] = 'D';
		tmp2[371] = ' ';
		tmp2[372] = ' ';
		tmp2[373] = ' ';
		tmp2[374] = ' ';

		//인증방법
		tmp2[375] = ' ';
		tmp2[376] = ' ';
		tmp2[377] = ' ';
		tmp2[378] = ' ';
		tmp2[379] = ' ';
		tmp2[380] = ' ';
		tmp2[381] = ' ';
		tmp2[382] = ' ';
		tmp2[383] = ' ';
		tmp2[384] = ' ';

		tmp2[385] = ' ';
		tmp2[386] = '1';
		tmp2[387] = '1';
		tmp2[388] = '0';
		tmp2[389] = '7';
		tmp2[390] = '5';
		tmp2[391] = '0';
		tmp2[392] = '7';
		tmp2[393] = '0';
		tmp2[394] = '5';
		tmp2[395] = '1';
		tmp2[396] = '7';
		tmp2[397] = '6';
		tmp2[398] = '6';
		tmp2[399] = '4';
		tmp2[400] = '2';
		tmp2[401] = '5';
		tmp2[402] = ' ';
		tmp2[403] = ' ';

		tmp2[404] = ' ';
		tmp2[405] = 't';
		tmp2[406] = 'e';
		tmp2[407] = 's';
		tmp2[408] = 't';
		tmp2[409] = 'u';
		tmp2[410] = 's';
		tmp2[411] = 'e';
		tmp2[412] = 'r';
		tmp2[413] = '1';
		tmp2[414] = ' ';
		tmp2[415] = ' ';
		tmp2[416] = ' ';

		tmp2[417] = 'S';
		tmp2[418] = 'E';
		tmp2[419] = 'C';
		tmp2[420] = 'R';
		tmp2[421] = 'E';
		tmp2[422] = 'T';
		tmp2[423] = '_';
		tmp2[424] = 'V';
		tmp2[425] = 'A';
		tmp2[426] = 'L';
		tmp2[427] = 'U';
		tmp2[428] = 'E';

		tmp2[429] = ' ';
		tmp2[430] = ' ';
		tmp2[431] = ' ';
		tmp2[432] = ' ';
		tmp2[433] = ' ';
		tmp2[434] = ' ';
		tmp2[435] = ' ';
		tmp2[436] = ' ';
		tmp2[437] = ' ';
		tmp2[438] = ' ';

		tmp2[439] = ' ';
		tmp2[440] = ' ';
		tmp2[441] = ' ';
		tmp2[442] = ' ';
		tmp2[443] = ' ';
		tmp2[444] = ' ';
		tmp2[445] = ' ';
		tmp2[446] = ' ';
		tmp2[447] = ' ';
		tmp2[448] = ' ';

		tmp2[449] = ' ';
		tmp2[450] = ' ';
		tmp2[451] = ' ';
		tmp2[452] = ' ';
		tmp2[453] = ' ';
		tmp2[454] = ' ';
		tmp2[455] = ' ';
		tmp2[456] = ' ';
		tmp2[457] = '1';
		tmp2[458] = '0';

		tmp2[459] = ' ';
		tmp2[460] = ' ';
		tmp2[461] = ' ';
		tmp2[462] = ' ';
		tmp2[463] = ' ';
		tmp2[464] = ' ';
		tmp2[465] = ' ';
		tmp2[466] = ' ';
		tmp2[467] = ' ';
		tmp2[468] = ' ';

		tmp2[469] = ' ';
		tmp2[470] = ' ';
		tmp2[471] = ' ';
		tmp2[472] = ' ';
		tmp2[473] = ' ';
		tmp2[474] = ' ';
		tmp2[475] = ' ';
		tmp2[476] = ' ';

		
		// A new logger is created on each call.
		LogWriter logwrite = new LogWriter();
		
		// new String(char[]) takes all 477 chars, NULs included, so the printed and logged text
		// keeps the unset slots.
		String strEncoding = new String(tmp2);
		
		System.out.println("[" + strEncoding + "]");
		// The same bracketed text goes to the console and to standWrite, along with three fixed
		// identifiers.
		logwrite.standWrite("1111", "2222", "3333", "[" + strEncoding + "]");
		
	}
	
	/**
	 * Sets trcode, sets the header type to A and replaces key 0. Keys 1 onward keep whatever
	 * earlier builders left.
	 */
	private void J15OI060()
	{
		trcode = "J15OI060";
		headerType = "A";
		table.put("0", "1ARS 150601.00");
	}

	/**
	 * Sets keys 0 and 1 only, like the J14OI512 setup in main but with a different key 0 value.
	 */
	private void J11OI714()
	{
		trcode = "J11OI714";
		table.put("0", "1ARS 117141.00");
		table.put("1", "1000660");
	}

	/**
	 * The empty body leaves trcode and the table unchanged.
	 */
	private void J31OI110()
	{
	}

	/** 사용자 정보 */
	private void D21OI01A()
	{
		// Keys 0 to 5 hold, in order, a literal 1, account, account password, another literal 1,
		// ani and an empty string. account, accountPwd and ani must be assigned before this runs,
		// because Hashtable.put throws NullPointerException on a null value. The empty string is
		// stored as a real entry.
		trcode = "D21OI01A";
		table.put("0","1");
		table.put("1",account);
		table.put("2",accountPwd);
		table.put("3","1");
		table.put("4",ani);
		table.put("5","");
	}
	
	private void C20OI22()
	{
		// Touches only key 0, so keys from an earlier builder stay in the table.
		trcode = "C20OI22";
		table.put("0", account);		
	}
}
