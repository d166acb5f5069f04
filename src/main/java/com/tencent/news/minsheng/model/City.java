/*
 * Serializable location that is either a city or a district within it, with an optional child list
 * of the same type. isCity treats an empty districtId as a city. equals first requires both
 * cityIds to be non-empty and equal. It then requires the districtIds to be equal when both are
 * present, or both to be empty.
 */
package com.tencent.news.minsheng.model;

import com.tencent.news.minsheng.util.StringUtils;

import java.io.Serializable;
import java.util.List;

public class City implements Serializable {

	private static final long serialVersionUID = 3440732317495270366L;

	private String districtId; // 区县ID

	private String districtName; // 区县Name

	private String cityId; // 城市ID

	private String cityName; // 城市Name

	private int isHaveDistrict; // 是否有区县

	private String channel; //频道

	private List<City> list;

	public City(String cityId, String cityName) {
		this.cityId = cityId;
		this.cityName = cityName;
	}

	public City() {

	}

	public City(String cityId) {
		this.cityId = cityId;
	}

	/**
	 * Copies this object's cityName onto every child, so districts in the list report the parent
	 * city; call it after both list and cityName are set, because children added later are not
	 * updated.
	 */
	public void init() {
		//列表中的子项统一使用当前城市的cityName
		if (null != list && list.size() > 0) {
			for (City city : list) {
				city.setCityName(this.cityName);
			}
		}
	}

	public String getCityId() {
		return StringUtils.nullToEmpty(cityId);
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getCityName() {

		// Falls back to districtName only when both districtId and cityName are empty. For
		// example, with cityName null and districtId "12" this returns the nullToEmpty result, not
		// the district name.
		if (!StringUtils.isEmpty(districtId) || !StringUtils.isEmpty(cityName)) {
			return StringUtils.nullToEmpty(cityName);

		} else {
			return districtName;
		}
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getDistrictName() {

		return StringUtils.nullToEmpty(districtName);
	}

	public void setDistrictName(String districtName) {
		this.districtName = districtName;
	}

	public boolean isHaveDistrict() {
		return isHaveDistrict == 1;
	}

	public void setIsHaveDistrict(int isHaveDistrict) {
		this.isHaveDistrict = isHaveDistrict;
	}

	public List<City> getList() {
		return list;
	}

	public void setList(List<City> list) {
		this.list = list;
	}

	public String getDistrictId() {
		return districtId;
	}

	public void setDistrictId(String districtId) {
		this.districtId = districtId;
	}
	
	public String getChannel() {
	    return StringUtils.isEmpty(channel) ? "news_news_msh" : channel;
	}
	
	public void setChannel(String channel) {
	    this.channel = channel;
	}

	public boolean isCity() {
		return StringUtils.isEmpty(this.districtId);
	}

	@Override
	public boolean equals(Object obj) {

		boolean equals = false;
		
		if (obj == null || !(obj instanceof City)) {
			return equals;
		}
		City city = (City) obj;

		if (this == null || city == null) {
			return equals;
		} else {
			if (!(StringUtils.isEmpty(this.getCityId()) || StringUtils.isEmpty(city.getCityId()))) {
				if (this.getCityId().equals(city.getCityId())) {
					equals = true;
				} else {
					return equals;
				}
			} else {
				return equals;
			}

			if (!(StringUtils.isEmpty(this.getDistrictId()) || StringUtils.isEmpty(city.getDistrictId()))) {
				if (this.getDistrictId().equals(city.getDistrictId())) {
					equals = true;
				} else {
					equals = false;
				}
			} else {
				// Exactly one side has a districtId, so a city never equals one of its own
				// districts.
				if (!StringUtils.isEmpty(this.getDistrictId()) || !StringUtils.isEmpty(city.getDistrictId())) {
					equals = false;
				} else {
					equals = true;
				}

			}
		}

		return equals;
	}

	@Override
	public int hashCode() {
		// Every City gets the same hash, so hashed sets and maps still agree with the custom
		// equals but put all entries in one bucket.
		return 0;
	}

}
