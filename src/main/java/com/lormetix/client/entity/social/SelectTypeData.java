package com.lormetix.client.entity.social;

/**
 * A label shown as a tag to pick, and whether it is picked.
 */
public class SelectTypeData {
    private String typeName;
    private boolean checked;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
