package com.fenvoro.lemonade;

/**
 * One proxy for a URL, handed to native by LemonUtilities.getProxyList. mType: 1 HTTP, 3 SOCKS.
 */
public class ProxySetting {
    public int mType;
    public String mAddress = "";
    public int mPort;
    public String mUsername = "";
    public String mPassword = "";
}
