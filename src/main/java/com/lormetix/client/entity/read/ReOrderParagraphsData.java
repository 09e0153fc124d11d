package com.lormetix.client.entity.read;

import com.lormetix.client.entity.newpractice.BasePracticeData;

/**
 * A re-order-paragraphs question. Same shape as every practice question (BasePracticeData).
 */
public class ReOrderParagraphsData extends BasePracticeData {
}
