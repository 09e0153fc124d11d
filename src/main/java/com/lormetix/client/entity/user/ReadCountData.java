package com.lormetix.client.entity.user;

import com.lormetix.client.entity.BaseData;

/**
 * Answer to reporting the user's reading count (the Me tab sends it and reads only the envelope).
 */
public class ReadCountData extends BaseData {
}
