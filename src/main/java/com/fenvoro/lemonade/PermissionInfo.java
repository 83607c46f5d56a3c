package com.fenvoro.lemonade;

/**
 * A site permission entry that native builds and returns from BrowserClient.ep.
 */
public class PermissionInfo {
}
