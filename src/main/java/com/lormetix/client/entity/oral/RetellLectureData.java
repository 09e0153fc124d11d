package com.lormetix.client.entity.oral;

/**
 * A re-tell lecture question. Same shape as a describe-image question (DescribeImageData).
 */
public class RetellLectureData extends DescribeImageData {
}
