package com.lormetix.client.entity.listening;

import com.lormetix.client.entity.newpractice.BasePracticeData;

/**
 * A listening multiple-choice (one answer) question. Same shape as every practice question (BasePracticeData).
 */
public class SingleChooseData extends BasePracticeData {
}
