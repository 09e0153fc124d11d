package com.lormetix.client.entity.listening;

import com.lormetix.client.entity.newpractice.BasePracticeData;

/**
 * A summarize-spoken-text question. Same shape as every practice question (BasePracticeData).
 */
public class SummarizeSpokenTextData extends BasePracticeData {
}
