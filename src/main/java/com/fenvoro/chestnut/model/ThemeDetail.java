package com.fenvoro.chestnut.model;

/**
 * Details of a start page theme; the built-in themes have none.
 */
public class ThemeDetail {
}
