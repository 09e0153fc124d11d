/*
 * Declares an empty interface for the new-practice screen's service, with no methods.
 */
package com.lormetix.client.ui.activity.newpractice;

public interface NewPracticeService {

}
