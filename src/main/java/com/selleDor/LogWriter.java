package com.selleDor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 로그 기록 클래스
 * LOG_Home 설정 폴더에 일자별 로그 파일을 만들어 시각과 함께 한 줄씩 덧붙인다.
 * write()의 level : 1 오류, 2 일반, 3 전체 (LOG_Level 설정값 이하만 기록, 미설정시 전체 기록)
 */
public class LogWriter {

	private String logHome = "";
	/**
	 * Default 3 logs every level. It stays 3 when LOG_Level is missing, blank or not a number.
	 */
	private int logLevel = 3;

	public LogWriter(){
		PropertyRead pr = new PropertyRead();
		logHome = pr.getValue("LOG_Home");
		try {
			// A blank or missing value makes parseInt throw, and the empty catch keeps the
			// default.
			logLevel = Integer.parseInt(pr.getValue("LOG_Level"));
		} catch (Exception e) {}
	}

	/**
	 * 일반 로그
	 * @param level		로그 레벨(1:오류, 2:일반, 3:전체)
	 * @param kind		로그 구분
	 * @param callkey	콜키
	 * @param location	로그 위치(getLogForm)
	 * @param ani		발신번호
	 * @param msg		내용
	 */
	public void write(String level, String kind, String callkey, String location, String ani, String msg){
		try {
			// A level that is not a number skips the filter and is always written. Example: with
			// LOG_Level 2, level "2" is written and "3" is dropped.
			if(Integer.parseInt(level) > logLevel) return;
		} catch (Exception e) {}
		append("isiArsLib", "[" + level + "][" + kind + "][" + callkey + "][" + ani + "][" + location + "] " + msg);
	}

	/** 예외 로그 */
	public void exceptionWrite(String callkey, String svcCode, String ani, String msg){
		append("Exception", "[" + callkey + "][SVC=" + svcCode + "][" + ani + "] " + msg);
	}

	/** 원장(Host) 송수신 로그 */
	public void hostWrite(String callkey, String svcCode, String ani, String msg){
		append("Host", "[" + callkey + "][SVC=" + svcCode + "][" + ani + "] " + msg);
	}

	/** 전문 로그 */
	public void standWrite(String callkey, String svcCode, String ani, String msg){
		append("Stand", "[" + callkey + "][SVC=" + svcCode + "][" + ani + "] " + msg);
	}

	// 일자별 로그 파일에 한 줄 추가
	private void append(String name, String line){
		Date now = new Date();
		// LOG_Home is prepended with no separator, so it must end in one. The date comes from the
		// same instant as the line's time stamp, so a line never lands in another day's file.
		File file = new File(logHome + name + "_" + new SimpleDateFormat("yyyyMMdd").format(now) + ".log");
		// The lock is on the class because every instance appends to the same files.
		synchronized (LogWriter.class) {
			try {
				if(file.getParentFile() != null) file.getParentFile().mkdirs();
				// The file is opened in append mode and written in EUC-KR, which is how the tests
				// read it back.
				try (Writer out = new OutputStreamWriter(new FileOutputStream(file, true), "EUC-KR")) {
					out.write("[" + new SimpleDateFormat("HH:mm:ss.SSS").format(now) + "]" + line + System.getProperty("line.separator"));
				}
			} catch (Exception e) {
				// A failed write is only printed, and the caller never learns of it.
				e.printStackTrace();
			}
		}
	}
}
