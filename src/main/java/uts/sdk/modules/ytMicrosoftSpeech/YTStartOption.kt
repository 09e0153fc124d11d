/*
 * Start parameters passed to YTSpeechManager.start, made of a required ref plus an optional
 * subscription and region.
 */
package uts.sdk.modules.ytMicrosoftSpeech

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class YTStartOption(
  @JsonNotNull
  var ref: String,
  var subscription: String? = null,
  var region: String? = null
) : UTSObject()
