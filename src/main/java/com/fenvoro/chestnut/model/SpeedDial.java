package com.fenvoro.chestnut.model;

/**
 * A speed-dial entry of the start page.
 */
public class SpeedDial {
}
