package com.lormetix.client.entity.listening;

import com.lormetix.client.entity.newpractice.BasePracticeData;

/**
 * A highlight-incorrect-words question. Same shape as every practice question (BasePracticeData).
 */
public class HighlightIncorrectWordsData extends BasePracticeData {
}
