package com.lormetix.client.entity.newpractice;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PracticeItemType implements MultiItemEntity {

    /**
     * -1 is also what BasePracticeData.getItemType returns for missing data or an unknown code, so
     * those cases share this type's layout.
     */
    public static final int TYPE_EXP = -1;
    /**
     * Values 1–20 must stay clear of PracticeOthersItem's 21–27. If the two kinds share a list, a
     * clash would give two different items the same view type.
     */
    public static final int TYPE_SPEAK_RA = 1;//朗读
    public static final int TYPE_SPEAK_RL = 2;//复述
    public static final int TYPE_SPEAK_ASQ = 3;//问答
    public static final int TYPE_SPEAK_DI = 4;//看图
    public static final int TYPE_SPEAK_RS = 5;//重复句子
    public static final int TYPE_HEAR_SST = 6;//听力 SST
    public static final int TYPE_HEAR_MCM = 7;//听力 mcm
    public static final int TYPE_HEAR_FIB = 8;//听力 FIB
    public static final int TYPE_HEAR_HCS = 9;//听力 hcs
    public static final int TYPE_HEAR_MCS = 10;//听力 mcs
    public static final int TYPE_HEAR_SMW = 11;//听力 SMW
    public static final int TYPE_HEAR_HIW = 12;//听力 HIW
    public static final int TYPE_HEAR_WFD = 13;//听力 WFD
    public static final int TYPE_READ_MCS = 14;//阅读 MCS
    public static final int TYPE_READ_MCM = 15;//阅读 MCM
    public static final int TYPE_READ_RO = 16;//阅读 RO
    public static final int TYPE_READ_FIB = 17;//阅读 FIB
    public static final int TYPE_READ_FIBW = 18;//阅读 FIBW
    public static final int TYPE_WRITE_SWT = 19;//写作 SWT
    public static final int TYPE_WRITE_WE = 20;//写作 WE

    private int type;

    /**
     * Any int is accepted; nothing checks that it is one of the constants above.
     */
    public PracticeItemType(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
