package com.sysaren.common.tr;

import com.sysaren.common.vo.HostWebtConnVO;
import com.sysaren.common.vo.HostWebtTRInfoVO;
import com.selleDor.PropertyRead;

import java.util.Hashtable;

public class HostWebtIO {

    private Hashtable retTable;

    /**
     * Sends a transaction to the host.
     * @param trcode TR CODE
     * @param callkey CALL KEY
     * @param ani
     * @param svcCode
     * @param account
     * @param body
     * @return result table, or null when the properties could not be read
     */
    public Hashtable hostIOSend(String trcode, String callkey, String ani, String svcCode, String account, Hashtable body) {
        PropertyRead pr = new PropertyRead();
        retTable = null;

        if(pr.isRead()) {
            // A non-numeric port or timeout value throws NumberFormatException out of this method.
            // Only an unread property source returns null.
            HostWebtConnVO connVo = new HostWebtConnVO(pr.getValue("ArsMiddle1_IP"),
                    Integer.parseInt(pr.getValue("ArsMiddle1_Port")),
                    pr.getValue("ArsMiddle2_IP"),
                    Integer.parseInt(pr.getValue("ArsMiddle2_Port")),
                    true,
                    Integer.parseInt(pr.getValue("Socket_Connection_Timeout")),
                    Integer.parseInt(pr.getValue("Socket_Timeout")));

            HostWebtTRInfoVO trInfoVO = new HostWebtTRInfoVO(callkey, ani, trcode, svcCode, account, body);

            // A new connection per call, so the read offsets and the result table start empty for
            // each transaction.
            HostWebtConnection connection = new HostWebtConnection(connVo, trInfoVO);
            retTable = connection.process();
        }

        return retTable;
    }
}
