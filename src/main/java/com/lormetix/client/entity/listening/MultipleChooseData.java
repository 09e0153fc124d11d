package com.lormetix.client.entity.listening;

import com.lormetix.client.entity.newpractice.BasePracticeData;

/**
 * A listening multiple-choice (several answers) question. Same shape as every practice question (BasePracticeData).
 */
public class MultipleChooseData extends BasePracticeData {
}
