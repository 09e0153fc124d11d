package com.lormetix.client.entity.listening;

import com.lormetix.client.entity.newpractice.BasePracticeData;

/**
 * A write-from-dictation question. Same shape as every practice question (BasePracticeData).
 */
public class WriteFromDictationData extends BasePracticeData {
}
