package com.sysaren.common.exception;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * printStackTrace 내용을 로그로 남기기 위한 Writer
 * getPrintWriter()로 새 버퍼를 받아 printStackTrace를 채우고, getStringWriter()로 그 내용을 읽는다.
 */
public class ExceptionUtil {

	private static ThreadLocal<StringWriter> sw = new ThreadLocal<StringWriter>();

	public static PrintWriter getPrintWriter(){
		sw.set(new StringWriter());
		return new PrintWriter(sw.get(), true);
	}

	public static StringWriter getStringWriter(){
		if(sw.get() == null) sw.set(new StringWriter());
		return sw.get();
	}
}
