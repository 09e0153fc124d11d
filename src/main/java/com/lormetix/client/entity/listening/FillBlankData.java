package com.lormetix.client.entity.listening;

import com.lormetix.client.entity.newpractice.BasePracticeData;

/**
 * A listening fill-in-the-blanks question. Same shape as every practice question (BasePracticeData).
 */
public class FillBlankData extends BasePracticeData {
}
