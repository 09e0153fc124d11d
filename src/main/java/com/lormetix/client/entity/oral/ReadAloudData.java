package com.lormetix.client.entity.oral;

import com.lormetix.client.entity.newpractice.BasePracticeData;

/**
 * A read-aloud or repeat-sentence question. Same shape as every practice question
 * (BasePracticeData).
 */
public class ReadAloudData extends BasePracticeData {
}
