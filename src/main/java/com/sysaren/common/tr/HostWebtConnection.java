/*
 * Runs one host transaction: process builds the packet text from a PacketManager, sendPacket
 * exchanges it through the native SCSJNI library, and recvPacket slices the raw reply using the
 * field layouts that PacketManager supplies. Parsed values collect in retTable beside a RET status
 * code. recvHeaderSize and recvBodySize are shared read cursors: parseHeader and parseBody advance
 * them as they go. The table and both cursors are set up per instance, in the field initializer
 * and constructor, not per call of process.
 */
package com.sysaren.common.tr;

import com.sysaren.common.constant.ERROR;
import com.sysaren.common.exception.ExceptionUtil;
import com.sysaren.common.packet.PacketManager;
import com.sysaren.common.vo.HostWebtConnVO;
import com.sysaren.common.vo.HostWebtTRInfoVO;
import com.sysaren.common.vo.PacketBodyVO;
import com.sysaren.common.vo.PacketHeaderVO;
import com.selleDor.LogWriter;
import com.selleDor.LzoCompressor;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.Hashtable;
import java.util.List;

/**
 * Sends a transaction packet to the host through the SCS JNI library
 * and parses the response into a table.
 */
public class HostWebtConnection {

    /**
     * Host addresses, connection flag and connect timeout for SCSJNI.start.
     */
    private HostWebtConnVO connVO;
    /**
     * Source of the transaction code, call key, ani and service code for the packet and every log
     * line.
     */
    private HostWebtTRInfoVO trInfoVO;
    private PacketManager packetMgr;

    /**
     * Header text directly followed by body text, with no separator; this exact text is sent to
     * scscall.
     */
    private StringBuffer sendBuffer;
    /**
     * Handle returned by SCSJNI.start and passed back to scscall.
     */
    private byte[] index;
    /**
     * Whole raw reply: header fields from offset 0, body after recvHeaderSize.
     */
    private byte[] recv_data;
    /**
     * Header values go in as H0, H1, ..., body values under their trimmed keys, grid rows under
     * prefixed keys, and the status under RET.
     */
    private Hashtable retTable = new Hashtable();

    /**
     * Byte offset into recv_data; after parseHeader it marks where the body starts.
     */
    private int recvHeaderSize;
    /**
     * Byte offset into recv_body_data, advanced by each body field read.
     */
    private int recvBodySize;
    private TRHeader header = null;

    private SCSJNI scsJNI;

    private LogWriter logwrite;
    /**
     * Body bytes only, either copied as is or decompressed, so parseBody offsets start at 0.
     */
    private byte[] recv_body_data;

    /**
     * Only stores the VOs and zeroes the cursors; no connection is made until process runs.
     */
    public HostWebtConnection(HostWebtConnVO connVO, HostWebtTRInfoVO trInfoVO) {
        this.connVO = connVO;
        this.trInfoVO = trInfoVO;

        logwrite = new LogWriter();

        recvHeaderSize = 0;
        recvBodySize = 0;
    }

    /**
     * Builds the packet, sends it and parses the response.
     * @return result table; "RET" holds the status
     */
    public synchronized Hashtable process() {
        // Any exception while building, sending or parsing is logged and ends with RET set to
        // ERROR.EXCEPTION.
        try {
            // Checked first because packet building and all logging, including the catch block,
            // read from trInfoVO.
            if(trInfoVO == null) {
                retTable.put("RET",ERROR.PACKET_TRINFOVO_NULL);
                return retTable;
            }

            packetMgr = new PacketManager(trInfoVO);

            packetMgr.setPacketInfo();

            sendBuffer = new StringBuffer();
            StringBuffer tempPacket = new StringBuffer();

            tempPacket.append(packetMgr.getHeaderData());
            logwrite.hostWrite(trInfoVO.getCallkey(), trInfoVO.getSvcCode(), trInfoVO.getAni()
                    , "[SEND]HEADER[" + tempPacket.toString() + "]");
            System.out.println("HEADER["+tempPacket.toString()+"]");
            System.out.println("HEADER SIZE["+tempPacket.toString().length()+"]");

            tempPacket.append(packetMgr.getBodyData());
            logwrite.hostWrite(trInfoVO.getCallkey(), trInfoVO.getSvcCode(), trInfoVO.getAni()
                    , "[SEND]BODY[" + packetMgr.getBodyData() +"]");
            System.out.println("BODY["+packetMgr.getBodyData() + "]");
            System.out.println("BODY SIZE["+packetMgr.getBodyData().length() +"]");

            sendBuffer.append(tempPacket.toString());
            // A non-success result from either step becomes the generic PACKET_SEND_FAIL or
            // PACKET_RECV_FAIL; the finer code from recvPacket is not kept.
            if(sendPacket() != ERROR.PACKET_SEND_SUCCESS) {
                retTable.put("RET",ERROR.PACKET_SEND_FAIL);
                return retTable;
            }

            if(recvPacket() != ERROR.PACKET_RECV_SUCCESS) {
                retTable.put("RET",ERROR.PACKET_RECV_FAIL);
                return retTable;
            }

            // SUCCESS is stored only once both sending and parsing have finished.
            retTable.put("RET",ERROR.SUCCESS);

        } catch(Exception e) {
            e.printStackTrace(ExceptionUtil.getPrintWriter());
            logwrite.exceptionWrite(trInfoVO.getCallkey(), trInfoVO.getSvcCode(), trInfoVO.getAni(), ExceptionUtil.getStringWriter().toString());

            retTable.put("RET",ERROR.EXCEPTION);
            return retTable;
        }
        return retTable;
    }

    /**
     * Sends the packet through the JNI library and stores the raw response.
     * @return PACKET_SEND_SUCCESS when done
     */
    private int sendPacket() {
        // The first use of SCSJNI loads the native library in its static initializer.
        scsJNI = new SCSJNI();

        // Passes a primary (A) and a secondary (B) host address together with the flag and connect
        // timeout.
        index = scsJNI.start (connVO.getHostIpA(),connVO.getHostPortA(),connVO.getHostIpB(),connVO.getHostPortB(),connVO.isConnection(),connVO.getConnTimeout());

        logwrite.hostWrite(trInfoVO.getCallkey(), trInfoVO.getSvcCode(), trInfoVO.getAni()
                , "[SEND]["+sendBuffer.toString()+"]");
        System.out.println("[SEND]["+sendBuffer.toString()+"]");

        // The transaction code is sent as the label. getBytes uses the platform default charset,
        // while readString decodes replies as EUC-KR.
        recv_data = scsJNI.scscall(index, trInfoVO.getTrcode(), sendBuffer.toString().getBytes());
        String str_recv_data = new String(recv_data);

        System.out.println("[RECV]["+str_recv_data+"]");
        logwrite.hostWrite(trInfoVO.getCallkey(), trInfoVO.getSvcCode(), trInfoVO.getAni()
                , "[RECV]["+str_recv_data+"]");
        // Always returns success; failures from the native calls arrive in process as exceptions.
        return ERROR.PACKET_SEND_SUCCESS;
    }

    /**
     * Parses the header and body of the received data.
     * @return PACKET_RECV_SUCCESS on success
     */
    private synchronized int recvPacket() {

        List recvPacketList = null;

        recvPacketList = packetMgr.getRecvHeaderList();
        if(recvPacketList == null || recvPacketList.size() == 0) {
            logwrite.hostWrite(trInfoVO.getCallkey(), trInfoVO.getSvcCode(), trInfoVO.getAni()
                    , "PACKET RECV HEADER LIST IS NULL!");
            return ERROR.HEADER_RECV_LIST_NULL;
        }

        // parseHeader advances recvHeaderSize by each header field length, e.g. fields of 10, 4
        // and 6 bytes give H0 to H2 and a body offset of 20.
        if(parseHeader(recvPacketList) != ERROR.HEADER_PARSE_SUCCESS) {
            logwrite.hostWrite(trInfoVO.getCallkey(), trInfoVO.getSvcCode(), trInfoVO.getAni()
                    , "PACKET RECV HEADER PARSING ERROR!");
            return ERROR.BODY_PARSE_EXCEPTION;
        }

        // Sized to the bytes after the header plus 100, so the bytes past the copied data stay
        // zero.
        recv_body_data = new byte[ recv_data.length - recvHeaderSize + 100 ];

        // 'A' in the second byte marks an LZO-compressed body
        if(recv_data[1] == 'A') {
            // The compressed branch needs at least TRHeader.HEADER_SIZE bytes, otherwise it is a
            // parse error.
            if(recv_data.length >= TRHeader.HEADER_SIZE) {
                logwrite.hostWrite(trInfoVO.getCallkey(), trInfoVO.getSvcCode(), trInfoVO.getAni()
                        , "# \uc555\ucd95\ub370\uc774\ud130 #");
                // Four more bytes after the parsed header are skipped before the compressed
                // payload, e.g. a 20-byte header puts the payload at offset 24.
                recvHeaderSize += 4;
                LzoCompressor lzo = new LzoCompressor();
                byte[] plainText = null;

                System.arraycopy(recv_data, recvHeaderSize, recv_body_data, 0, recv_data.length - recvHeaderSize);

                // The output replaces the buffer, so parseBody reads offsets within the
                // decompressed body.
                recv_body_data = lzo.Decompress( recv_body_data, recv_body_data.length, plainText, 0);

                logwrite.hostWrite(trInfoVO.getCallkey(), trInfoVO.getSvcCode(), trInfoVO.getAni()
                        , "\uc555\ucd95 \ud6c4 \ub370\uc774\ud130["+new String(recv_body_data)+"]");
            } else {
                logwrite.hostWrite(trInfoVO.getCallkey(), trInfoVO.getSvcCode(), trInfoVO.getAni()
                        , "PACKET RECV BODY PARSING ERROR!");
                return ERROR.BODY_PARSE_EXCEPTION;
            }
        } else {
            logwrite.hostWrite(trInfoVO.getCallkey(), trInfoVO.getSvcCode(), trInfoVO.getAni()
                    , "# \uc555\ucd95 \uc548\ub41c \ub370\uc774\ud130 #");
            // Uncompressed reply: the body is copied from the header end, so body offsets start at
            // 0.
            System.arraycopy(recv_data, recvHeaderSize, recv_body_data, 0, recv_data.length - recvHeaderSize);
        }

        recvPacketList = packetMgr.getRecvBodyList();
        if(recvPacketList == null || recvPacketList.size() == 0) {
            logwrite.hostWrite(trInfoVO.getCallkey(), trInfoVO.getSvcCode(), trInfoVO.getAni()
                    , "PACKET RECV BODY LIST IS NULL!");
            return ERROR.BODY_RECV_LIST_NULL;
        }

        // parseBody starts reading at the current recvBodySize.
        if(parseBody(recvPacketList) != ERROR.BODY_PARSE_SUCCESS) {
            logwrite.hostWrite(trInfoVO.getCallkey(), trInfoVO.getSvcCode(), trInfoVO.getAni()
                    , "PACKET RECV BODY PARSING ERROR!");
            return ERROR.BODY_PARSE_EXCEPTION;
        }

        return ERROR.PACKET_RECV_SUCCESS;

    }

    /**
     * Holds the socket opened by sendSocket.
     */
    private Socket m_sock;

    /**
     * Connects to the host over a plain socket and writes the packet.
     * @param host
     * @param port
     * @param packet
     * @param timeout
     * @param conTimeout
     * @return TCP_SUCCESS, or a negative TCP error code
     */
    private int sendSocket(String host, int port, byte[] packet, int timeout, int conTimeout ) {
        // Connects within conTimeout, then sets the read timeout and disables Nagle. Every
        // exception here, whatever its cause, is reported as TCP_CONNECTION_TIMEOUT.
        try {
            m_sock = new Socket();
            SocketAddress addr = new InetSocketAddress(host, port);
            m_sock.connect(addr, conTimeout);
            m_sock.setSoTimeout(timeout);
            m_sock.setTcpNoDelay(true);

            if (!m_sock.isConnected()) {
                logwrite.write("3","3",trInfoVO.getCallkey()
                        , getLogForm(trInfoVO.getSvcCode(), "sendSocket"), trInfoVO.getAni()
                        ,"sendSocket():ERR_CONNECTION_REFUSED(Connection Fail)"+" Server IP[" + host  + "] Port[" + port +"]");
                return ERROR.TCP_CONNECTION_REFUSED;
            }
        } catch (Exception e) {
            e.printStackTrace(ExceptionUtil.getPrintWriter());
            logwrite.write("3","3",trInfoVO.getCallkey()
                    , getLogForm(trInfoVO.getSvcCode(), "sendSocket"), trInfoVO.getAni()
                    ,"sendSocket():ERR_HOST_TIMEOUT("+e.toString()+")"+" Server IP[" + host + "] Port[" + port +"]");
            logwrite.write("3","3",trInfoVO.getCallkey()
                    , getLogForm(trInfoVO.getSvcCode(), "sendSocket"), trInfoVO.getAni()
                    , ExceptionUtil.getStringWriter().toString());
            return ERROR.TCP_CONNECTION_TIMEOUT;
        }

        try {
            // Writes the whole packet in one call and flushes it; a write failure maps to
            // TCP_SEND_ERROR.
            m_sock.getOutputStream().write(packet, 0, packet.length);
            m_sock.getOutputStream().flush();
        } catch (Exception e) {
            e.printStackTrace(ExceptionUtil.getPrintWriter());
            logwrite.write("3","3",trInfoVO.getCallkey()
                    , getLogForm(trInfoVO.getSvcCode(), "sendSocket"), trInfoVO.getAni()
                    ,"sendSocket():ERR_SEND_ERROR"+" Server IP[" + host  + "] Port[" + port + "]");
            logwrite.write("3","3",trInfoVO.getCallkey()
                    , getLogForm(trInfoVO.getSvcCode(), "sendSocket"), trInfoVO.getAni()
                    , ExceptionUtil.getStringWriter().toString());
            return ERROR.TCP_SEND_ERROR;
        }
        return ERROR.TCP_SUCCESS;
    }

    /**
     * Parses the response body into the result table.
     * @param recvPacketList
     * @return BODY_PARSE_SUCCESS on success
     */
    private int parseBody(List recvPacketList) {
        // Walks the layout list in order, reading each field's byte length at recvBodySize. A
        // GRID_CNT field starts a repeating group. A non-numeric length or an index past the list
        // lands in the catch block as BODY_PARSE_EXCEPTION.
        try {
            PacketBodyVO bodyVO = null;
            String key = "";
            String value = "";
            String type = "";
            String gridKey = "";

            int length = 0;
            int gridCnt = 0;
            int arrayIndex = 0;
            
            System.out.println(new String(recv_body_data));

            for(int i=0; i < recvPacketList.size(); i++) {

                bodyVO = (PacketBodyVO)recvPacketList.get(i);

                type = bodyVO.getFieldType();
                length = Integer.parseInt(bodyVO.getLength());
                key = bodyVO.getKey();

                value = readString(recv_body_data, recvBodySize, length);
                if(value == null) return ERROR.BODY_PARSE_EXCEPTION;

                retTable.put(key.trim(), value);
                recvBodySize += length;

                System.out.println("key : "+key.trim()+" , value : "+value);

                // The value of a GRID_CNT field is the row count of the grid that follows.
                if(type.equalsIgnoreCase("GRID_CNT")) {

                    gridCnt = Integer.parseInt(value);

                    // the two fields following the grid count
                    for(int j=0; j<2; j++) {

                        // The two fields right after the count are read as ordinary fields at list
                        // positions i+1 and i+2.
                        bodyVO = (PacketBodyVO)recvPacketList.get(i+j+1);

                        type = bodyVO.getFieldType();
                        length = Integer.parseInt(bodyVO.getLength());
                        key = bodyVO.getKey();

                        value = readString(recv_body_data, recvBodySize, length);
                        if(value == null) return ERROR.BODY_PARSE_EXCEPTION;

                        retTable.put(key.trim(), value);
                        recvBodySize += length;

                        System.out.println("key : "+key.trim()+" , value : "+value);
                    }

                    // With zero rows, no row bytes are read. i jumps to the first row field, then
                    // moves to the E field, and the outer loop's i++ goes past it.
                    if(gridCnt == 0) {
                        // skip the grid row fields, up to the field of type "E"
                        i += 3;
                        while(!((PacketBodyVO)recvPacketList.get(i)).getFieldType().equalsIgnoreCase("E")) i++;
                    } else {
                        // The row layout begins three entries after the count: the count itself
                        // plus the two fields read above.
                        arrayIndex = i+3;
                        // Prefix is the first character of the key read last; e.g. key "A_NAME"
                        // gives "A", so row 0's field "AMT" is stored as "A0_AMT".
                        gridKey = key.substring(0, 1);

                        // each grid row runs until a field of type "E"
                        for(int j=0; j < gridCnt; j++) {

                            // Each row re-reads the same layout from arrayIndex up to and
                            // including the E field, taking fresh bytes each time, so the data
                            // must hold gridCnt rows in a row.
                            for(int k = arrayIndex; k < recvPacketList.size(); k++) {

                                bodyVO = (PacketBodyVO)recvPacketList.get(k);

                                type = bodyVO.getFieldType();
                                length = Integer.parseInt(bodyVO.getLength());
                                key = bodyVO.getKey();

                                value = readString(recv_body_data, recvBodySize, length);
                                if(value == null) return ERROR.BODY_PARSE_EXCEPTION;

                                retTable.put(gridKey+j+"_"+key.trim(), value);
                                recvBodySize += length;

                                System.out.println("key : "+gridKey+j+"_"+key.trim()+" , value : "+value);

                                if(type.equalsIgnoreCase("E")) {
                                    // Moves the outer loop to the E field, so it goes on after the
                                    // grid once i++ runs.
                                    i = k;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        } catch(Exception e) {
            e.printStackTrace(ExceptionUtil.getPrintWriter());
            logwrite.exceptionWrite(trInfoVO.getCallkey(), trInfoVO.getSvcCode(), getLogForm(trInfoVO.getSvcCode(), "parseBody"), ExceptionUtil.getStringWriter().toString());
            return ERROR.BODY_PARSE_EXCEPTION;
        }
        return ERROR.BODY_PARSE_SUCCESS;
    }

    /**
     * Parses the response header into the result table as H0, H1, ...
     * @param recvPacketList
     * @return HEADER_PARSE_SUCCESS on success
     */
    private int parseHeader(List recvPacketList) {
        // Header field values are stored by position as H0, H1, ..., not by key.
        try {
            PacketHeaderVO headerVO = null;
            String value = "";
            int length = 0;
            for(int i=0; i < recvPacketList.size(); i++) {
                headerVO = (PacketHeaderVO)recvPacketList.get(i);
                length = Integer.parseInt(headerVO.getLength());
                value = readString(recv_data,recvHeaderSize,length);
                retTable.put("H"+String.valueOf(i), value);
                recvHeaderSize += length;
            }

        } catch(Exception e) {
            e.printStackTrace(ExceptionUtil.getPrintWriter());
            logwrite.exceptionWrite(trInfoVO.getCallkey(), trInfoVO.getSvcCode(), getLogForm(trInfoVO.getSvcCode(), "parseHeader"), ExceptionUtil.getStringWriter().toString());
            return ERROR.HEADER_PARSE_EXCEPTION;
        }
        return ERROR.HEADER_PARSE_SUCCESS;
    }

    /**
     * Copies length bytes starting at start, decodes them as EUC-KR and trims the result; lengths
     * therefore count bytes, not characters.
     */
    private String readString(byte[] data, int start, int length) {
        try {
            String result = null;
            byte[] b = new byte[length];
            int j = 0;
            for( int i = start; i<(start+length); i++, j++ ) {
                b[j] = data[i];
            }
            result = new String(b, 0, j, "EUC-KR");
            if(result == null || result.equals("")) {
                for(int i=0; i<j; i++) result += " ";
            }
            result = result.trim();

            return result;
        } catch(Exception e) {
            e.printStackTrace(ExceptionUtil.getPrintWriter());
            logwrite.write("3","3",trInfoVO.getCallkey()
                    , getLogForm(trInfoVO.getSvcCode(), "readString"), trInfoVO.getAni()
                    ,"readString():("+ExceptionUtil.getStringWriter().toString()+")");
        }

        // Reached when the range is out of bounds or decoding fails; parseBody turns null into
        // BODY_PARSE_EXCEPTION.
        return null;
    }

    /**
     * Builds the log location text.
     * @param svcCode
     * @param methodName
     * @return
     */
    private String getLogForm(String svcCode, String methodName) {
        // e.g. a null service code and "parseBody" give "SVC=,
        // com.sysaren.common.tr.HostWebtConnection[parseBody()]".
        if(svcCode == null) svcCode = "";
        String retStr = "SVC=" + svcCode + ", "+ this.getClass().getName() + "["+ methodName +"()]";
        return retStr;
    }
}
