/*
 * Fills the city list screen's shared collections from CityCache. The main-cities section comes
 * first, then each other non-empty group in the map's key order, each with a flat list position
 * for index jumps. The activity's handler then gets 0 on success, or 1 when the cache is missing
 * or empty.
 */
package com.tencent.news.minsheng.ui;

import com.tencent.news.minsheng.R;
import com.tencent.news.minsheng.api.CityCache;
import com.tencent.news.minsheng.model.CacheModel;
import com.tencent.news.minsheng.model.City;

import java.util.List;
import java.util.TreeMap;

class CityLoadTask implements Runnable{
	
	final AffairCityListActivity activity;
	
	CityLoadTask(AffairCityListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		
		CacheModel<TreeMap<String, List<City>>> cache = CityCache.load(activity);
		
		if(cache != null && cache.getData() != null && cache.getData().size() > 0){
			activity.cityGroups.clear();
			activity.cityList.clear();
			activity.cityGroups.putAll(cache.getData());
			int section = 0;
			// position 0 is taken by the list header view
			int position = 1;
			// The arrays are sized from all groups, mainCities included, so slots for skipped
			// empty groups stay null or 0 at the end.
			activity.groupTitles = new String[activity.cityGroups.size()];
			activity.groupSizes = new int[activity.cityGroups.size()];
			
			List<City> mainCities = activity.cityGroups.get("mainCities");
			if(mainCities != null && mainCities.size() > 0){
				
				activity.groupIndex.put(activity.getString(R.string.minsheng_main), position);
				activity.groupNames.add(activity.getString(R.string.minsheng_main));
				activity.groupTitles[section] = activity.getString(R.string.minsheng_maincities);
				
				// The +1 counts the extra country-wide entry added ahead of the main cities: with
				// 3 main cities the section size is 4 and the next group starts at position 5.
				activity.groupSizes[section] = mainCities.size() + 1;
				
				position += mainCities.size() + 1;
				section ++;
				
				// An extra first entry of the main section, with no districts.
				City city = new City();
				city.setCityId("0_0");
				city.setCityName(activity.getString(R.string.minsheng_city_country));
				city.setIsHaveDistrict(0);
				
				activity.cityList.add(city);
				for(int i = 0; i < mainCities.size(); i++)
					activity.cityList.add(mainCities.get(i));
			}
			
			for(String key : activity.cityGroups.keySet()){
				
				List<City> cities = activity.cityGroups.get(key);
				// mainCities is skipped here because it was already placed first.
				if(cities != null && cities.size() > 0 && !"mainCities".equals(key)){
					activity.groupIndex.put(key, position);
					activity.groupNames.add(key);
					activity.groupTitles[section] = key;
					activity.groupSizes[section] = cities.size();
					position += cities.size();
					section ++;
					
					for(int i = 0; i < cities.size(); i++) 
						activity.cityList.add(cities.get(i));
				}
			}
			
			activity.handler.sendEmptyMessage(0);
		}else{
			activity.handler.sendEmptyMessage(1);
		}
		
	}

}
