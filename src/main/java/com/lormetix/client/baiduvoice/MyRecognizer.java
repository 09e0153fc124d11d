package com.lormetix.client.baiduvoice;

/**
 * The speech recogniser RecogUtils keeps a place for; recognition itself runs through
 * RecordCSUtils.
 */
public class MyRecognizer {
}
