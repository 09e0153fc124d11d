package com.lormetix.client.entity.social;

/**
 * A plain dynamic with its details: the same answer as SocialExpDetailData.
 */
public class DyDetailBean extends SocialExpDetailData {
}
