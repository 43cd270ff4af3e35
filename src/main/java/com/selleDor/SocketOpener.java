package com.selleDor;

import java.io.IOException;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Socket 접속 가능 여부 체크
 *
 */
public class SocketOpener {
	private String	host		= null;
	private int		port		= 0;
	
	// Socket Connecting Resource
	private Socket			socket;		// Client Socket
	private InetSocketAddress isckaddr; // Client Socket Address
	/**
	 * The default of 3000 ms is replaced by the constructor argument.
	 */
	private int timeout	= 3 * 1000; 
	private boolean ret = false;


	/**
	 * 생성자    
	 * @param hostIP		대상 시스템 IP
	 * @param PORT		대상 시스템 Port
	 * @param Timeout	Time Out
	 */	
    public SocketOpener(String hostIP, int PORT, int Timeout){
        host = hostIP;				    // Socket 접속 할 호스트
        port = PORT;					// Socket 접속 할 포트
        socket = null;
        isckaddr = null;
        timeout = Timeout;
    }

    

    /**
	 *  Socket 접속 체크 메소드
     * @return CONNECT : ture, FAIL : false
     */
    public boolean openSocket(){
    	try
        {
    		isckaddr = new InetSocketAddress(host, port);	// Socket 접속 주소 부여
            socket = new Socket();  						// Socket 생성
            // The same millisecond timeout bounds both the connect and later reads.
            socket.connect(isckaddr, timeout);
            socket.setSoTimeout(timeout); 					// 무응답 타임아웃 설정 
            socket.setTcpNoDelay(true);

            // Either check sets the result to true, and the socket is closed in each case.
            if(socket.isBound()){
            	socket.close();
            	ret = true;
            }
            
            if(socket.isConnected()){
            	socket.close();
            	ret = true;            	
            }
           
            
            if(socket!=null){
            	socket.close();
                
            }
            socket = null;
            
        }catch (ConnectException exc ){
        	ret = false;
        }catch (IOException ex) {
        	ret = false;
		}catch(Exception ex2){
			ret = false;
		}
    	
        // Clearing the address makes each call resolve the host again.
        isckaddr = null; //초기화
        
        return ret;
    }

}
