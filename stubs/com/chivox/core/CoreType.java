// Stand-in for Chivox's evaluation types (com.chivox.core.CoreType, proprietary SDK, not served).
package com.chivox.core;

public enum CoreType {
    en_word_score, en_sent_score, en_pred_score, en_comm_cont, en_oesy_exam
}
