package com.lormetix.client.entity.read;

import com.lormetix.client.entity.newpractice.BasePracticeData;

/**
 * A reading multiple-choice (several answers) question. Same shape as every practice question (BasePracticeData).
 */
public class ReadingMultipleChoseData extends BasePracticeData {
}
