/*
 * Serializable top-level response grouping traffic controls, weather, a list of AffairFocus
 * entries and a list of Affair modules. Unlike the item models, its getters return fields exactly
 * as stored. Any of the four is null until its setter is called with a value.
 */
package com.tencent.news.minsheng.model;

import java.io.Serializable;
import java.util.List;

public class AffairListResp implements Serializable {

    private static final long serialVersionUID = -8493115680490926517L;

    private TrafficControls trafficControls;

    private Weather weather;

    private List<AffairFocus> focusMap;

    private List<Affair> service;



    public TrafficControls getTrafficControls() {
        return trafficControls;
    }

    public void setTrafficControls(TrafficControls trafficControls) {
        this.trafficControls = trafficControls;
    }

    public Weather getWeather() {
        return weather;
    }

    public void setWeather(Weather weather) {
        this.weather = weather;
    }

    public List<AffairFocus> getFocusMap() {
        return focusMap;
    }

    public void setFocusMap(List<AffairFocus> focusMap) {
        this.focusMap = focusMap;
    }

    public List<Affair> getService() {
        return service;
    }

    public void setService(List<Affair> service) {
        this.service = service;
    }
}
