package com.lormetix.client.entity.practice;

/**
 * The checked answer of a dictation question (same answer as WritePracticeErrorData).
 */
public class WFDErrorData extends WritePracticeErrorData {
}
