/*
 * Holds a type entry's name, int code, parent code and three boolean flags. Instances are built
 * with the no-argument constructor and filled through setters. Being Serializable, its field names
 * and types make up the serialized form, so renaming them breaks reading earlier streams.
 */
package com.lormetix.client.entity.listening;

import java.io.Serializable;

public class RsLeftTypeData2 implements Serializable {

    public RsLeftTypeData2() {
    }

    private String typeName;
    private int typeCode;
    /**
     * Capitalized field; its setter assigns it without this because the parameter name differs in
     * case.
     */
    private int ParentTypeCode;
    /**
     * All three flags start false and change only through their setters.
     */
    private boolean isEpoChecked;
    private boolean isSenChecked;
    private boolean isEpoEnabled;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(int typeCode) {
        this.typeCode = typeCode;
    }

    public int getParentTypeCode() {
        return ParentTypeCode;
    }

    public void setParentTypeCode(int parentTypeCode) {
        ParentTypeCode = parentTypeCode;
    }

    public boolean isEpoChecked() {
        return isEpoChecked;
    }

    public void setEpoChecked(boolean epoChecked) {
        isEpoChecked = epoChecked;
    }

    public boolean isSenChecked() {
        return isSenChecked;
    }

    public void setSenChecked(boolean senChecked) {
        isSenChecked = senChecked;
    }

    public boolean isEpoEnabled() {
        return isEpoEnabled;
    }

    public void setEpoEnabled(boolean epoEnabled) {
        isEpoEnabled = epoEnabled;
    }
}
