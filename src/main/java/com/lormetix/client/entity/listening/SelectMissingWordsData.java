package com.lormetix.client.entity.listening;

import com.lormetix.client.entity.newpractice.BasePracticeData;

/**
 * A select-missing-word question. Same shape as every practice question (BasePracticeData).
 */
public class SelectMissingWordsData extends BasePracticeData {
}
