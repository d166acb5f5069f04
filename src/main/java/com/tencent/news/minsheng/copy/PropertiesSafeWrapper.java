/*
 * A Properties subclass whose setters and getters turn a null key or value into a logged warning
 * and a printed stack trace, instead of the NullPointerException that Hashtable-based Properties
 * would throw. A null key is dropped. In that case setProperty and put store nothing and return
 * null, and both getProperty forms return an empty string. A null value is replaced by an empty
 * string before it is stored, so the table never holds null.
 */
package com.tencent.news.minsheng.copy;

import com.tencent.news.minsheng.util.DebugLog;

import java.util.Properties;

/**
 * Properties数据安全包装类
 * 键或值为null时打日志并打印堆栈，不抛异常
 *
 */
public class PropertiesSafeWrapper extends Properties {

    /**
     * {@inheritDoc}
     */
    @Override
    public Object setProperty(String name, String value) {
        Object object = null;
        if (name == null) {
            DebugLog.log("PropertiesSafeWrapper", "Null Properties: [name] is null when setProperty()");
            new Exception().printStackTrace();
        } else {
            if (value == null) {
                // Substitute an empty string so that super.setProperty, which stores through
                // Hashtable.put, accepts the entry.
                value = "";
                DebugLog.log("PropertiesSafeWrapper", "Null Properties: [value] is null when setProperty()");
                new Exception().printStackTrace();
            }
            object = super.setProperty(name, value);
        }
        return object;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public synchronized Object put(Object key, Object value) {
        Object object = null;
        if (key == null) {
            DebugLog.log("PropertiesSafeWrapper", "Null Properties: [key] is null when put()");
            new Exception().printStackTrace();
        } else {
            if (value == null) {
                value = "";
                DebugLog.log("PropertiesSafeWrapper", "Null Properties: [value] is null when put()");
                new Exception().printStackTrace();
            }
            object = super.put(key, value);
        }
        return object;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getProperty(String name) {
        String propName = "";
        if (name == null) {
            DebugLog.log("PropertiesSafeWrapper", "Null Properties: [name] is null when getProperty()");
            new Exception().printStackTrace();
        } else {
            // A key that is not present still gives null here; only a null name gives the empty
            // string.
            propName = super.getProperty(name);
        }
        return propName;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getProperty(String name, String defaultValue) {
        String propName = "";
        if (name == null) {
            DebugLog.log("PropertiesSafeWrapper", "Null Properties: [name] is null when getProperty()");
            new Exception().printStackTrace();
        } else {
            // For a key that is not present this returns defaultValue, but a null name skips the
            // lookup and ignores defaultValue.
            propName = super.getProperty(name, defaultValue);
        }
        return propName;
    }
}
