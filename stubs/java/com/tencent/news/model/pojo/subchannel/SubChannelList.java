package com.tencent.news.model.pojo.subchannel;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the host app's list of city channels (the host is not here; see README).
 */
public class SubChannelList {
    public List<SubChannelInfo> hotList;
    /** Lists of channels by their index letter. */
    public Map<String, List<SubChannelInfo>> subList;

    public boolean isEmpty() {
        return (hotList == null || hotList.isEmpty()) && (subList == null || subList.isEmpty());
    }
}
