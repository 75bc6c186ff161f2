/*
 * Serializable record holding a path, a title, content, an enabled flag and a count.
 */
package zyxd.fish.live.model;

import java.io.Serializable;

/**
 * 这是一个数据类
 */
public final class DataRecord implements Serializable, Cloneable {
    public String path;
    public String title;
    public String content;

    public boolean enabled;
    public int count;
}
