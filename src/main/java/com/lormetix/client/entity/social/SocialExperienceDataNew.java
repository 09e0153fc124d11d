package com.lormetix.client.entity.social;

/**
 * The social feed as the older feed screens read it: the same page of posts as
 * SocialExperienceData1 (its nested types are the same).
 */
public class SocialExperienceDataNew extends SocialExperienceData1 {
}
