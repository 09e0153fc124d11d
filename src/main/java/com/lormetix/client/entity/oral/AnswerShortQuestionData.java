package com.lormetix.client.entity.oral;

/**
 * An answer-short-question question. Same shape as a describe-image question (DescribeImageData).
 */
public class AnswerShortQuestionData extends DescribeImageData {
}
