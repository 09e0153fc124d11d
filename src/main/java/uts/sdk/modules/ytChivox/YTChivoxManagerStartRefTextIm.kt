package uts.sdk.modules.ytChivox

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * One reference answer of an open question.
 */
open class YTChivoxManagerStartRefTextIm(
    @JsonNotNull
    open var text: String
) : UTSObject()
