package com.tencent.news.model.pojo.subchannel;

import java.io.Serializable;
import java.util.List;

/**
 * Stand-in for the host app's city channel (the host is not here; see README).
 */
public class SubChannelInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String cityid;
    public String cityname;
    /** The channel's child cities. */
    public List<SubChannelInfo> subList;
}
