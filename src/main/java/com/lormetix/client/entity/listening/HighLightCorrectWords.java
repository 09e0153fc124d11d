package com.lormetix.client.entity.listening;

import com.lormetix.client.entity.newpractice.BasePracticeData;

/**
 * A highlight-correct-summary question. Same shape as every practice question (BasePracticeData).
 */
public class HighLightCorrectWords extends BasePracticeData {
}
