package com.lormetix.client.entity.clock;

import java.util.List;

/**
 * Body of a custom clock-in plan: per chosen task type, how many questions a day.
 * questionIds.get(n) belongs to questionTypes.get(n).
 */
public class CustomClockQuest {

    private List<Integer> questionIds;
    private List<String> questionTypes;

    public CustomClockQuest(List<Integer> questionIds, List<String> questionTypes) {
        this.questionIds = questionIds;
        this.questionTypes = questionTypes;
    }
}
