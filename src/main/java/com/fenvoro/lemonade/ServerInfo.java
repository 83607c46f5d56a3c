package com.fenvoro.lemonade;

/**
 * Server details that native builds and returns from BrowserClient.gsi.
 */
public class ServerInfo {
}
