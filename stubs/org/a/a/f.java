package org.a.a;

import org.greenrobot.greendao.Property;

/** greenDAO's Property under its shrunk name. */
public class f extends Property {
    public f(int ordinal, Class<?> type, String name, boolean primaryKey, String columnName) {
        super(ordinal, type, name, primaryKey, columnName);
    }
}
