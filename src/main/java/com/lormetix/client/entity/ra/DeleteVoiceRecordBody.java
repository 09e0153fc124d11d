/*
 * Wraps a list of Long ids as a Serializable body; getQid and setQid read and replace that same
 * list.
 */
package com.lormetix.client.entity.ra;

import java.io.Serializable;
import java.util.List;

public class DeleteVoiceRecordBody implements Serializable {

    private List<Long> ids;

    public DeleteVoiceRecordBody(List<Long> ids) {
        this.ids = ids;
    }

    public List<Long> getQid() {
        return ids;
    }

    public void setQid(List<Long> ids) {
        this.ids = ids;
    }
}
