package com.lormetix.client.entity.written;

import com.lormetix.client.entity.newpractice.BasePracticeData;

/**
 * A summarize-written-text question. Same shape as every practice question (BasePracticeData).
 */
public class SummarizeWrittenTextData extends BasePracticeData {
}
