package com.lormetix.client.eventbus;

import java.util.List;

/**
 * The ids of the posts loaded in the parent list, for paging in the detail page.
 */
public class GetIdListEvent {

    public List<Long> idsList;

    public GetIdListEvent(List<Long> idsList) {
        this.idsList = idsList;
    }
}
