/*
 * Marker type passed to start listeners; it declares no members.
 */
package uts.sdk.modules.ytMicrosoftSpeech

interface YTOnStartResult  {}
