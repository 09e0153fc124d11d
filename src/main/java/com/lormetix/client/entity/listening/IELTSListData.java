package com.lormetix.client.entity.listening;

/**
 * One IELTS genre of the shadow-reading side list; checked marks the one picked.
 */
public class IELTSListData {

    private String name;
    private boolean checked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
