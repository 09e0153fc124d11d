package uts.sdk.modules.ytChivox

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * The scoring session that began: the engine's token id, which its result carries again.
 */
open class YTChivoxManagerOnStartListenerResult(
    @JsonNotNull
    open var tokenId: String
) : UTSObject()
