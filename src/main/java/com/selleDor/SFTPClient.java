package com.selleDor;

import com.jcraft.jsch.Channel;
import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.Session;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Properties;

/**
 * Holds one session and one sftp channel per instance. Every log line carries the call key, ani
 * and service code given here.
 */
public class SFTPClient {
	private Session session = null;
	private Channel channel = null;
	private ChannelSftp channelSftp = null;
	
	private LogWriter lw = null;
	private String callkey = null;
	private String ani = null;
	private String svcCode = null;
	
	
    /**
     * One shared buffer captures stack traces for logging and is emptied before each use.
     */
    private StringWriter sw;
    private PrintWriter pw;
	
	
	/**
	 *  생성자
	 * @param callkey 	콜키
	 * @param ani 		발신번호
	 * @param SvcCode 	서비스 코드
	 */
	public SFTPClient(String callkey, String ani, String SvcCode){
		this.callkey = callkey;
		this.ani = ani;
		this.svcCode = SvcCode;
	
		this.lw = new LogWriter();
        sw = new StringWriter();
        pw = new PrintWriter(sw);
	}
	
	/**
	 * 메소드명, 서비스, 클래스명 추가하여 로그로 출력하기 위한 문자열
	 * @param methodName	메소드명
	 * @return	로그에 사용되는 문자열 리턴
	 */
	private String getLogForm(String svcCode, String methodName){
		if (svcCode == null)	svcCode = "";
		String retStr = "SVC=" + svcCode + ", " + getClass().getName() + "[" + methodName + "()]";
		return retStr;
	}
	
	
	/**
	 * sFTP 초기 session 비지니스 로직
	 * @param host			host IP
	 * @param userName		login userID
	 * @param password		login passWord
	 * @param port			session port
	 */
	public void init(String host, String userName, String password, int port) {
		JSch jsch = new JSch();

		try {
			this.session = jsch.getSession(userName, host, port);
			this.session.setPassword(password);
			Properties config = new Properties();
			config.put("StrictHostKeyChecking", "no");
			this.session.setConfig(config);
			this.session.connect();

			this.channel = this.session.openChannel("sftp");
			this.channel.connect();
			// The cast holds because a channel opened as "sftp" is a ChannelSftp in JSch.
			this.channelSftp = (ChannelSftp) this.channel;
			
			if(channelSftp.isConnected()){
				lw.write("3","2",callkey,getLogForm(svcCode, "init"), ani, "SFTP Session Initiation SUCCESS!!");
			}else
				lw.write("1","2",callkey,getLogForm(svcCode, "init"), ani, "SFTP Session Initiation FAIL!!");
		} catch (Exception e) {
            // Emptying the buffer keeps earlier traces out of this log line.
            sw.getBuffer().setLength(0);
            e.printStackTrace(pw);
			lw.write("1","2",callkey,getLogForm(svcCode, "init"), ani, sw.toString());
		}
	}

	
	/**
	 * local file upload
	 * @param file local file
	 */
	public void upload(File file) {
		FileInputStream in = null;
		try {
			in = new FileInputStream(file);
			// The file is written to the remote current directory under its local name.
			channelSftp.put(in, file.getName());
		} catch (Exception e) {
			// Only the exception text is logged here, not its stack trace.
			lw.write("1","2",callkey,getLogForm(svcCode, "upload"), ani, e.toString());
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException ex) {
	            sw.getBuffer().setLength(0);
	            ex.printStackTrace(pw);
	            lw.write("1","2",callkey,getLogForm(svcCode, "upload"), ani, sw.toString());
			}
		}
	}
	

	
	/**
	 * sFTP 접속 상태 체크
	 * @return true: 연결상태, false: 단절상태
	 */
	public boolean isConnected(){
		// The null check lets callers test this before init or after a failed init.
		return channelSftp != null && channelSftp.isConnected();
	}
	

	/**
	 * sFTP 단절 비지니스
	 */
	public void disconnection(){
		try {
			// The channel exits before the session disconnects. Any exception, including one
			// raised when init never ran, is caught and logged.
			channelSftp.exit();
			session.disconnect();
			lw.write("3","2",callkey,getLogForm(svcCode, "disconnection"), ani, "SFTP SESSION DISCONNECT!!");
		} catch (Exception e) {
            sw.getBuffer().setLength(0);
            e.printStackTrace(pw);
            lw.write("1","2",callkey,getLogForm(svcCode, "disconnection"), ani, sw.toString());
		}
	}

}
