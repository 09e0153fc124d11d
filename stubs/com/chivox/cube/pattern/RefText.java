// Stand-in for the reference answers of a Chivox open question (com.chivox.cube.pattern.RefText,
// proprietary SDK, not served).
package com.chivox.cube.pattern;

import java.util.ArrayList;
import java.util.List;

public class RefText {

    private List<LmText> lmTextList = new ArrayList<>();

    public List<LmText> getLmTextList() {
        return lmTextList;
    }

    public void setLmTextList(List<LmText> lmTextList) {
        this.lmTextList = lmTextList;
    }
}
